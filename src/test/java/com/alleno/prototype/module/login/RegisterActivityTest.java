/*
 * Covers registration as reached from the login screen's register link, using the fake server's
 * SMS codes, captchas and doctor records. A test types a phone number, asks for a code, and fills
 * the employee id, code and password before clicking done. The outcome is read back from the
 * server through AccountRoutes, from the session, and from the login screen's fields, which
 * registration fills on success. A captcha switch in the server config places a dialog before the
 * SMS request, and it must be set before Splash loads the config.
 */
package com.alleno.prototype.module.login;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;
import session.UserSession;

@RunWith(ServerTestRunner.class)
public class RegisterActivityTest {
    /**
     * Every test registers this number; the server's codes, captchas and doctor records are looked
     * up by it.
     */
    private static final String PHONE = "13800000099";

    private LoginActivity openLogin() throws Exception {
        Intent login = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    /** The register screen as the login screen's register link opens it. */
    private RegisterActivity openRegister(LoginActivity login) throws Exception {
        // The register link starts RegisterActivity from the login screen, so its Intent is taken
        // from that screen rather than built by hand.
        login.findViewById(R.id.tv_register).performClick();
        Intent register = nextScreen(login);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
    }

    /**
     * Fills the employee id (account), code and password, then submits with the done button.
     */
    private static void type(RegisterActivity activity, String account, String code, String pwd) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.tv_activity_done).performClick();
    }

    @Test
    public void registerCreatesDoctorAndFillsLogin() throws Exception {
        LoginActivity login = openLogin();
        RegisterActivity activity = openRegister(login);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        // The phone field must be filled before the click because the code request is sent for
        // that number.
        activity.findViewById(R.id.tv_resend).performClick();
        HospitalServer server = ServerTestRunner.server();
        assertTrue(waitFor(() -> server.smsCodes.containsKey(PHONE)));

        type(activity, "D2001", server.smsCodes.get(PHONE), "Doctor_2024_abc");
        // Success shows as the register screen finishing itself once the server has answered.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("D2001", AccountRoutes.doctorField(server, PHONE, "employee_id"));
        // The server stores the password in lower case: "Doctor_2024_abc" is typed and
        // "doctor_2024_abc" is kept.
        assertEquals("doctor_2024_abc", AccountRoutes.doctorField(server, PHONE, "password"));
        // Registration also leaves an access token in the session.
        assertNotNull(UserSession.getInstance().getAccessToken(activity));
        // The login screen, still open underneath, receives the new account and the password
        // exactly as typed, in its original case.
        assertEquals("D2001", ((EditText) login.findViewById(R.id.edit_account)).getText().toString());
        assertEquals("Doctor_2024_abc", ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());
    }

    @Test
    public void captchaComesBeforeTheSmsCode() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        // The switch is set before openLogin because Splash reads the config while the login
        // screen is being reached; setting it later would have no effect on this run.
        AccountRoutes.setConfig(server, "caring.sms.captcha.enabled", "true");
        RegisterActivity activity = openRegister(openLogin());
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_resend).performClick();
        assertTrue(waitFor(() -> server.captchas.containsKey(PHONE)));
        // With the captcha on, the resend click only fetches a captcha and shows a dialog, so no
        // SMS code exists yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(server.smsCodes.containsKey(PHONE));

        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(server.captchas.get(PHONE));
        dialog.findViewById(R.id.bt_ok).performClick();
        assertTrue(waitFor(() -> server.smsCodes.containsKey(PHONE)));
        assertTrue(waitFor(() -> !dialog.isShowing()));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        RegisterActivity activity = openRegister(openLogin());
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_resend).performClick();
        HospitalServer server = ServerTestRunner.server();
        assertTrue(waitFor(() -> server.smsCodes.containsKey(PHONE)));
        // Picks a code that cannot match. If the real code is 000000 the test types 111111,
        // otherwise it types 000000.
        String wrong = server.smsCodes.get(PHONE).equals("000000") ? "111111" : "000000";

        type(activity, "D2001", wrong, "Doctor_2024_abc");
        assertTrue(waitFor(() -> "验证码错误".equals(latestToast())));
        assertFalse(activity.isFinishing());
        // No id for this phone means the server created no doctor record.
        assertNull(AccountRoutes.doctorField(server, PHONE, "id"));
    }
}
