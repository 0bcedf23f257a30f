/*
 * Drives the login screen against the fake server that ServerTestRunner provides, reaching it as
 * the app does: SplashActivity is built first and the Intent it fires becomes the login activity's
 * Intent. Each test fills the account and password fields, or the SMS code, and clicks the next
 * button. It then reads the Intent the activity started, through nextScreen, to see where the
 * server's answer led. A good sign-in is checked through UserSession and SpUtils. A refused one
 * must start no screen and leave no user.
 */
package com.alleno.prototype.module.login;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;

import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.security_verify.VerifyCodeActivity;
import com.alleno.prototype.module.setting.activity.DeviceBindActivity;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;
import session.UserSession;

@RunWith(ServerTestRunner.class)
public class LoginActivityTest {

    /** The login screen as the app opens it: from Splash, after the remote config is loaded. */
    private LoginActivity openLogin() throws Exception {
        // Splash must run first because it loads the remote config. Reusing its Intent gives the
        // login activity the same extras the app would pass.
        Intent login = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    /**
     * Both fields are set before the click because the click handler reads them at that moment.
     */
    private static void signIn(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.edit_account)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(password);
        activity.findViewById(R.id.tv_activity_next).performClick();
    }

    @Test
    public void passwordLoginStoresSessionAndOpensHome() throws Exception {
        LoginActivity activity = openLogin();
        signIn(activity, "zhangwei", "heart2024");

        Intent home = nextScreen(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // One successful password login fills three stores: the user bean in UserSession, the IM
        // account, and the typed account name under the user_name preference.
        assertEquals("张伟", UserSession.getUserAs(SessionResult.UserBean.class).getName());
        assertEquals("1245_zhangwei", UserSession.getInstance().getNimAccount(activity));
        assertEquals("zhangwei", SpUtils.get(activity, "user_name", ""));
    }

    @Test
    public void smsLoginWithTheSentCode() throws Exception {
        LoginActivity activity = openLogin();
        EditText account = activity.findViewById(R.id.edit_account);
        account.setText("13800000001");
        // The screen is switched to SMS mode first. The resend button then requests a code for the
        // number in the account field, and the fake server records it in smsCodes, keyed by that
        // number.
        activity.findViewById(R.id.tv_switch_login_way).performClick();
        activity.findViewById(R.id.tv_resend).performClick();
        // The code request is asynchronous, so waitFor polls until the server has recorded it.
        assertTrue(waitFor(() -> ServerTestRunner.server().smsCodes.containsKey("13800000001")));

        EditText code = activity.findViewById(R.id.edit_code);
        // The code is read back from the server's record rather than hard-coded, so it always
        // matches what the server generated.
        code.setText(ServerTestRunner.server().smsCodes.get("13800000001"));
        activity.findViewById(R.id.tv_activity_next).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void unfinishedSignInsGoOnWhereTheServerSays() throws Exception {
        // One activity serves three sign-ins. Each seeded account gets a different
        // unfinished-state answer from the server, and each answer leads to a different screen.
        LoginActivity activity = openLogin();
        signIn(activity, "liuyang", "anything");
        Intent firstPassword = nextScreen(activity);
        assertEquals(VerifyCodeActivity.class.getName(), firstPassword.getComponent().getClassName());
        // The first-password case reaches the verify screen with resetPwdMode set to true.
        assertTrue(firstPassword.getBooleanExtra("resetPwdMode", false));

        signIn(activity, "lina", "lung2024");
        Intent newDevice = nextScreen(activity);
        assertEquals(VerifyCodeActivity.class.getName(), newDevice.getComponent().getClassName());
        // The new-device case also reaches the verify screen, but is handed LoginActivity as its
        // target_class extra instead.
        assertEquals(LoginActivity.class, newDevice.getSerializableExtra("target_class"));

        signIn(activity, "wangfang", "child2024");
        assertEquals(DeviceBindActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity activity = openLogin();
        signIn(activity, "zhangwei", "wrong-password");

        // The refusal appears only as a toast carrying the server's message; waitFor polls until
        // it is the latest toast.
        assertTrue(waitFor(() -> "用户名或密码错误".equals(latestToast())));
        // A null from getNextStartedActivity means no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserSession.hasUser());
    }
}
