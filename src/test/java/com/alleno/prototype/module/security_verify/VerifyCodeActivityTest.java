/*
 * Exercises the SMS code screen against the in-process hospital server. The server records each
 * code it sends in smsCodes, keyed by phone number, so a test waits for the code to appear and
 * then types it back. setUp fixes the device's ANDROID_ID and reaches the login screen through the
 * splash screen. The first test comes from a login on a new device with resetPwdMode true. The
 * other two start the screen directly with a saved user whose phone is LINA.
 */
package com.alleno.prototype.module.security_verify;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.rxbus.RxBus;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.network.model.SessionResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;
import session.UserSession;

@RunWith(ServerTestRunner.class)
public class VerifyCodeActivityTest {
    /**
     * lina's phone; smsCodes is keyed by this number.
     */
    private static final String LINA = "13800000002";

    /**
     * Written as ANDROID_ID in setUp, and after the code is accepted it is expected among lina's
     * devices on the server.
     */
    private static final String DEVICE = "5f2a9c01d4e7b836";
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // This phone's id, as every phone has one; then the app starts and loads its remote config.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // The login screen is built from the splash screen's next intent, so it starts the way the
        // app launches it.
        login = Robolectric.buildActivity(LoginActivity.class, nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
    }

    /** Password reset mode: lina signs in on a new device (30400) and checks her phone. */
    @Test
    public void newDeviceSignInIsFinishedByTheCode() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        ((EditText) login.findViewById(R.id.edit_account)).setText("lina");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("lung2024");
        // Signing in from an unknown device leads to the verify screen, in password reset mode,
        // instead of home.
        login.findViewById(R.id.tv_activity_next).performClick();

        Intent verify = nextScreen(login);
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        assertTrue(verify.getBooleanExtra("resetPwdMode", false));
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        // The code is sent after the screen starts, so the test waits for it before reading it.
        assertTrue(waitFor(() -> server.smsCodes.containsKey(LINA)));
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.smsCodes.get(LINA));
        activity.findViewById(R.id.tv_activity_next).performClick();

        assertTrue(waitFor(activity::isFinishing));
        // Home is expected among the screens started from the login activity once the code is
        // accepted.
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertTrue(AccountRoutes.devices(server, "lina").contains(DEVICE));
    }

    /** Device verification mode for the device binding screen: the checked phone is announced. */
    @Test
    public void deviceVerificationPostsTheEvent() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        // A saved user with lina's phone; the code in this mode goes to that phone, which is why
        // the wait below is on LINA.
        SessionResult.UserBean user = new SessionResult.UserBean();
        user.setId("102");
        user.setPhone(LINA);
        UserSession.saveUser(user);
        List<String> events = new ArrayList<>();
        // Collects the id of each EventAction posted on the bus. It subscribes before the screen
        // is built, so no event is missed.
        RxBus.getInstance().toObservable(EventAction.class).subscribe(e -> events.add(e.id));

        Bundle bundle = new Bundle();
        // target_class names the device binding screen as the caller; for it, success is expected
        // to post EventBindDeviceVerify and finish.
        bundle.putSerializable("target_class", com.alleno.prototype.module.setting.activity.DeviceBindActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("resetPwdMode", false);
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> server.smsCodes.containsKey(LINA)));
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.smsCodes.get(LINA));
        activity.findViewById(R.id.tv_activity_next).performClick();

        assertTrue(waitFor(() -> events.contains("EventBindDeviceVerify")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeIsRefusedAndUsedUp() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        SessionResult.UserBean user = new SessionResult.UserBean();
        user.setId("102");
        user.setPhone(LINA);
        UserSession.saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class);
        intent.putExtra("resetPwdMode", false);
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> server.smsCodes.containsKey(LINA)));
        String right = server.smsCodes.get(LINA);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(right.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.tv_activity_next).performClick();

        assertTrue(waitFor(() -> "验证码错误".equals(latestToast())));
        // A wrong code leaves the screen open.
        assertFalse(activity.isFinishing());
        // The server drops the code after one wrong try, so it can't be retried.
        assertFalse(server.smsCodes.containsKey(LINA));
    }
}
