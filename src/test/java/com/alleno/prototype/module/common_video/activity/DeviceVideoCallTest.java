/*
 * Drives device video calls end to end against the test runner's signalling server and HTTP
 * server. Every test builds HomeActivity signed in. The call tests use openHomeLoggedIn to wait
 * for this device's token and for the server to mark it online, then connectPatient to register
 * and log in a socket.io client as the caller. call then emits a videoCallNotification from that
 * client to the doctor's token, openDialog walks past the screens Home started before the call
 * dialog, and the caller's videoCallReturn answers collect in patientGot. setUp resets the video
 * server and grants audio and camera before each test, and tearDown turns DEVICE_CALLS off and
 * disconnects the caller.
 */
package com.alleno.prototype.module.common_video.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alleno.ccvideolibrary.service.FloatVideoWindowService;
import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.txutils.service.KeepAliveService;
import com.cyvofen.xksocket.XKVideoServLib;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.commonvideo.VideoCallManager;
import io.socket.client.IO;
import io.socket.client.Socket;
import server.ServerTestRunner;
import server.VideoRoutes;

/**
 * Device video calls over the signalling server: Home logs this device in (the 10 s login loop with
 * the backend's sign); a patient's device (a socket.io client here) calls, the doctor refuses or
 * accepts, and the call's RTC parameters bring up the call screen.
 */
