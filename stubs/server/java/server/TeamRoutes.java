/*
 * Stand-in for the hospital backend's endpoints for team consultations (work orders, phrases, conversation settings, refund applications), over the demo hospital that
 * HospitalServer keeps in memory. The demo consultations (key "team") hold each patient team's group extra, the same JSON that the IM keeps
 * as the team's server extension; the conversation endpoints change it, and hand it to the team in the IM.
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class TeamRoutes {
    /** The longest phrase that is kept. */
    static final int PHRASE_MAX = 500;

    private TeamRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/custom/phrase", r -> signedIn(server, r, d -> ok(team(server).get("phrase_templates"))));
        server.route("GET", "/custom/phrase/type", r -> signedIn(server, r, d -> ok(phrases(server, d))));
        server.route("POST", "/custom/phrase/quick", r -> signedIn(server, r, d -> addPhrase(server, d, r)));
        server.route("POST", "/custom/phrase", r -> signedIn(server, r, d -> updatePhrase(server, d, r)));
        server.route("POST", "/custom/phrase/batch", r -> signedIn(server, r, d -> sortPhrases(server, d, r)));
        server.route("DELETE", "/custom/phrase/{id}", r -> signedIn(server, r, d -> deletePhrase(server, d, r.param("id"))));

        server.route("PUT", "/conversation/{conversation_id}/close", r -> signedIn(server, r, d -> close(server, r.param("conversation_id"), false)));
        server.route("PUT", "/conversation/{conversation_id}/cancel", r -> signedIn(server, r, d -> close(server, r.param("conversation_id"), true)));
        server.route("PUT", "/conversation/{conversation_id}/restart", r -> signedIn(server, r, d -> restart(server, r.param("conversation_id"))));
        server.route("POST", "/custom/apply/operation", r -> signedIn(server, r, d -> refundDecision(server, r)));
        server.route("PUT", "/conversation/config", r -> signedIn(server, r, d -> give(server, r.bodyString("conversation_id"), r.bodyString("config_id"))));

        server.route("GET", "/work_order/give_msg_patients", r -> signedIn(server, r, d -> ok(team(server).get("give_options"))));
        server.route("POST", "/work_order/patient_title", r -> signedIn(server, r, d -> patientTitle(server, r.bodyString("conversation_id"))));
        server.route("PUT", "/work_order/date", r -> signedIn(server, r, d -> orderDate(server, r.bodyString("order_no"), r.bodyString("order_date"))));
        server.route("GET", "/work_order/{order_no}", r -> signedIn(server, r, d -> workOrder(server, r.param("order_no"))));
        server.route("GET", "/work_order/{order_no}/detail", r -> signedIn(server, r, d -> workOrder(server, r.param("order_no"))));
        server.route("GET", "/work_order/{order_no}/status", r -> signedIn(server, r, d -> workOrder(server, r.param("order_no"))));
    }

    private interface DoctorHandler {
        Reply handle(JsonObject doctor) throws Exception;
    }

    private static Reply signedIn(HospitalServer server, Request r, DoctorHandler handler) throws Exception {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            return handler.handle(doctor);
        }
    }

    static JsonObject team(HospitalServer server) {
        return server.data().getAsJsonObject("team");
    }

    // ---------------- phrases ----------------

    /** The doctor's own phrases, in their order. */
    private static JsonArray phrases(HospitalServer server, JsonObject doctor) {
        JsonObject all = team(server).getAsJsonObject("phrases");
        String id = doctor.get("id").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    private static Reply addPhrase(HospitalServer server, JsonObject doctor, Request r) {
        String reply = r.bodyString("reply");
        if (reply == null || reply.trim().isEmpty()) {
            return fail(400, "请输入常用语");
        }
        if (reply.length() > PHRASE_MAX) {
            return fail(400, "常用语字数限制为500字");
        }
        JsonObject phrase = new JsonObject();
        phrase.addProperty("id", UUID.randomUUID().toString().substring(0, 8));
        phrase.addProperty("reply", reply);
        phrases(server, doctor).add(phrase);
        return ok(phrases(server, doctor));
    }

    private static Reply updatePhrase(HospitalServer server, JsonObject doctor, Request r) {
        String id = r.bodyString("id");
        String reply = r.bodyString("reply");
        if (reply == null || reply.trim().isEmpty() || reply.length() > PHRASE_MAX) {
            return fail(400, "常用语字数限制为500字");
        }
        for (JsonElement e : phrases(server, doctor)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                e.getAsJsonObject().addProperty("reply", reply);
                return ok(phrases(server, doctor));
            }
        }
        return fail(404, "常用语不存在");
    }

    /** The doctor's phrases in the order sent (the ids sent; others keep their place at the end). */
    private static Reply sortPhrases(HospitalServer server, JsonObject doctor, Request r) {
        JsonElement body = JsonParser.parseString(r.rawBody);
        if (!body.isJsonArray()) {
            return fail(400, "bad list");
        }
        JsonArray old = phrases(server, doctor);
        JsonArray sorted = new JsonArray();
        for (JsonElement sent : body.getAsJsonArray()) {
            String id = sent.getAsJsonObject().get("id").getAsString();
            for (JsonElement e : old) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    sorted.add(e);
                }
            }
        }
        for (JsonElement e : old) {
            if (!sorted.contains(e)) {
                sorted.add(e);
            }
        }
        team(server).getAsJsonObject("phrases").add(doctor.get("id").getAsString(), sorted);
        return ok(sorted);
    }

    private static Reply deletePhrase(HospitalServer server, JsonObject doctor, String id) {
        JsonArray list = phrases(server, doctor);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                list.remove(i);
                return ok(list);
            }
        }
        return fail(404, "常用语不存在");
    }

    // ---------------- conversations ----------------

    /** The demo consultation (its team, members and group extra) of a conversation, or null. */
    static JsonObject consultation(HospitalServer server, String conversationId) {
        for (JsonElement e : team(server).getAsJsonArray("consultations")) {
            JsonObject conversation = e.getAsJsonObject().getAsJsonObject("extra").getAsJsonObject("data").getAsJsonObject("conversation");
            if (conversation.get("id").getAsString().equals(conversationId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The group extra's conversation of a consultation, or null. */
    static JsonObject conversation(HospitalServer server, String conversationId) {
        JsonObject consultation = consultation(server, conversationId);
        return consultation == null ? null : consultation.getAsJsonObject("extra").getAsJsonObject("data").getAsJsonObject("conversation");
    }

    /** A consultation's team as the IM's team/create takes it; its owner is the doctor in charge. */
    static JsonObject imTeam(HospitalServer server, JsonObject consultation) {
        JsonObject extra = consultation.getAsJsonObject("extra");
        String owner = server.doctorById(extra.getAsJsonObject("data").get("charge_doctor_id").getAsString()).get("nim_account").getAsString();
        return HospitalServer.imTeam(consultation.get("team_id"), consultation.get("name"), owner, consultation.getAsJsonArray("members"), extra);
    }

    /** The changed conversation's group extra goes to its team in the IM, which tells the team. */
    private static Reply changed(HospitalServer server, String conversationId, Reply reply) {
        JsonObject consultation = consultation(server, conversationId);
        JsonObject update = new JsonObject();
        update.add("tid", consultation.get("team_id"));
        update.addProperty("custom", consultation.get("extra").toString());
        server.im("team/update", update);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean isClosed(JsonObject conversation) {
        return !conversation.get("finish_time").getAsString().isEmpty();
    }

    /** Ends a running consultation; a cancelled one (acceptance withdrawn) is also refunded. */
    private static Reply close(HospitalServer server, String conversationId, boolean cancel) {
        JsonObject conversation = conversation(server, conversationId);
        if (conversation == null) {
            return fail(404, "会话不存在");
        }
        if (isClosed(conversation)) {
            return fail(30100, "会话已结束");
        }
        conversation.addProperty("finish_time", now());
        conversation.addProperty("status", cancel ? 3 : 2);
        if (cancel) {
            conversation.addProperty("is_refund", 1);
        }
        return changed(server, conversationId, new Reply(0, cancel ? "已取消接诊" : "已结束", null));
    }

    /** Opens an ended consultation again, unless it was refunded. */
    private static Reply restart(HospitalServer server, String conversationId) {
        JsonObject conversation = conversation(server, conversationId);
        if (conversation == null) {
            return fail(404, "会话不存在");
        }
        if (!isClosed(conversation)) {
            return fail(30101, "会话进行中");
        }
        if (conversation.get("is_refund").getAsInt() == 1) {
            return fail(30102, "已退款的会话不能重新打开");
        }
        conversation.addProperty("finish_time", "");
        conversation.addProperty("status", 1);
        return changed(server, conversationId, new Reply(0, "会话已重新打开", null));
    }

    /**
     * Agrees to ("1") or refuses a patient's refund application, once, with the remark; an agreed refund ends the
     * consultation as refunded.
     */
    private static Reply refundDecision(HospitalServer server, Request r) {
        JsonObject apply = null;
        for (JsonElement e : team(server).getAsJsonArray("refund_applies")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.bodyString("apply_id"))) {
                apply = e.getAsJsonObject();
            }
        }
        if (apply == null) {
            return fail(404, "申请不存在");
        }
        if (!"pending".equals(apply.get("status").getAsString())) {
            return fail(30103, "该申请已处理");
        }
        boolean agree = "1".equals(r.bodyString("operation"));
        apply.addProperty("status", agree ? "agreed" : "refused");
        apply.addProperty("remark", r.bodyString("remark"));
        if (!agree) {
            return new Reply(0, "已拒绝退款", null);
        }
        String conversationId = apply.get("conversation_id").getAsString();
        JsonObject conversation = conversation(server, conversationId);
        if (!isClosed(conversation)) {
            conversation.addProperty("finish_time", now());
            conversation.addProperty("status", 3);
        }
        conversation.addProperty("is_refund", 1);
        return changed(server, conversationId, new Reply(0, "已同意退款", null));
    }

    /** Gives the counted side of a running consultation the replies of the chosen option. */
    private static Reply give(HospitalServer server, String conversationId, String configId) {
        JsonObject conversation = conversation(server, conversationId);
        if (conversation == null) {
            return fail(404, "会话不存在");
        }
        if (isClosed(conversation)) {
            return fail(30100, "会话已结束");
        }
        for (JsonElement e : team(server).getAsJsonArray("give_options")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(configId)) {
                String key = "custom".equals(conversation.has("message_limit") ? conversation.get("message_limit").getAsString() : null)
                        ? "custom_left_message_num" : "left_message_num";
                int left = conversation.has(key) ? conversation.get(key).getAsInt() : 0;
                conversation.addProperty(key, left + e.getAsJsonObject().get("num").getAsInt());
                return changed(server, conversationId, ok(null));
            }
        }
        return fail(400, "赠送选项不存在");
    }

    // ---------------- work orders and patients ----------------

    private static JsonObject patient(HospitalServer server, String id) {
        for (JsonElement e : server.data().getAsJsonArray("patients")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's sex code: "0" female, "1" male (the hospital's "2" is female). */
    private static String sex(JsonObject patient) {
        return "2".equals(patient.get("gender").getAsString()) ? "0" : "1";
    }

    private static Reply patientTitle(HospitalServer server, String conversationId) {
        JsonObject conversation = conversation(server, conversationId);
        JsonObject patient = conversation == null ? null : patient(server, conversation.get("patient_id").getAsString());
        if (patient == null) {
            return fail(404, "会话不存在");
        }
        JsonObject title = new JsonObject();
        title.addProperty("gender", sex(patient));
        title.add("age", patient.get("age"));
        title.add("phone", patient.get("phone"));
        return ok(title);
    }

    private static JsonObject order(HospitalServer server, String orderNo) {
        for (JsonElement e : team(server).getAsJsonArray("work_orders")) {
            if (e.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Reply workOrder(HospitalServer server, String orderNo) {
        JsonObject order = order(server, orderNo);
        if (order == null) {
            return fail(404, "工单不存在");
        }
        JsonObject patient = patient(server, order.get("patient_id").getAsString());
        JsonObject bean = order.deepCopy();
        bean.add("patient_name", patient.get("name"));
        bean.add("patient_age", patient.get("age"));
        bean.addProperty("patient_sex", sex(patient));
        bean.add("patient_phone", patient.get("phone"));
        return ok(bean);
    }

    private static Reply orderDate(HospitalServer server, String orderNo, String date) {
        JsonObject order = order(server, orderNo);
        if (order == null) {
            return fail(404, "工单不存在");
        }
        if (date == null || date.compareTo(now()) <= 0) {
            return fail(400, "预约时间不能早于当前时间");
        }
        order.addProperty("reserve_order_date", date);
        return ok(null);
    }
}
