/*
 * Stand-in for the hospital backend's endpoints for video calls and meetings, over the demo hospital that
 * HospitalServer keeps in memory: the signs that log a device in to the signalling server
 * (VideoSignalServer), the real-time video parameters (app id, user, user sig, room) for a call or a
 * meeting, the room a call is bound to, the call's status reports, the patients' devices of a
 * consultation and the "come online" reminder. What the app posts is kept under "video" in the data.
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class VideoRoutes {
    /** Device token → the sign issued for it (what the signalling server checks at login). */
    private static final Map<String, String> signs = new ConcurrentHashMap<>();

    private VideoRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/custom/video/param", r -> deviceSign(server, r));
        server.route("GET", "/user/param/video/sign", r -> meetingParam(server, r));
        server.route("POST", "/user/param/video/batch", r -> callParams(server, r));
        server.route("POST", "/custom/tencent/video/info", r -> bindRoom(server, r));
        server.route("POST", "/custom/message/video/status", r -> status(server, r));
        server.route("POST", "/custom/reminder/getNewDeviceToken/{conversationId}", r -> deviceTokens(server, r));
        server.route("POST", "/custom/reminder/online/{conversationId}", r -> remindOnline(server, r));
    }

    /** The sign issued for the device token, or null. */
    public static String signOf(String deviceToken) {
        return deviceToken == null ? null : signs.get(deviceToken);
    }

    /** Issues a sign for a device (what custom/video/param does for a signed-in doctor's device). */
    public static String issueSign(String deviceToken) {
        return signs.computeIfAbsent(deviceToken, t -> UUID.randomUUID().toString().replace("-", ""));
    }

    /** What the app posted under "video" (calls, rooms, status, reminders), as JSON text (for the tests). */
    public static String posted(HospitalServer server) {
        return video(server).toString();
    }

    private static JsonObject video(HospitalServer server) {
        return server.data().getAsJsonObject("video");
    }

    /** A sign for the doctor's own device (channel_id is the doctor's id) to log in to the signalling server. */
    private static Reply deviceSign(HospitalServer server, Request r) {
        JsonObject doctor = server.currentDoctor(r);
        if (doctor == null) {
            return expired();
        }
        String deviceToken = r.param("app_id");
        if (deviceToken == null || deviceToken.isEmpty()) {
            return fail(400, "设备标识不能为空");
        }
        if (!doctor.get("id").getAsString().equals(r.param("channel_id"))) {
            return fail(403, "无权获取该用户的视频参数");
        }
        JsonObject data = new JsonObject();
        data.addProperty("device_token", deviceToken);
        data.addProperty("sign", issueSign(deviceToken));
        return ok(data);
    }

    /** The doctor's meeting identity: app id, user id (the username) and a fresh user sig. */
    private static Reply meetingParam(HospitalServer server, Request r) {
        JsonObject doctor = server.currentDoctor(r);
        if (doctor == null) {
            return expired();
        }
        return ok(rtcParam(server, doctor.get("nim_account").getAsString(), null));
    }

    /**
     * One call: a new room and each user's parameters for it (first the caller's), as JSON strings;
     * the call is kept with its users.
     */
    private static Reply callParams(HospitalServer server, Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        JsonObject body = r.body();
        JsonElement usernames = body.get("usernames");
        if (usernames == null || !usernames.isJsonArray() || usernames.getAsJsonArray().size() < 2) {
            return fail(400, "通话成员不能少于两人");
        }
        String roomId = String.valueOf(100000 + video(server).getAsJsonArray("calls").size() + 1);
        JsonArray param = new JsonArray();
        for (JsonElement username : usernames.getAsJsonArray()) {
            param.add(rtcParam(server, username.getAsString(), roomId).toString());
        }
        JsonObject call = body.deepCopy();
        call.addProperty("room_id", roomId);
        call.addProperty("role", r.header("role"));
        video(server).getAsJsonArray("calls").add(call);
        JsonObject data = new JsonObject();
        data.add("param", param);
        return ok(data);
    }

    private static JsonObject rtcParam(HospitalServer server, String userId, String roomId) {
        JsonObject p = new JsonObject();
        p.addProperty("sdkAppId", video(server).get("sdk_app_id").getAsString());
        p.addProperty("userId", userId);
        p.addProperty("userSig", UUID.randomUUID().toString().replace("-", ""));
        if (roomId != null) {
            p.addProperty("roomId", roomId);
        }
        return p;
    }

    /** The room that a consultation's call took place in. */
    private static Reply bindRoom(HospitalServer server, Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        JsonObject body = r.body();
        if (!body.has("room_id")) {
            return fail(400, "房间号不能为空");
        }
        video(server).getAsJsonArray("rooms").add(body);
        return ok(null);
    }

    /** A call's "still in the video" report (every 10 s while it lasts): the latest one per consultation. */
    private static Reply status(HospitalServer server, Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        JsonObject body = r.body();
        JsonObject report = new JsonObject();
        report.add("video_status", body.get("video_status"));
        report.addProperty("at", System.currentTimeMillis());
        JsonElement conversation = body.get("conversation_id");
        video(server).getAsJsonObject("status").add(conversation == null || conversation.isJsonNull() ? "" : conversation.getAsString(), report);
        return ok(null);
    }

    /** The devices of the consultation's patient. */
    private static Reply deviceTokens(HospitalServer server, Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        JsonArray tokens = new JsonArray();
        for (JsonElement e : video(server).getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("conversation_id").getAsString().equals(r.param("conversationId"))) {
                JsonObject t = new JsonObject();
                t.add("token", d.get("token"));
                t.add("source", d.get("source"));
                tokens.add(t);
            }
        }
        return ok(tokens);
    }

    /** Reminds the consultation's patient to come online (kept as sent). */
    private static Reply remindOnline(HospitalServer server, Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        video(server).getAsJsonArray("reminders").add(r.param("conversationId"));
        return ok(null);
    }
}
