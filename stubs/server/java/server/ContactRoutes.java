/*
 * Stand-in for the hospital backend's endpoints for contacts,groups,search, over the demo hospital that
 * HospitalServer keeps in memory: the department tree with each department's doctors, a section's
 * doctors, and the doctors' groups (key contact_groups, members by login name; created, joined and left here;
 * a group made here is made a team in the IM too).
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class ContactRoutes {
    private ContactRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/contact/dept", r -> signedIn(server, r) ? ok(depts(server)) : expired());
        server.route("GET", "/contact/doctor", r -> signedIn(server, r) ? ok(sectionDoctors(server, r.header("section_id"))) : expired());
        server.route("GET", "/message/user/group_user", r -> userGroups(server, r, null));
        server.route("GET", "/message/user/group", r -> userGroups(server, r, r.header("section_id")));
        server.route("POST", "/message/group", r -> createGroup(server, r));
        server.route("PUT", "/message/group", r -> addToGroup(server, r));
        server.route("DELETE", "/message/group/member", r -> removeMembers(server, r));
        server.route("POST", "/sms/cipher", r -> revealCipher(server, r));
    }

    /**
     * A phone as the contacts carry it when phones are sensitive (config caring.safe.sensitive-fields):
     * the masked number, "###" and the server's key for the number, which only revealCipher opens.
     */
    static String maskedPhone(JsonObject doc) {
        String phone = doc.get("phone").getAsString();
        return phone.substring(0, 3) + "****" + phone.substring(7) + "###phone:" + doc.get("id").getAsString();
    }

    /** Opens a cipher ({cipher, code}) once the code sent to the signed-in doctor's own phone is right. */
    static Reply revealCipher(HospitalServer server, Request r) {
        JsonObject me = server.currentDoctor(r);
        if (me == null) {
            return expired();
        }
        if (!server.useSmsCode(me.get("phone").getAsString(), r.bodyString("code"))) {
            return fail(30031, "验证码错误");
        }
        String cipher = r.bodyString("cipher");
        JsonObject doc = cipher != null && cipher.startsWith("###phone:") ? server.doctorById(cipher.substring(9)) : null;
        if (doc == null) {
            return fail(30065, "无法解密");
        }
        return ok(doc.get("phone").getAsString());
    }

    private static boolean signedIn(HospitalServer server, Request r) {
        return server.currentDoctor(r) != null;
    }

    /** Every department with the doctors who work in it (users). */
    static JsonArray depts(HospitalServer server) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("depts")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject dept = new JsonObject();
            dept.add("dept_id", d.get("id"));
            dept.add("dept_code", d.get("id"));
            dept.add("dept_name", d.get("name"));
            dept.add("parent_dept_id", d.get("parent_id"));
            JsonArray users = new JsonArray();
            for (JsonElement doc : server.data().getAsJsonArray("doctors")) {
                if (d.get("name").getAsString().equals(doc.getAsJsonObject().get("dept_name").getAsString())) {
                    users.add(contact(server, doc.getAsJsonObject()));
                }
            }
            dept.add("users", users);
            out.add(dept);
        }
        return out;
    }

    /** A doctor as the contacts list shows it; its user name is the hospital's account form (nim_account: "1245_" and the login name). */
    static JsonObject contact(HospitalServer server, JsonObject doc) {
        JsonObject c = new JsonObject();
        c.add("id", doc.get("id"));
        c.add("username", doc.get("nim_account"));
        c.add("name", doc.get("name"));
        c.add("nickname", doc.get("nickname"));
        c.add("gender", doc.get("gender"));
        c.addProperty("phone", maskedPhone(doc));
        c.add("employee_id", doc.get("employee_id"));
        c.add("dept_name", doc.get("dept_name"));
        c.addProperty("status", 1);
        for (JsonElement e : server.data().getAsJsonArray("depts")) {
            if (e.getAsJsonObject().get("name").equals(doc.get("dept_name"))) {
                c.add("dept_code", e.getAsJsonObject().get("id"));
            }
        }
        return c;
    }

    /** The doctors who belong to the section. */
    static JsonArray sectionDoctors(HospitalServer server, String sectionId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("doctors")) {
            JsonObject doc = e.getAsJsonObject();
            for (JsonElement s : doc.getAsJsonArray("sections")) {
                if (s.getAsString().equals(sectionId)) {
                    out.add(contact(server, doc));
                }
            }
        }
        return out;
    }

    static final String ACCOUNT_PREFIX = "1245_";

    /** By login name, contact user name ("1245_" and the login name) or IM account. */
    static JsonObject doctorByAccount(HospitalServer server, String account) {
        if (account != null && account.startsWith(ACCOUNT_PREFIX)) {
            account = account.substring(ACCOUNT_PREFIX.length());
        }
        for (JsonElement e : server.data().getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("username").getAsString().equals(account) || d.get("nim_account").getAsString().equals(account)) {
                return d;
            }
        }
        return null;
    }

    static JsonArray groups(HospitalServer server) {
        if (!server.data().has("contact_groups")) {
            server.data().add("contact_groups", new JsonArray());
        }
        return server.data().getAsJsonArray("contact_groups");
    }

    static JsonObject findGroup(HospitalServer server, String id) {
        for (JsonElement e : groups(server)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A group as the app keeps it: its members as contacts, size their count. */
    static JsonObject groupOut(HospitalServer server, JsonObject g) {
        JsonObject out = new JsonObject();
        out.add("id", g.get("id"));
        out.add("name", g.get("name"));
        out.add("section_id", g.get("section_id"));
        out.add("update_time", g.get("update_time"));
        out.add("create_time", g.get("update_time"));
        out.addProperty("creator_user_id", ACCOUNT_PREFIX + g.get("creator").getAsString());
        JsonArray members = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("members")) {
            JsonObject doc = doctorByAccount(server, m.getAsString());
            if (doc != null) {
                members.add(contact(server, doc));
            }
        }
        out.add("members", members);
        out.addProperty("size", String.valueOf(members.size()));
        return out;
    }

    /** A group as the IM's team: members by IM account, its section as the team's server data. */
    static JsonObject imTeam(JsonObject g) {
        JsonArray accounts = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("members")) {
            accounts.add(ACCOUNT_PREFIX + m.getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("team_id", g.get("id"));
        data.add("section_id", g.get("section_id"));
        JsonObject custom = new JsonObject();
        custom.addProperty("type", "COMMON");
        custom.add("data", data);
        return HospitalServer.imTeam(g.get("id"), g.get("name"), ACCOUNT_PREFIX + g.get("creator").getAsString(), accounts, custom);
    }

    /** The groups the user (user_id) is a member of; within the section when one is named. */
    static Reply userGroups(HospitalServer server, Request r, String sectionId) {
        if (!signedIn(server, r)) {
            return expired();
        }
        JsonObject user = doctorByAccount(server, r.param("user_id"));
        if (user == null) {
            return fail(30060, "用户不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : groups(server)) {
            JsonObject g = e.getAsJsonObject();
            boolean inSection = sectionId == null || sectionId.equals(g.get("section_id").getAsString());
            if (inSection && g.getAsJsonArray("members").contains(user.get("username"))) {
                out.add(groupOut(server, g));
            }
        }
        return ok(out);
    }

    /** A new group ({group_name, user_ids}) of the signed-in doctor and the named doctors. */
    static Reply createGroup(HospitalServer server, Request r) {
        JsonObject me = server.currentDoctor(r);
        if (me == null) {
            return expired();
        }
        JsonObject body = r.body();
        JsonArray members = new JsonArray();
        members.add(me.get("username"));
        if (body.has("user_ids")) {
            for (JsonElement id : body.getAsJsonArray("user_ids")) {
                JsonObject doc = doctorByAccount(server, id.getAsString());
                if (doc != null && !members.contains(doc.get("username"))) {
                    members.add(doc.get("username"));
                }
            }
        }
        if (members.size() < 2) {
            return fail(30061, "请至少选择一位成员");
        }
        String name = body.has("group_name") && !body.get("group_name").isJsonNull() ? body.get("group_name").getAsString() : "";
        if (name.isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < members.size() && i < 3; i++) {
                names.append(i > 0 ? "、" : "").append(doctorByAccount(server, members.get(i).getAsString()).get("name").getAsString());
            }
            name = names.toString();
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", "team_" + (groups(server).size() + 1) + "_" + System.currentTimeMillis() % 100000);
        g.addProperty("name", name);
        g.add("creator", me.get("username"));
        g.addProperty("section_id", r.header("section_id") == null ? "" : r.header("section_id"));
        g.add("members", members);
        g.addProperty("update_time", now());
        groups(server).add(g);
        server.im("team/create", imTeam(g));
        return ok(groupOut(server, g));
    }

    /** Adds doctors (user_ids) to a group (group_id) that the signed-in doctor belongs to. */
    static Reply addToGroup(HospitalServer server, Request r) {
        JsonObject me = server.currentDoctor(r);
        if (me == null) {
            return expired();
        }
        JsonObject g = findGroup(server, r.bodyString("group_id"));
        if (g == null) {
            return fail(30062, "群组不存在");
        }
        JsonArray members = g.getAsJsonArray("members");
        if (!members.contains(me.get("username"))) {
            return fail(30063, "您不是该群成员");
        }
        for (JsonElement id : r.body().getAsJsonArray("user_ids")) {
            JsonObject doc = doctorByAccount(server, id.getAsString());
            if (doc != null && !members.contains(doc.get("username"))) {
                members.add(doc.get("username"));
            }
        }
        g.addProperty("update_time", now());
        return ok(null);
    }

    /** Removes members (usernames) from a group (team_id); only its creator may. */
    static Reply removeMembers(HospitalServer server, Request r) {
        JsonObject me = server.currentDoctor(r);
        if (me == null) {
            return expired();
        }
        JsonObject g = findGroup(server, r.bodyString("team_id"));
        if (g == null) {
            return fail(30062, "群组不存在");
        }
        if (!g.get("creator").equals(me.get("username"))) {
            return fail(30064, "只有群主可以移除成员");
        }
        for (JsonElement id : r.body().getAsJsonArray("usernames")) {
            JsonObject doc = doctorByAccount(server, id.getAsString());
            if (doc != null) {
                g.getAsJsonArray("members").remove(doc.get("username"));
            }
        }
        g.addProperty("update_time", now());
        return ok(null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The id, name and members (login names, as JSON) of the group made last (for tests). */
    public static String[] lastGroup(HospitalServer server) {
        JsonObject g = groups(server).get(groups(server).size() - 1).getAsJsonObject();
        return new String[]{g.get("id").getAsString(), g.get("name").getAsString(), g.get("members").toString()};
    }
}
