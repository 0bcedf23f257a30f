/*
 * Stand-in for the hospital backend: the endpoints that the app calls, with their real rules, over
 * the demo hospital in stubs/server/hospital.json (kept in memory; what is posted is kept).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

public class HospitalServer extends StubServer {
    private static final Path DATA = Paths.get("stubs/server/hospital.json");
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    /** The last SMS code sent to each phone (what the phone would receive). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Access token → doctor id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Refresh token → doctor id. */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** When each phone's code was sent (codes expire). */
    private final Map<String, Long> smsSentAt = new HashMap<>();
    /** The image captcha shown to each phone (config caring.sms.captcha.enabled). */
    public final Map<String, String> captchas = new HashMap<>();
    /**
     * The IM of the app's process that runs now, reached through its server API alone (action and
     * JSON parameters, com.netease.nimlib.impl.NimServerApi.call); the runner connects each start.
     */
    private volatile BiConsumer<String, String> im = (action, json) -> { };
    /** How long a sent SMS code stays valid. */
    public static final long SMS_CODE_TTL_MS = 5 * 60 * 1000;

    public HospitalServer() throws Exception {
        reset();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        MeRoutes.register(this);
        ContactRoutes.register(this);
        PatientRoutes.register(this);
        RecordRoutes.register(this);
        ChatRoutes.register(this);
        TeamRoutes.register(this);
        WebRoutes.register(this);
        VideoRoutes.register(this);
        route("GET", "/app/config", r -> ok(data.get("app_config")));
        route("GET", "/app/config/params", r -> ok(data.get("config_params")));
        route("GET", "/config/{key}", r -> ok(config(r.param("key"))));
        route("POST", "/sms/code", this::sendSms);
        route("POST", "/auth/login", this::loginBySms);
        route("POST", "/auth/login/password", this::loginByPassword);
        route("GET", "/section", r -> ok(data.get("sections")));
        route("GET", "/section/user", this::userSections);
    }

    /** Reloads the demo hospital and forgets codes and sessions. */
    public synchronized void reset() throws Exception {
        data = loadData(DATA);
        smsCodes.clear();
        smsSentAt.clear();
        captchas.clear();
        sessions.clear();
        refreshTokens.clear();
        outages.clear();
        synchronized (log) {
            log.clear();
        }
    }

    /**
     * Connects the IM of a new start of the app, which starts empty, and registers with it what the
     * hospital holds: every doctor's account, the doctors' groups and the consultations' teams.
     */
    public synchronized void connectIm(BiConsumer<String, String> im) {
        this.im = im;
        for (JsonElement e : data.getAsJsonArray("doctors")) {
            JsonObject doctor = e.getAsJsonObject();
            JsonObject user = new JsonObject();
            user.add("accid", doctor.get("nim_account"));
            user.add("name", doctor.get("name"));
            user.add("icon", doctor.get("avatar"));
            im("user/create", user);
        }
        for (JsonElement g : ContactRoutes.groups(this)) {
            im("team/create", ContactRoutes.imTeam(g.getAsJsonObject()));
        }
        for (JsonElement c : TeamRoutes.team(this).getAsJsonArray("consultations")) {
            im("team/create", TeamRoutes.imTeam(this, c.getAsJsonObject()));
        }
    }

    /** A request to the IM's server API. */
    void im(String action, JsonObject params) {
        im.accept(action, params.toString());
    }

    /** A team as the IM's team/create takes it; custom is the team's server data. */
    static JsonObject imTeam(JsonElement tid, JsonElement name, String owner, JsonArray members, JsonObject custom) {
        JsonObject team = new JsonObject();
        team.add("tid", tid);
        team.add("tname", name);
        team.addProperty("owner", owner);
        team.add("members", members);
        team.addProperty("custom", custom.toString());
        return team;
    }

    public String start() throws Exception {
        return start(0);
    }

    public JsonObject data() {
        return data;
    }

    public String config(String name) {
        for (JsonElement e : data.getAsJsonArray("config_params")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    private Reply sendSms(Request r) {
        String phone = r.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(30011, "手机号格式不正确");
        }
        if ("true".equals(config("caring.sms.captcha.enabled"))) {
            String captcha = captchas.remove(phone);
            if (captcha == null || !captcha.equalsIgnoreCase(r.param("captcha"))) {
                return fail(30032, "图形验证码错误");
            }
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        smsSentAt.put(phone, System.currentTimeMillis());
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Reply loginBySms(Request r) {
        String phone = r.param("phone");
        if (!useSmsCode(phone, r.param("code"))) {
            return fail(30031, "验证码错误");
        }
        JsonObject doctor = findDoctor(phone);
        if (doctor == null) {
            return fail(30012, "该手机号未注册");
        }
        return signIn(doctor, r.bodyString("device_id"), true);
    }

    /** Checks a code sent to the phone: right and not expired; a code is good for one check only. */
    public synchronized boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        Long at = smsSentAt.get(phone);
        if (code == null || sent == null || at == null) {
            return false;
        }
        smsCodes.remove(phone);
        smsSentAt.remove(phone);
        return code.equals(sent) && System.currentTimeMillis() - at <= SMS_CODE_TTL_MS;
    }

    private Reply loginByPassword(Request r) {
        JsonObject doctor = findDoctor(r.bodyString("username"));
        String password = r.bodyString("password");
        if (doctor == null || password == null) {
            return fail(30004, "用户名或密码错误");
        }
        if (!doctor.get("password_init").getAsBoolean()) {
            return new Reply(30020, "密码未初始化", session(doctor));
        }
        String stored = doctor.get("password").getAsString();
        if (!stored.toLowerCase(Locale.ROOT).equals(password)) {
            return fail(30004, "用户名或密码错误");
        }
        return signIn(doctor, r.bodyString("device_id"), false);
    }

    /**
     * A sign-in from a device: the first device is bound; another one must be verified or bound.
     * A sign-in with an SMS code to the doctor's phone is that verification.
     */
    private Reply signIn(JsonObject doctor, String deviceId, boolean smsVerified) {
        JsonArray devices = doctor.getAsJsonArray("devices");
        boolean known = false;
        for (JsonElement d : devices) {
            known |= d.getAsString().equals(deviceId);
        }
        if (!known && devices.size() > 0 && !(smsVerified && doctor.get("sms_verify_new_device").getAsBoolean())) {
            if (doctor.get("sms_verify_new_device").getAsBoolean()) {
                return new Reply(30400, "新设备登录，请验证手机号", session(doctor));
            }
            return new Reply(30401, "请先绑定该设备", session(doctor));
        }
        if (!known && deviceId != null) {
            devices.add(deviceId);
        }
        return ok(session(doctor));
    }

    public JsonObject session(JsonObject doctor) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, doctor.get("id").getAsString());
        JsonObject session = new JsonObject();
        session.addProperty("access_token", token);
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, doctor.get("id").getAsString());
        session.addProperty("refresh_token", refreshToken);
        session.addProperty("expires_in", 7200);
        session.addProperty("nim_account", doctor.get("nim_account").getAsString());
        session.addProperty("nim_token", UUID.randomUUID().toString());
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "name", "nickname", "gender", "phone", "employee_id", "dept_name"}) {
            user.add(key, doctor.get(key));
        }
        // The user name in the one form of every reply (the contacts' too): the account, "1245_" and the login name.
        user.add("username", doctor.get("nim_account"));
        user.add("roles", doctor.get("roles"));
        session.add("user", user);
        return session;
    }

    /** A new session (tokens) for a refresh token handed out before, which is then used up; null if unknown. */
    public JsonObject refreshSession(String refreshToken) {
        String id = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return id == null ? null : session(doctorById(id));
    }

    /** The doctor behind the request's token, or null. */
    public JsonObject currentDoctor(Request r) {
        String id = sessions.get(r.token());
        return id == null ? null : doctorById(id);
    }

    /** Forgets the request's session (sign-out). */
    public void endSession(Request r) {
        sessions.remove(r.token());
    }

    public JsonObject doctorById(String id) {
        for (JsonElement e : data.getAsJsonArray("doctors")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** By user name, phone or employee id. */
    public JsonObject findDoctor(String account) {
        if (account == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (account.equals(d.get("username").getAsString()) || account.equals(d.get("phone").getAsString())
                    || account.equals(d.get("employee_id").getAsString())) {
                return d;
            }
        }
        return null;
    }

    /** The reply to a request whose session is gone (or never was). */
    static Reply expired() {
        return fail(30006, "登录已失效，请重新登录");
    }

    private Reply userSections(Request r) {
        JsonObject doctor = currentDoctor(r);
        if (doctor == null) {
            return expired();
        }
        JsonArray mine = new JsonArray();
        for (JsonElement id : doctor.getAsJsonArray("sections")) {
            for (JsonElement s : data.getAsJsonArray("sections")) {
                if (id.getAsString().equals(s.getAsJsonObject().get("id").getAsString())) {
                    mine.add(s);
                }
            }
        }
        return ok(mine);
    }
}
