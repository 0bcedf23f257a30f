/*
 * Stand-in for the hospital backend's endpoints for web pages (app menu, bridge), over the demo hospital that
 * HospitalServer keeps in memory: the functions tab's menu (app, disease/app: the apps of the section's groups
 * and the doctor's common apps, key "web" of hospital.json), the common apps' update (app/common,
 * disease/app/common), an app account's settings (app/username/{username}), the token refresh that pages ask
 * for (auth/token/refresh), and the H5 pages themselves (front/...: plain pages naming the page asked for).
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class WebRoutes {
    private WebRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/app", r -> menu(server, r));
        server.route("GET", "/disease/app", r -> menu(server, r));
        server.route("PUT", "/app/common", r -> updateCommon(server, r));
        server.route("PUT", "/disease/app/common", r -> updateCommon(server, r));
        server.route("GET", "/app/username/{username}", r -> appAccount(server, r.param("username")));
        server.route("POST", "/auth/token/refresh", r -> refreshToken(server, r.param("refresh_token")));
        server.route("GET", "/", WebRoutes::page);
        server.route("GET", "/front/{app}/", WebRoutes::page);
        server.route("GET", "/front/{app}/{page}", WebRoutes::page);
    }

    private static JsonObject web(HospitalServer server) {
        return server.data().getAsJsonObject("web");
    }

    /** The section's app groups and the doctor's common apps in it (the section is the header section_id). */
    private static Reply menu(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            String section = r.header("section_id");
            JsonArray groups = new JsonArray();
            for (JsonElement e : web(server).getAsJsonArray("app_groups")) {
                JsonObject group = e.getAsJsonObject();
                if (group.getAsJsonArray("section_ids").contains(new JsonPrimitive(String.valueOf(section)))) {
                    JsonObject copy = new JsonObject();
                    copy.addProperty("group_name", group.get("group_name").getAsString());
                    copy.add("apps", group.get("apps"));
                    groups.add(copy);
                }
            }
            JsonArray common = new JsonArray();
            JsonElement ids = web(server).getAsJsonObject("common_apps").get(doctor.get("id").getAsString() + ":" + section);
            if (ids != null) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject app = findApp(server, id.getAsLong());
                    if (app != null) {
                        common.add(app);
                    }
                }
            }
            JsonObject menu = new JsonObject();
            menu.add("app_groups", groups);
            menu.add("common_apps", common);
            return ok(menu);
        }
    }

    /** Keeps the common apps in the order sent ([{app_id, orders}]); at most 9, each an app of the menu. */
    private static Reply updateCommon(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            JsonArray sent = JsonParser.parseString(r.rawBody).getAsJsonArray();
            if (sent.size() > 9) {
                return fail(400, "常用最多可添加9个");
            }
            JsonObject[] ordered = new JsonObject[sent.size()];
            for (JsonElement e : sent) {
                JsonObject entry = e.getAsJsonObject();
                int order = entry.get("orders").getAsInt();
                if (findApp(server, entry.get("app_id").getAsLong()) == null || order < 1 || order > ordered.length) {
                    return fail(400, "应用不存在");
                }
                ordered[order - 1] = entry;
            }
            JsonArray ids = new JsonArray();
            for (JsonObject entry : ordered) {
                ids.add(entry.get("app_id").getAsLong());
            }
            web(server).getAsJsonObject("common_apps").add(doctor.get("id").getAsString() + ":" + r.header("section_id"), ids);
            return ok(null);
        }
    }

    /** The app whose chat account is username (the chat's settings page). */
    private static Reply appAccount(HospitalServer server, String username) {
        for (JsonElement g : web(server).getAsJsonArray("app_groups")) {
            for (JsonElement a : g.getAsJsonObject().getAsJsonArray("apps")) {
                if (a.getAsJsonObject().has("push_id") && a.getAsJsonObject().get("push_id").getAsString().equals(username)) {
                    return ok(a);
                }
            }
        }
        return fail(404, "应用不存在");
    }

    /** A new access token for a refresh token that a sign-in handed out. */
    private static Reply refreshToken(HospitalServer server, String refreshToken) {
        synchronized (server) {
            JsonObject session = server.refreshSession(refreshToken);
            return session == null ? expired() : ok(session);
        }
    }

    private static JsonObject findApp(HospitalServer server, long id) {
        for (JsonElement g : web(server).getAsJsonArray("app_groups")) {
            for (JsonElement a : g.getAsJsonObject().getAsJsonArray("apps")) {
                if (a.getAsJsonObject().get("id").getAsLong() == id) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A plain H5 page whose title and text name the page asked for. */
    private static Reply page(Request r) throws IOException {
        String name = r.param("app") == null ? "index" : r.param("app") + (r.param("page") == null ? "" : "/" + r.param("page"));
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        r.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        r.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = r.exchange.getResponseBody()) {
            out.write(bytes);
        }
        return ok(null);
    }
}
