/*
 * Walks the whole first-password path: a sign-in that the server answers with the first-password
 * state, then the verify screen with its SMS code, then ResetNewPwdActivity. The new password is
 * typed twice and checked in the doctor record on the server and in the login screen's fields. The
 * login activity is kept in a field because the success check looks at it after the new-password
 * screen has finished.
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
import com.alleno.prototype.module.security_verify.VerifyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;

/** The first password: sign-in answers 30020, the phone is checked, then the password is set. */
@RunWith(ServerTestRunner.class)
public class ResetNewPwdActivityTest {
    /**
     * The number the server holds for the first-password account; the verify screen's SMS code is
     * recorded under it.
     */
    private static final String PHONE = "13800000004";

    /**
     * Kept so a test can read the login screen's password field after ResetNewPwdActivity
     * finishes.
     */
    private LoginActivity login;

    private ResetNewPwdActivity openNewPwd() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        Intent loginIntent = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText("liuyang");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("anything");
        login.findViewById(R.id.tv_activity_next).performClick();

        Intent verify = nextScreen(login);
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        VerifyCodeActivity verifyActivity = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        // No button is clicked here: the verify screen requests the code by itself as it opens,
        // and the test only waits for the server to record it.
        assertTrue(waitFor(() -> server.smsCodes.containsKey(PHONE)));
        ((EditText) verifyActivity.findViewById(R.id.edit_code)).setText(server.smsCodes.get(PHONE));
        verifyActivity.findViewById(R.id.tv_activity_next).performClick();

        Intent newPwd = nextScreen(verifyActivity);
        assertEquals(ResetNewPwdActivity.class.getName(), newPwd.getComponent().getClassName());
        return Robolectric.buildActivity(ResetNewPwdActivity.class, newPwd).setup().get();
    }

    private static void type(ResetNewPwdActivity activity, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.edit_pwdconfirm)).setText(confirm);
        // The done button reads both fields, so they are set first.
        activity.findViewById(R.id.tv_activity_done).performClick();
    }

    @Test
    public void firstPasswordIsStoredAndHandedToLogin() throws Exception {
        ResetNewPwdActivity activity = openNewPwd();
        type(activity, "Bones_2025_ok", "Bones_2025_ok");

        assertTrue(waitFor(activity::isFinishing));
        HospitalServer server = ServerTestRunner.server();
        // The stored password is the typed one in lower case, and password_init turns from "false"
        // to "true".
        assertEquals("bones_2025_ok", AccountRoutes.doctorField(server, "liuyang", "password"));
        assertEquals("true", AccountRoutes.doctorField(server, "liuyang", "password_init"));
        // The login screen receives the new password in its original case, ready for the next
        // sign-in.
        assertEquals("Bones_2025_ok", ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());
    }

    @Test
    public void mismatchIsRefused() throws Exception {
        ResetNewPwdActivity activity = openNewPwd();
        type(activity, "Bones_2025_ok", "Bones_2025_no");

        // The mismatch is caught on the device. The toast is already there right after the click
        // with no waiting, and password_init on the server stays "false".
        assertEquals("两次密码不一致", latestToast());
        assertFalse(activity.isFinishing());
        assertEquals("false", AccountRoutes.doctorField(ServerTestRunner.server(), "liuyang", "password_init"));
    }
}
