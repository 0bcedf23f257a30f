/*
 * Stand-in for the hospital backend, the endpoints behind the home screen and "Me": the version
 * check (update server), the doctor's section tabs and the emergency call, over the demo hospital in
 * stubs/server/hospital.json (kept in memory; what is posted is kept).
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class HomeRoutes {
    private HomeRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/api/version", r -> ok(packageHere(latestVersion(server, r.param("platform"), r.param("client_id")), r)));
        server.route("PUT", "/section/user", r -> modifyUserSections(server, r));
        server.route("PUT", "/user/location", r -> updateLocation(server, r));
    }

    /** The latest version published for the platform and client, or null when none is. */
    static JsonObject latestVersion(HospitalServer server, String platform, String clientId) {
        JsonObject latest = null;
        for (JsonElement e : server.data().getAsJsonArray("app_versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("platform").getAsString().equals(platform) && v.get("client_id").getAsString().equals(clientId)
                    && (latest == null || v.get("version_i").getAsInt() > latest.get("version_i").getAsInt())) {
                latest = v;
            }
        }
        return latest;
    }

    /** A copy of the version whose package address, a path in the data, is on this server. */
    static JsonObject packageHere(JsonObject version, Request r) {
        if (version == null) {
            return null;
        }
        JsonObject reply = version.deepCopy();
        reply.addProperty("url", "http://" + r.header("Host") + version.get("url").getAsString());
        return reply;
    }

    /** The doctor's sections become the posted ones ([{id, orders}]), in the order of "orders". */
    static Reply modifyUserSections(HospitalServer server, Request r) {
        JsonObject doctor = server.currentDoctor(r);
        if (doctor == null) {
            return expired();
        }
        List<JsonObject> posted = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.rawBody).getAsJsonArray()) {
            posted.add(e.getAsJsonObject());
        }
        if (posted.isEmpty()) {
            return fail(30050, "请至少保留一个频道");
        }
        posted.sort(Comparator.comparingInt(p -> p.get("orders").getAsInt()));
        JsonArray ids = new JsonArray();
        for (JsonObject p : posted) {
            String id = p.get("id").getAsString();
            if (!sectionExists(server, id)) {
                return fail(30051, "频道不存在");
            }
            ids.add(id);
        }
        doctor.add("sections", ids);
        return ok(null);
    }

    private static boolean sectionExists(HospitalServer server, String id) {
        for (JsonElement s : server.data().getAsJsonArray("sections")) {
            if (id.equals(s.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The doctor's current location, as reported on an emergency call ({longitude, latitude, address}). */
    static Reply updateLocation(HospitalServer server, Request r) {
        JsonObject doctor = server.currentDoctor(r);
        if (doctor == null) {
            return expired();
        }
        JsonObject body = r.body();
        JsonObject location = new JsonObject();
        for (String key : new String[]{"longitude", "latitude", "address"}) {
            location.add(key, body.get(key));
        }
        location.addProperty("reported_at", System.currentTimeMillis());
        doctor.add("location", location);
        System.out.println("[server] location of " + doctor.get("username").getAsString() + ": " + location);
        return ok(null);
    }

    /** The address last reported by the doctor, or null (for tests). */
    public static String reportedAddress(HospitalServer server, String username) {
        JsonElement location = server.findDoctor(username).get("location");
        if (location == null || !location.getAsJsonObject().has("address") || location.getAsJsonObject().get("address").isJsonNull()) {
            return null;
        }
        return location.getAsJsonObject().get("address").getAsString();
    }

    /** The ids of the doctor's sections, in the doctor's order (for tests). */
    public static List<String> sectionIds(HospitalServer server, String username) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : server.findDoctor(username).getAsJsonArray("sections")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    /** Gives the doctor these sections, in this order (for tests). */
    public static void setSectionIds(HospitalServer server, String username, String... ids) {
        JsonArray sections = new JsonArray();
        for (String id : ids) {
            sections.add(id);
        }
        server.findDoctor(username).add("sections", sections);
    }

    /** Makes the published Android version the given one (for tests: forced, optional, no update). */
    public static void publishVersion(HospitalServer server, int versionCode, boolean forceUpdate) {
        JsonObject v = server.data().getAsJsonArray("app_versions").get(0).getAsJsonObject();
        v.addProperty("version_i", versionCode);
        v.addProperty("force_update", forceUpdate);
    }
}
