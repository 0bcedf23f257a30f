/*
 * Opens the H5 container the way the app's pages do and plays the part of a page's dsbridge
 * script. The bridge object that the container registers on its web view is called through
 * reflection. Each call returns a JSON answer with a code at once. Any later answer reaches the
 * page as JavaScript evaluated on the web view, which a test reads after idling the main looper.
 * The helpers openPage and call are public static so other tests can use them, and openPage
 * records the activity in a static field for tests that act on the activity itself.
 */
package com.alleno.prototype.module.mdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.config.RouterHelper;
import com.alleno.prototype.room.RoomDbApp;
import server.ServerTestRunner;
import session.UserSession;

/** The H5 container as the app opens it (route /hybrid/web_activity) and the bridge that its pages call. */
@RunWith(ServerTestRunner.class)
public class MDTWebActivityTest {

    /**
     * Set by every openPage so a test can press back on the container or check whether it is
     * finishing.
     */
    private static MDTWebActivity opened;

    /** Opens url the way the app's pages do (RouterHelper.openWebActivity) and answers the container's web view. */
    public static WebView openPage(String url) {
        // RouterHelper starts the activity from the application, so the started Intent is read
        // from the application's shadow rather than from an activity.
        RouterHelper.openWebActivity(url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MDTWebActivity.class.getName(), intent.getComponent().getClassName());
        MDTWebActivity activity = Robolectric.buildActivity(MDTWebActivity.class, intent).setup().get();
        opened = activity;
        // The page lives in the HybridWebFragment placed in R.id.container; its bridge view is the
        // WebView the tests call into.
        return ((HybridWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getBridgeView();
    }

    /** What a page's dsbridge.js does: calls the native method with its arguments and a callback name. */
    public static String call(WebView web, String method, Object data, String callback) throws Exception {
        // The shadow keeps the interfaces added with addJavascriptInterface; dsbridge registers
        // its interface under the name _dsbridge.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible allows the reflective call even when the interface's class is not public.
        call.setAccessible(true);
        // The arguments are packed as dsbridge pages pack them: the payload under data and the
        // callback name under _dscbstub. A null callback means no asynchronous answer is expected.
        JSONObject args = new JSONObject().put("data", data).put("_dscbstub", callback);
        return (String) call.invoke(bridge, method, args.toString());
    }

    @Test
    public void loadsTheAppsPageFromTheH5Server() throws Exception {
        WebView web = openPage("https://portal.example:29081/front/ehospital-doctor-front/#/schedule");
        // The URL's host and port are replaced by the server.url property, while the path and
        // fragment are kept.
        assertEquals(System.getProperty("server.url") + "front/ehospital-doctor-front/#/schedule", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageGetsTheSessionTokenThroughTheBridge() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        WebView web = openPage("https://portal.example:29081/front/ehospital-doctor-front/#/schedule");
        // Code 0 only acknowledges the call; the token arrives later, after the main looper runs,
        // as a try{cb1(...)} script carrying the session's access token as data.
        assertEquals(0, new JSONObject(call(web, "getToken", null, "cb1")).getInt("code"));
        ShadowLooper.idleMainLooper();
        String token = UserSession.getInstance().getAccessToken(RuntimeEnvironment.getApplication());
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer.startsWith("try{cb1(") && answer.contains("\"data\":\"" + token + "\""));
    }

    @Test
    public void pageKeepsItsLocalDataInTheAppsDatabase() throws Exception {
        WebView web = openPage("https://portal.example:29081/front/ehospital-doctor-front/#/schedule");
        // The object's values are stored one row per key in the local-data table, and the boolean
        // is kept as the string "true".
        call(web, "setLocalData", new JSONObject().put("draft", "术后第三天复查").put("reviewed", true), "cb1");
        ShadowLooper.idleMainLooper();
        assertEquals("术后第三天复查", RoomDbApp.Companion.getDatabase().getLocalDataDao().getByKey("draft").getValue());
        assertEquals("true", RoomDbApp.Companion.getDatabase().getLocalDataDao().getByKey("reviewed").getValue());
        call(web, "getLocalData", "draft", "cb2");
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer.startsWith("try{cb2(") && answer.contains("术后第三天复查"));
    }

    @Test
    public void backGoesToThePageOnceItAsksForIt() throws Exception {
        WebView web = openPage("https://portal.example:29081/front/ehospital-doctor-front/#/schedule");
        // After the page has initialised the bridge and registered a back handler with setGoBack,
        // a back press calls the page's goBack with the given page value instead of finishing the
        // container.
        call(web, "_dsb.dsinit", null, null);
        call(web, "setGoBack", new JSONObject().put("page", "list"), null);
        opened.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(opened.isFinishing());
        String handler = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(handler.contains("\"method\":\"goBack\"") && handler.contains("list"));
    }

    @Test
    public void callWithBadArgumentsAnswersAnError() throws Exception {
        WebView web = openPage("https://portal.example:29081/front/ehospital-doctor-front/#/schedule");
        // Data that is not a JSON object gets code -1 in the synchronous answer.
        assertEquals(-1, new JSONObject(call(web, "setSessionData", "not an object", "cb1")).getInt("code"));
    }

    @Test
    public void waitingTokenRefreshesShareOneRequest() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        WebView web = openPage("https://portal.example:29081/front/ehospital-doctor-front/#/schedule");
        // Both refreshes are requested before either is answered.
        call(web, "refreshToken", null, "cb1");
        call(web, "refreshToken", null, "cb2");
        List<String> answers = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks are run one at a time because the shadow keeps only the last evaluated script.
        // Idling everything at once could overwrite cb1's answer with cb2's. The loop allows at
        // most 200 rounds of 20 ms, about 4 s, for the network thread.
        for (int i = 0; i < 200 && answers.size() < 2; i++) {
            while (!looper.isIdle()) {
                looper.runOneTask();
                String js = shadowOf(web).getLastEvaluatedJavascript();
                if (js != null && !answers.contains(js)) {
                    answers.add(js);
                }
            }
            Thread.sleep(20);
        }
        String token = UserSession.getInstance().getAccessToken(RuntimeEnvironment.getApplication());
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).startsWith("try{cb1(") && answers.get(0).contains(token));
        assertTrue(answers.get(1).startsWith("try{cb2(") && answers.get(1).contains(token));
        // Both callbacks carry the same new token, yet the server saw exactly one refresh request.
        assertEquals(1, ServerTestRunner.server().log.stream().filter(l -> l.equals("POST /auth/token/refresh")).count());
    }
}
