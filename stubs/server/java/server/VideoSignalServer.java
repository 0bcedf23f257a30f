/*
 * Stand-in for the video signalling server that XKVideoServLib talks to over socket.io (not
 * available here), on netty-socketio: it registers devices (a device token each), logs them in with
 * the sign that the backend issued for the token (VideoRoutes, custom/video/param), answers online
 * status and relays call requests, answers and RTC parameters from one device to the other.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VideoSignalServer {
    /** Device token → the connection it is logged in on (registered devices without a login: absent). */
    private final Map<String, SocketIOClient> online = new ConcurrentHashMap<>();
    /** Registered device tokens → their app id. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    /** What the devices sent, in order: "event deviceToken" (for the tests). */
    public final List<String> log = new ArrayList<>();
    private SocketIOServer server;

    /** Starts on 127.0.0.1 and answers the address (the setting video.url). */
    public String start() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        // netty-socketio can leave a packet for a long-polling client queued, with no open request to
        // take it, until its next ping: at the default 25 s interval a busy machine saw a device's
        // register answer come up to a minute late, so the stand-in pings every second
        config.setPingInterval(1000);
        server = new SocketIOServer(config);
        server.addEventListener("registerEvent", String.class, (client, data, ack) -> register(client, json(data)));
        server.addEventListener("deviceLoginEvent", String.class, (client, data, ack) -> login(client, json(data)));
        server.addEventListener("onlineStatusQuery", String.class, (client, data, ack) -> onlineStatus(client, json(data)));
        server.addEventListener("videoCallNotification", String.class, (client, data, ack) -> relay(client, "videoCallNotification", data));
        server.addEventListener("videoCallReturn", String.class, (client, data, ack) -> relay(client, "videoCallReturn", data));
        server.addEventListener("videoInfoNotification", String.class, (client, data, ack) -> relay(client, "videoInfoNotification", data));
        server.addDisconnectListener(client -> online.values().remove(client));
        server.start();
        return "http://127.0.0.1:" + port;
    }

    /** Whether the device is logged in and connected. */
    public boolean isOnline(String deviceToken) {
        return deviceToken != null && online.containsKey(deviceToken);
    }

    /** Forgets every device (the tests' fresh start). */
    public void reset() {
        online.clear();
        devices.clear();
        synchronized (log) {
            log.clear();
        }
    }

    private void register(SocketIOClient client, JsonObject device) {
        String token = UUID.randomUUID().toString().replace("-", "");
        devices.put(token, str(device, "appId"));
        record("registerEvent " + token);
        JsonObject reply = reply("0", "ok");
        reply.addProperty("deviceToken", token);
        client.sendEvent("registerReturn", reply.toString());
    }

    /** A registered device logs in with the sign that the backend issued for its token. */
    private void login(SocketIOClient client, JsonObject device) {
        String token = str(device, "deviceToken");
        String sign = str(device, "sign");
        record("deviceLoginEvent " + token);
        if (token == null || !devices.containsKey(token)) {
            client.sendEvent("deviceLoginReturn", reply("2001", "设备未注册").toString());
        } else if (sign == null || !sign.equals(VideoRoutes.signOf(token))) {
            client.sendEvent("deviceLoginReturn", reply("2002", "签名无效").toString());
        } else {
            online.put(token, client);
            client.sendEvent("deviceLoginReturn", reply("0", "ok").toString());
        }
    }

    /** Status "0" online, "1" offline, for each device asked about. */
    private void onlineStatus(SocketIOClient client, JsonObject request) {
        JsonArray result = new JsonArray();
        JsonElement asked = request.get("deviceArray");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("status", isOnline(str(d, "deviceToken")) ? "0" : "1");
                result.add(d);
            }
        }
        JsonObject reply = reply("0", "ok");
        reply.addProperty("deviceArray", result.toString());
        client.sendEvent("onlineStatusReturn", reply.toString());
    }

    /**
     * Hands the message to its targetDeviceToken's connection as the same event; a call to a device
     * that is not online is answered to the caller as "offline" (3003).
     */
    private void relay(SocketIOClient client, String event, String data) {
        JsonObject message = json(data);
        String target = str(message, "targetDeviceToken");
        record(event + " " + str(message, "deviceToken") + " " + target);
        SocketIOClient to = target == null ? null : online.get(target);
        if (to != null) {
            to.sendEvent(event, data);
        } else if ("videoCallNotification".equals(event)) {
            JsonObject reply = reply("3003", "对方不在线");
            reply.addProperty("deviceToken", target);
            reply.addProperty("targetDeviceToken", str(message, "deviceToken"));
            client.sendEvent("videoCallReturn", reply.toString());
        }
    }

    private void record(String entry) {
        synchronized (log) {
            log.add(entry);
        }
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject json(String data) {
        try {
            JsonElement e = JsonParser.parseString(data);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
