/*
 * Stand-in for the hospital backend's account endpoints (register, forgotten, first and changed
 * password, phone check, device binding, profile completion, the SMS captcha image), with their real
 * rules over the demo hospital that HospitalServer keeps in memory.
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;

import javax.imageio.ImageIO;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class AccountRoutes {
    /** The password that a doctor without an own password (password_init false) has first. */
    private static final String INITIAL_PASSWORD = "123456";
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    public static void register(HospitalServer server) {
        // Before HospitalServer's own "config/{key}": a phone number as the key asks for a captcha.
        server.route("GET", "/config/{key}", r -> configOrCaptcha(server, r.param("key")));
        server.route("POST", "/auth/register", r -> registerDoctor(server, r));
        server.route("PUT", "/auth/password/reset", r -> resetPassword(server, r));
        server.route("PUT", "/auth/password", r -> changePassword(server, r));
        server.route("PUT", "/user/password", r -> changePassword(server, r));
        server.route("POST", "/auth/phone/bind", r -> checkPhone(server, r));
        server.route("POST", "/auth/logout", r -> {
            server.endSession(r);
            return ok(null);
        });
        server.route("PUT", "/user/profile", r -> updateProfile(server, r));
        server.route("PUT", "/user/hide", r -> hide(server, r));
        server.route("POST", "/device/unregister", r -> bindThisDevice(server, r));
        server.route("POST", "/device/bind", r -> applyNewDevice(server, r));
        server.route("POST", "/device/unbind", r -> unbindDevice(server, r));
        server.route("GET", "/device/list", r -> deviceList(server, r));
    }

    private static Reply configOrCaptcha(HospitalServer server, String key) throws Exception {
        if (!key.matches("1\\d{10}")) {
            return ok(server.config(key));
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_LETTERS.charAt(RANDOM.nextInt(CAPTCHA_LETTERS.length())));
        }
        synchronized (server) {
            server.captchas.put(key, text.toString());
        }
        System.out.println("[server] captcha for " + key + ": " + text);
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text.toString(), 14, 32);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ok("data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    private static Reply registerDoctor(HospitalServer server, Request r) {
        String employeeId = r.bodyString("employee_id");
        String phone = r.bodyString("phone");
        String password = r.bodyString("password");
        if (employeeId == null || phone == null || password == null) {
            return fail(30001, "参数不完整");
        }
        synchronized (server) {
            if (!server.useSmsCode(phone, r.bodyString("code"))) {
                return fail(30031, "验证码错误");
            }
            if (server.findDoctor(phone) != null || server.findDoctor(employeeId) != null) {
                return fail(30013, "该账号已注册");
            }
            JsonArray doctors = server.data().getAsJsonArray("doctors");
            int id = 0;
            for (JsonElement e : doctors) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject doctor = new JsonObject();
            doctor.addProperty("id", String.valueOf(id + 1));
            doctor.addProperty("username", phone);
            doctor.addProperty("name", "");
            doctor.addProperty("nickname", "");
            doctor.addProperty("gender", "");
            doctor.addProperty("phone", phone);
            doctor.addProperty("employee_id", employeeId);
            doctor.addProperty("dept_name", "");
            doctor.addProperty("password", password);
            doctor.addProperty("password_init", true);
            JsonArray devices = new JsonArray();
            if (r.bodyString("device_id") != null) {
                devices.add(r.bodyString("device_id"));
            }
            doctor.add("devices", devices);
            doctor.addProperty("sms_verify_new_device", false);
            doctor.add("sections", new JsonArray());
            JsonArray roles = new JsonArray();
            JsonObject role = new JsonObject();
            role.addProperty("name", "医生");
            role.addProperty("value", "doctor");
            roles.add(role);
            doctor.add("roles", roles);
            doctor.addProperty("nim_account", "1245_" + phone);
            doctors.add(doctor);
            return ok(server.session(doctor));
        }
    }

    private static Reply resetPassword(HospitalServer server, Request r) {
        String phone = r.bodyString("phone");
        String password = r.bodyString("new_password");
        synchronized (server) {
            if (!server.useSmsCode(phone, r.bodyString("code"))) {
                return fail(30031, "验证码错误");
            }
            JsonObject doctor = server.findDoctor(phone);
            if (doctor == null || !phone.equals(doctor.get("phone").getAsString())) {
                return fail(30012, "该手机号未注册");
            }
            if (password == null || password.isEmpty()) {
                return fail(30001, "参数不完整");
            }
            setPassword(doctor, password);
            return ok(null);
        }
    }

    /** Change of the signed-in doctor's password; the first one replaces the initial password. */
    private static Reply changePassword(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            String old = r.bodyString("old_password");
            String password = r.bodyString("password");
            String stored = doctor.get("password_init").getAsBoolean()
                    ? doctor.get("password").getAsString().toLowerCase(Locale.ROOT) : INITIAL_PASSWORD;
            if (!stored.equals(old)) {
                return fail(30005, "原密码错误");
            }
            if (password == null || password.isEmpty() || password.equals(stored)) {
                return fail(30007, "新密码不能与原密码相同");
            }
            setPassword(doctor, password);
            return ok(null);
        }
    }

    private static void setPassword(JsonObject doctor, String password) {
        doctor.addProperty("password", password);
        doctor.addProperty("password_init", true);
    }

    /** Checks a code sent to the phone of the doctor who is signing in (new device verification). */
    private static Reply checkPhone(HospitalServer server, Request r) {
        String phone = r.param("phone");
        synchronized (server) {
            if (!server.useSmsCode(phone, r.param("code"))) {
                return fail(30031, "验证码错误");
            }
            if (server.findDoctor(phone) == null) {
                return fail(30012, "该手机号未注册");
            }
            return ok(null);
        }
    }

    private static Reply updateProfile(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            JsonObject body = r.body();
            for (String key : new String[]{"name", "id_card", "gender", "birthday", "phone", "address", "intro", "avatar"}) {
                JsonElement value = body.get(key);
                if (value != null && !value.isJsonNull()) {
                    doctor.add(key, value);
                }
            }
            if (body.has("base64") && !body.get("base64").isJsonNull()) {
                doctor.addProperty("avatar", "data:image/jpeg;base64," + body.get("base64").getAsString().replaceAll("\\s", ""));
            }
            JsonObject user = server.session(doctor).getAsJsonObject("user");
            for (String key : new String[]{"id_card", "avatar", "address", "intro"}) {
                if (doctor.has(key)) {
                    user.add(key, doctor.get(key));
                }
            }
            if (doctor.has("birthday")) {
                JsonObject detail = new JsonObject();
                detail.add("birthday", doctor.get("birthday"));
                user.add("detail", detail);
            }
            return ok(user);
        }
    }

    private static Reply hide(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            doctor.addProperty("is_hide", Integer.parseInt(r.param("is_hide")));
            JsonObject user = server.session(doctor).getAsJsonObject("user");
            user.add("is_hide", doctor.get("is_hide"));
            return ok(user);
        }
    }

    /** Binds the device of the request to the signed-in doctor, within the device limit. */
    private static Reply bindThisDevice(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            String deviceId = r.bodyString("device_id");
            JsonArray devices = doctor.getAsJsonArray("devices");
            if (deviceId == null) {
                return fail(30001, "参数不完整");
            }
            if (devices.contains(new com.google.gson.JsonPrimitive(deviceId))) {
                return ok(null);
            }
            if (devices.size() >= deviceLimit(server)) {
                return new Reply(30009, "绑定设备已达上限，请选择要解绑的设备", boundDevices(doctor));
            }
            devices.add(deviceId);
            return ok(null);
        }
    }

    /**
     * An application to use a new device: the devices picked to unbind are unbound first; at the
     * device limit the bound devices come back to pick from; else the application waits for approval.
     */
    private static Reply applyNewDevice(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject body = r.body();
            JsonObject doctor = body.has("user_id") && !body.get("user_id").isJsonNull()
                    ? server.doctorById(body.get("user_id").getAsString()) : server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            JsonArray devices = doctor.getAsJsonArray("devices");
            JsonElement unbind = body.get("unbinding_device_ids");
            if (unbind != null && unbind.isJsonArray()) {
                for (JsonElement id : unbind.getAsJsonArray()) {
                    if (!devices.remove(id)) {
                        return fail(30023, "所选设备未绑定");
                    }
                }
            }
            if (devices.size() >= deviceLimit(server)) {
                return new Reply(30009, "绑定设备已达上限，请选择要解绑的设备", boundDevices(doctor));
            }
            JsonArray applications = doctor.has("device_applications") ? doctor.getAsJsonArray("device_applications") : new JsonArray();
            JsonObject application = new JsonObject();
            for (String key : new String[]{"device_id", "device_name", "device_version", "is_notify"}) {
                application.add(key, body.get(key));
            }
            application.addProperty("status", "pending");
            applications.add(application);
            doctor.add("device_applications", applications);
            return ok(null);
        }
    }

    private static Reply unbindDevice(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            String deviceId = r.bodyString("device_id");
            if (deviceId == null || !doctor.getAsJsonArray("devices").remove(new com.google.gson.JsonPrimitive(deviceId))) {
                return fail(30023, "所选设备未绑定");
            }
            return ok(null);
        }
    }

    private static Reply deviceList(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return expired();
            }
            return ok(boundDevices(doctor));
        }
    }

    /*
     * What the tests read and set (in plain types: gson's classes are not shared with the app's sandbox).
     */

    /** A field of the doctor with this user name, phone or employee id (null: no such doctor or field). */
    public static String doctorField(HospitalServer server, String account, String key) {
        synchronized (server) {
            JsonObject doctor = server.findDoctor(account);
            JsonElement value = doctor == null ? null : doctor.get(key);
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
    }

    /** The device ids bound to the doctor. */
    public static java.util.List<String> devices(HospitalServer server, String account) {
        synchronized (server) {
            java.util.List<String> list = new java.util.ArrayList<>();
            for (JsonElement id : server.findDoctor(account).getAsJsonArray("devices")) {
                list.add(id.getAsString());
            }
            return list;
        }
    }

    public static void bindDevice(HospitalServer server, String account, String deviceId) {
        synchronized (server) {
            server.findDoctor(account).getAsJsonArray("devices").add(deviceId);
        }
    }

    public static void setConfig(HospitalServer server, String name, String value) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("config_params")) {
                if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                    e.getAsJsonObject().addProperty("value", value);
                }
            }
        }
    }

    private static int deviceLimit(HospitalServer server) {
        return server.data().get("device_limit").getAsInt();
    }

    private static JsonArray boundDevices(JsonObject doctor) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement id : doctor.getAsJsonArray("devices")) {
            JsonObject device = new JsonObject();
            device.addProperty("id", ++i);
            device.addProperty("device_id", id.getAsString());
            device.addProperty("device_name", id.getAsString());
            device.addProperty("user_id", doctor.get("id").getAsInt());
            device.addProperty("name", doctor.get("name").getAsString());
            device.addProperty("employee_id", doctor.get("employee_id").getAsString());
            device.addProperty("dept_name", doctor.get("dept_name").getAsString());
            list.add(device);
        }
        return list;
    }
}
