/*
 * Checks where SplashActivity sends the user after loading the remote config. It goes to the
 * statement screen when the terms are not yet accepted, to login when they are accepted with no
 * stored user, and to home when a user and IM credentials are saved. When the config request
 * fails, a retry dialog appears, and the app moves on once the request succeeds. Each test starts
 * with the terms flag cleared, and a test sets it again where acceptance is needed.
 */
package com.alleno.prototype.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.setting.activity.StatementActivity;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTestRunner;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import session.UserSession;

@RunWith(ServerTestRunner.class)
public class SplashActivityTest {

    @Before
    public void firstStart() {
        // Runs before every test, so any test that needs accepted terms sets sp1 back to true
        // itself.
        SpUtils.put(null, "sp1", false); // the terms not yet accepted
    }

    private Intent launch() throws InterruptedException {
        // Builds Splash and returns the Intent of the screen it opened next.
        return nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void firstStartAsksForConsentBeforeLogin() throws Exception {
        Intent next = launch();
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());
        // The statement screen is given "login" under INTENT_KEY.
        assertEquals("login", next.getStringExtra("INTENT_KEY"));
        // The config request happens even on first start, before consent is given.
        assertTrue(ServerTestRunner.server().log.contains("GET /app/config/params"));
    }

    @Test
    public void consentWithoutUserOpensLogin() throws Exception {
        SpUtils.put(null, "sp1", true);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void signedInUserOpensHome() throws Exception {
        SpUtils.put(null, "sp1", true);
        // Counts as signed in: a saved user bean together with an IM account and token.
        SessionResult.UserBean user = new SessionResult.UserBean();
        user.setId("101");
        user.setName("张伟");
        UserSession.saveUser(user);
        UserSession.getInstance().setNimAccount(null, "1245_zhangwei");
        UserSession.getInstance().setNimToken(null, "token");
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void configOutageOffersRetryThenGoesOn() throws Exception {
        // The outages map makes the fake server answer this route with status 500.
        ServerTestRunner.server().outages.put("GET /app/config/params", 500);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("初始化配置异常,请检查网络后重试",
                ((TextView) dialog.findViewById(R.id.tv_custom_dialog_content)).getText().toString());
        // peekNextStartedActivity looks without consuming, so nothing may have been started while
        // the dialog is up.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // The outage is cleared before confirming, so the retry succeeds. Because sp1 is still
        // false from the @Before step, the app then goes to the statement screen.
        ServerTestRunner.server().outages.clear();
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();
        assertEquals(StatementActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }
}
