/*
 * Stand-in for the hospital backend's "Me" endpoints: the signed-in doctor's practice record
 * (user/doctor_info), the profile update (user/info) and the file store (file/upload, files served
 * back under file/{id}), the consultation state (custom/treat/state), from the doctor's data in the demo hospital that HospitalServer keeps in memory.
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class MeRoutes {
    /** Uploaded files by id: their bytes (the server hands bodies over as UTF-8 text). */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private MeRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/user/doctor_info", r -> doctorInfo(server, r));
        server.route("POST", "/file/upload", r -> upload(server, r));
        server.route("GET", "/file/{id}", MeRoutes::file);
        server.route("PUT", "/user/info", r -> updateInfo(server, r));
        server.route("GET", "/custom/treat/state", r -> treatState(server, r));
    }

    /**
     * The doctor's consultation state; the app sends the new status ("0" offline, "1" online) in
     * patient_id, and an empty one to read the state.
     */
    private static Reply treatState(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            String status = r.param("patient_id");
            if (status != null && !status.isEmpty()) {
                if (!status.equals("0") && !status.equals("1")) {
                    return fail(400, "状态不正确");
                }
                doctor.addProperty("treat_status", Integer.parseInt(status));
            }
            JsonObject state = new JsonObject();
            state.add("id", doctor.get("id"));
            state.add("user_id", doctor.get("id"));
            state.addProperty("status", doctor.has("treat_status") ? doctor.get("treat_status").getAsInt() : 0);
            state.addProperty("type", "internet");
            return ok(state);
        }
    }

    /** Stores the multipart part "file" and answers its URL on this server. */
    private static Reply upload(HospitalServer server, Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return fail(400, "no file");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : r.rawBody.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            files.put(id, content.getBytes(StandardCharsets.UTF_8));
            String host = r.header("Host");
            return ok("http://" + host + "/file/" + id);
        }
        return fail(400, "no file");
    }

    /** Serves an uploaded file's bytes; the answer is written here, so the server's own JSON reply fails. */
    private static Reply file(Request r) throws IOException {
        byte[] bytes = files.get(r.param("id"));
        if (bytes == null) {
            return fail(404, "not found");
        }
        r.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        r.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = r.exchange.getResponseBody()) {
            out.write(bytes);
        }
        return ok(null);
    }

    /** Stores the profile fields sent (the avatar's URL among them) on the signed-in doctor. */
    private static Reply updateInfo(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            JsonObject body = r.body();
            for (String key : new String[]{"avatar", "intro"}) {
                JsonElement value = body.get(key);
                if (value != null && !value.isJsonNull()) {
                    doctor.add(key, value);
                }
            }
            return ok(null);
        }
    }

    /** The doctor's record as the practice register keeps it (sex, department, national doctor code). */
    private static Reply doctorInfo(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            JsonObject info = new JsonObject();
            info.add("id", doctor.get("id"));
            info.add("code", doctor.get("employee_id"));
            info.add("his_doc_no", doctor.get("employee_id"));
            info.add("name", doctor.get("name"));
            info.add("sex", doctor.get("gender"));
            info.add("phone", doctor.get("phone"));
            info.add("dept_name", doctor.get("dept_name"));
            for (String key : new String[]{"id_card", "intro", "national_doc_code"}) {
                if (doctor.has(key)) {
                    info.add(key, doctor.get(key));
                }
            }
            return ok(info);
        }
    }
}
