/*
 * Covers the forgot-password screen as opened from login, where the typed account is handed over
 * as the phone number. A test asks for an SMS code, waits until the screen accepts codes, types
 * the code and the new password twice, and submits. Results are read from the toast, from the
 * screen finishing, and from the server's doctor record and request log.
 */
package com.alleno.prototype.module.login;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;

@RunWith(ServerTestRunner.class)
public class ResetPwdActivityTest {

    /** The screen as the login screen's "forgot password" opens it, with the typed account as phone. */
    private ResetPwdActivity openReset(String phone) throws Exception {
        // The login screen comes from Splash so the remote config is loaded, as in the app.
        Intent loginIntent = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        login.findViewById(R.id.tv_forget_passwd).performClick();
        Intent reset = nextScreen(login);
        assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen gets the login screen's account text unchanged as its phone extra.
        assertEquals(phone, reset.getStringExtra("phone"));
        return Robolectric.buildActivity(ResetPwdActivity.class, reset).setup().get();
    }

    /**
     * Requests the code, waits for it and for the screen's countdown to begin, then fills the code
     * and both password fields and submits.
     */
    private static void sendCodeAndType(ResetPwdActivity activity, String phone, String pwd, String rePwd) throws Exception {
        HospitalServer server = ServerTestRunner.server();
        activity.findViewById(R.id.tv_resend).performClick();
        assertTrue(waitFor(() -> server.smsCodes.containsKey(phone)));
        // The screen takes codes once it has the server's answer (the countdown then runs).
        assertTrue(waitFor(() -> !activity.findViewById(R.id.tv_resend).isClickable()));
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.smsCodes.get(phone));
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.edit_re_pwd)).setText(rePwd);
        // Submitting sends the reset request only when both passwords match.
        activity.findViewById(R.id.tv_activity_done).performClick();
    }

    @Test
    public void resetChangesThePassword() throws Exception {
        ResetPwdActivity activity = openReset("13800000001");
        sendCodeAndType(activity, "13800000001", "Heart_2025_new", "Heart_2025_new");

        assertTrue(waitFor(activity::isFinishing));
        assertEquals("密码修改成功", latestToast());
        // The stored password is the typed one in lower case, under the account whose phone was
        // used.
        assertEquals("heart_2025_new", AccountRoutes.doctorField(ServerTestRunner.server(), "zhangwei", "password"));
    }

    @Test
    public void unknownPhoneIsSaid() throws Exception {
        ResetPwdActivity activity = openReset("13800000077");
        // An unknown number still gets a code from the server, since sendCodeAndType waits for it,
        // but the reset request itself is refused with the server's message.
        sendCodeAndType(activity, "13800000077", "Heart_2025_new", "Heart_2025_new");

        assertTrue(waitFor(() -> "该手机号不存在".equals(latestToast())));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mismatchedPasswordsAreNotSent() throws Exception {
        ResetPwdActivity activity = openReset("13800000001");
        sendCodeAndType(activity, "13800000001", "Heart_2025_new", "Heart_2025_other");

        // The mismatch is caught on the device. The toast comes from the app's string resource,
        // the log shows no PUT to the reset route, and the seeded password is untouched.
        assertEquals(activity.getString(R.string.find_pwd_empty_pwd_diff), latestToast());
        assertFalse(ServerTestRunner.server().log.contains("PUT /auth/password/reset"));
        assertEquals("heart2024", AccountRoutes.doctorField(ServerTestRunner.server(), "zhangwei", "password"));
    }
}