@RunWith(ServerTestRunner.class)
public class DeviceVideoCallTest {
    /**
     * The caller's socket, set only by connectPatient; it stays null in tests that never connect a
     * caller, which is why tearDown checks it before disconnecting.
     */
    private Socket patient;
    /**
     * Appended from socket callbacks rather than the test thread, so a copy-on-write list lets the
     * test read it while it grows; the tests read index 0 as the doctor's first answer.
     */
    private final List<JsonObject> patientGot = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Reset first, because later checks read the server's log and its set of online tokens,
        // and each test logs its devices in afresh.
        ServerTestRunner.videoServer().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // The incoming-call tests switch this on before opening Home; switching it off here,
        // however the test ended, keeps it from carrying into the next test.
        Screens.setBuildSwitch("DEVICE_CALLS", false);
        if (patient != null) {
            patient.disconnect();
        }
    }

    @Test
    public void homeLogsTheDeviceInWithTheBackendsSign() throws Exception {
        // The returned token must appear in the server's log as the argument of a
        // deviceLoginEvent.
        String token = openHomeLoggedIn();
        assertTrue(ServerTestRunner.videoServer().log.contains("deviceLoginEvent " + token));

        // a login listener hears the server's answer
        List<Boolean> answers = new CopyOnWriteArrayList<>();
        // The listener records each login answer's success flag; the assertion only needs one true
        // among them.
        XKVideoServLib.getInstance().setLoginListener((success, message) -> answers.add(success));
        // Logs in again with the sign VideoRoutes gives for the same token, so the server must
        // accept the backend's sign for this device.
        XKVideoServLib.getInstance().loginWithSign(RuntimeEnvironment.getApplication(), VideoRoutes.signOf(token));
        assertTrue(waitFor(() -> answers.contains(true)));
    }

    @Test
    public void incomingCallRefused() throws Exception {
        // Set before openHomeLoggedIn, because Home is built inside that helper.
        Screens.setBuildSwitch("DEVICE_CALLS", true);
        String doctor = openHomeLoggedIn();
        // openHomeLoggedIn stores the Home it built in currentHome; the cast gets it back as a
        // HomeActivity.
        HomeActivity home = (HomeActivity) currentHome;
        String patientToken = connectPatient();
        call(patientToken, doctor);

        // openDialog skips the other screens Home started until it reaches the call dialog.
        CommonVideoDialogActivity dialog = openDialog(home);
        // The caller's name in this text comes from the message JSON that call() put in the
        // request.
        assertEquals("王芳 邀请您进行视频通话", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // v_answer_0 refuses: the caller's first answer below carries code 3001.
        dialog.findViewById(R.id.v_answer_0).performClick();

        // the answer comes from this device's token (not the app id)
        assertTrue(waitFor(() -> !patientGot.isEmpty()));
        assertEquals("3001", patientGot.get(0).get("code").getAsString());
        // The answer names the doctor's device token, the one openHomeLoggedIn returned, rather
        // than the empty app id.
        assertEquals(doctor, patientGot.get(0).get("deviceToken").getAsString());
        // Refusing also finishes the dialog.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void acceptedCallJoinsTheRoomTheCallerSends() throws Exception {
        Screens.setBuildSwitch("DEVICE_CALLS", true);
        String doctor = openHomeLoggedIn();
        HomeActivity home = (HomeActivity) currentHome;
        String patientToken = connectPatient();
        call(patientToken, doctor);
        CommonVideoDialogActivity dialog = openDialog(home);
        // v_answer_1 accepts: the caller's first answer is code 0.
        dialog.findViewById(R.id.v_answer_1).performClick();
        assertTrue(waitFor(() -> !patientGot.isEmpty()));
        assertEquals("0", patientGot.get(0).get("code").getAsString());

        // the caller sends the room's parameters: the doctor's call screen opens on them
        JsonObject info = new JsonObject();
        // The caller's room parameters mirror the request's fields. rtcInitParam carries roomId
        // 200001, which must later reach the backend as room_id.
        info.addProperty("appId", "");
        info.addProperty("brand", "tencent");
        info.addProperty("deviceToken", patientToken);
        info.addProperty("targetDeviceToken", doctor);
        info.add("rtcInitParam", JsonParser.parseString(
                "{\"sdkAppId\":\"1400000001\",\"userId\":\"1245_zhangwei\",\"userSig\":\"s\",\"roomId\":\"200001\"}"));
        patient.emit("videoInfoNotification", info.toString());
        // Home may start dialog screens first; the loop skips any class ending in DialogActivity
        // and stops at the first other screen or at null.
        Intent screen = nextScreen(home);
        while (screen != null && screen.getComponent().getClassName().endsWith("DialogActivity")) {
            screen = nextScreen(home);
        }
        assertEquals(TRTCMainActivity.class.getName(), screen.getComponent().getClassName());
        // Joining the room is also posted to the backend over HTTP; the bodies VideoRoutes records
        // must include the room id from rtcInitParam.
        assertTrue(waitFor(() -> VideoRoutes.posted(ServerTestRunner.server()).contains("\"room_id\":\"200001\"")));

        // in the room, the call reports its status (at once, then every 10 s) until hung up
        TRTCMainActivity call = Robolectric.buildActivity(TRTCMainActivity.class, screen).setup().get();
        assertTrue(waitFor(() -> ServerTestRunner.server().log.contains("POST /custom/message/video/status")));
        // Hanging up must finish the call screen.
        call.findViewById(R.id.tv_hangup).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void aRoomThatFailsToEnterEndsTheCall() throws Exception {
        // No device login or DEVICE_CALLS here: the test calls joinMeeting on the manager
        // directly.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // parameters without a room
        JsonObject param = JsonParser.parseString("{\"sdkAppId\":\"1400000001\",\"userId\":\"1245_zhangwei\",\"userSig\":\"s\",\"roomId\":\"\"}").getAsJsonObject();
        VideoCallManager.getInstance(home).joinMeeting(param, false);
        Intent screen = nextScreen(home);
        // Walks the screens Home started until the call screen's intent, or null.
        while (screen != null && !TRTCMainActivity.class.getName().equals(screen.getComponent().getClassName())) {
            screen = nextScreen(home);
        }
        TRTCMainActivity call = Robolectric.buildActivity(TRTCMainActivity.class, screen).setup().get();
        // The screen finishes by itself and shows the failure toast checked below.
        assertTrue(waitFor(call::isFinishing));
        assertEquals("进入视频房间失败", Screens.latestToast());
    }

    @Test
    public void theCallFloatsWithItsKeepAliveAndATapGoesBack() throws Exception {
        // Overlays are allowed, so the floating window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        JsonObject param = JsonParser.parseString("{\"sdkAppId\":\"1400000001\",\"userId\":\"1245_zhangwei\",\"userSig\":\"s\",\"roomId\":\"200002\"}").getAsJsonObject();
        VideoCallManager.getInstance(home).joinMeeting(param, false);
        Intent screen = nextScreen(home);
        while (screen != null && !TRTCMainActivity.class.getName().equals(screen.getComponent().getClassName())) {
            screen = nextScreen(home);
        }
        TRTCMainActivity call = Robolectric.buildActivity(TRTCMainActivity.class, screen).setup().get();
        // Runs the main looper's pending tasks before the float button is tapped.
        ShadowLooper.idleMainLooper();
        call.findViewById(R.id.tv_float).performClick();

        List<String> services = new java.util.ArrayList<>();
        Intent service = null;
        // Drains every service start the app recorded. It keeps all class names and the last
        // FloatVideoWindowService intent, since the keep-alive service must be among them too.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getClassName());
            service = FloatVideoWindowService.class.getName().equals(i.getComponent().getClassName()) ? i : service;
        }
        assertTrue(services.contains(KeepAliveService.class.getName()));
        // The float service is created from its recorded intent; its window is then read back from
        // the shadow WindowManager.
        Robolectric.buildService(FloatVideoWindowService.class, service).create();
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // The most recently added window view is taken as the float window.
        View window = windows.get(windows.size() - 1);
        // a video call: the window shows the picture
        assertEquals(View.VISIBLE, window.findViewById(com.alleno.ccvideolibrary.R.id.float_video_view).getVisibility());
        // Tapping the window's root must start the call screen again; intents without a component
        // are skipped while searching.
        window.findViewById(com.alleno.ccvideolibrary.R.id.fl_root).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (back != null && (back.getComponent() == null || !TRTCMainActivity.class.getName().equals(back.getComponent().getClassName()))) {
            back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(back != null);
    }

    /**
     * Written by openHomeLoggedIn so tests can reach the Home it built; declared as Object and
     * cast back by its readers.
     */
    private Object currentHome;

    /** Home after sign-in, this device registered and logged in; its device token. */
    private String openHomeLoggedIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        currentHome = home;
        // the register answer (one that the stand-in held comes with its next ping, within a second)
        assertTrue(waitFor(() -> XKVideoServLib.getInstance().getDeviceToken(home, "") != null));
        String token = XKVideoServLib.getInstance().getDeviceToken(home, "");
        // Home starts the login loop 2 s after it opens
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> ServerTestRunner.videoServer().isOnline(token)));
        return token;
    }

    /** A patient's device: registered and logged in on the signalling server; its device token. */
    private String connectPatient() throws Exception {
        // The signalling server's address comes from the video.url system property.
        patient = IO.socket(System.getProperty("video.url"));
        List<String> token = new CopyOnWriteArrayList<>();
        // The register answer is a JSON string; its deviceToken becomes this caller's token.
        patient.on("registerReturn", args -> token.add(JsonParser.parseString((String) args[0]).getAsJsonObject().get("deviceToken").getAsString()));
        patient.on("videoCallReturn", args -> patientGot.add(JsonParser.parseString((String) args[0]).getAsJsonObject()));
        // Registration is emitted only once the socket reports a connection, with an empty app id
        // and clientType 4.
        patient.on(Socket.EVENT_CONNECT, args -> patient.emit("registerEvent", "{\"appId\":\"\",\"clientType\":4}"));
        patient.connect();
        // Three waits in a row give the register answer more time than one wait would; the
        // assertion fails only if all three come back false.
        assertTrue(waitFor(() -> !token.isEmpty()) || waitFor(() -> !token.isEmpty()) || waitFor(() -> !token.isEmpty()));
        // Logs in with the sign VideoRoutes issues for the new token; the server must then list
        // that token as online before it is returned.
        patient.emit("deviceLoginEvent", "{\"appId\":\"\",\"clientType\":4,\"deviceToken\":\"" + token.get(0)
                + "\",\"sign\":\"" + VideoRoutes.issueSign(token.get(0)) + "\"}");
        assertTrue(waitFor(() -> ServerTestRunner.videoServer().isOnline(token.get(0))));
        return token.get(0);
    }

    /**
     * Builds the call request: caller and target tokens, brand tencent, an empty app id, and a
     * message that is itself a JSON string holding the caller's name.
     */
    private void call(String from, String to) {
        JsonObject request = new JsonObject();
        request.addProperty("appId", "");
        request.addProperty("brand", "tencent");
        request.addProperty("deviceToken", from);
        request.addProperty("targetDeviceToken", to);
        request.addProperty("message", "{\"name\":\"王芳\"}");
        patient.emit("videoCallNotification", request.toString());
    }

    /** The call dialog that Home opened (past the gesture lock that it opens first). */
    private static CommonVideoDialogActivity openDialog(HomeActivity home) throws Exception {
        // nextScreen returns the screens Home started, one per call; earlier ones such as the
        // gesture lock are skipped until the dialog's class appears.
        Intent intent = nextScreen(home);
        while (intent != null && !CommonVideoDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextScreen(home);
        }
        assertEquals(CommonVideoDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonVideoDialogActivity.class, intent).setup().get();
    }
}
