/*
 * Tests device binding during sign-in against the test HospitalServer. setUp fixes the phone's
 * Android id and runs the splash screen through to the login screen. signInAndBind signs in an
 * account on this unbound device, presses bind on DeviceBindActivity and enters the SMS code the
 * server recorded. Below the device limit the device is bound and Home follows. At the limit the
 * login goes to the apply screen, whose picker unbinds the chosen device and files an application.
 * openApply builds the apply screen directly from a saved user, to check confirming with nothing
 * picked.
 */
package com.alleno.prototype.module.setting.activity;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.security_verify.VerifyCodeActivity;
import com.alleno.prototype.widget.MultiChooseDialog;
import com.alleno.txutils.network.model.SessionResult;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;
import session.UserSession;

@RunWith(ServerTestRunner.class)
public class DeviceBindActivityTest {

    /**
     * The id that binding records for this phone; the first test looks for it in the account's
     * device list.
     */
    private static final String DEVICE = "5f2a9c01d4e7b836";
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // This phone's id, as every phone has one; then the app starts and loads its remote config.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // The splash screen starts the login screen, which is built from that started intent.
        login = Robolectric.buildActivity(LoginActivity.class, nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
    }

    /** wangfang signs in on a new device (30401) and binds it after the SMS check. */
    private void signInAndBind() throws Exception {
        // The server records SMS codes and device data, so the helper reads them back from it.
        HospitalServer server = ServerTestRunner.server();
        ((EditText) login.findViewById(R.id.edit_account)).setText("wangfang");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("child2024");
        login.findViewById(R.id.tv_activity_next).performClick();

        Intent bind = nextScreen(login);
        assertEquals(DeviceBindActivity.class.getName(), bind.getComponent().getClassName());
        DeviceBindActivity activity = Robolectric.buildActivity(DeviceBindActivity.class, bind).setup().get();
        // Binding first requires the SMS check on VerifyCodeActivity.
        activity.findViewById(R.id.tv_bind).performClick();
        Intent verify = nextScreen(activity);
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        VerifyCodeActivity verifyActivity = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        // The server stores the sent code under the account's phone number once the verify screen
        // asks for it, so the code is awaited before it is read.
        assertTrue(waitFor(() -> server.smsCodes.containsKey("13800000003")));
        ((EditText) verifyActivity.findViewById(R.id.edit_code)).setText(server.smsCodes.get("13800000003"));
        // Submitting the code completes the bind, after which the login screen moves on to its
        // next screen.
        verifyActivity.findViewById(R.id.tv_activity_next).performClick();
    }

    @Test
    public void bindThisDeviceThenSignIn() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        signInAndBind();
        // After binding, the login screen goes to Home.
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        // Two devices afterwards means the account had one bound before and this phone was added.
        assertEquals(2, AccountRoutes.devices(server, "wangfang").size());
        assertTrue(AccountRoutes.devices(server, "wangfang").contains(DEVICE));
    }

    /**
     * Saves a user's id and phone in UserSession, so the screen has an account without signing in.
     */
    private DeviceBindActivity openApply() {
        SessionResult.UserBean user = new SessionResult.UserBean();
        user.setId("102");
        user.setPhone("13800000002");
        UserSession.saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class);
        // Both extras set to false open the screen at the apply step, so pressing tv_bind shows
        // the device picker.
        intent.putExtra("selfNewDevice", false);
        intent.putExtra("needVerifySMS2Bind", false);
        return Robolectric.buildActivity(DeviceBindActivity.class, intent).setup().get();
    }

    /**
     * Waits until the latest dialog is a MultiChooseDialog and is showing, then returns it.
     */
    private static MultiChooseDialog picker() throws InterruptedException {
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof MultiChooseDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return (MultiChooseDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * At the device limit the bind leaves this device unbound, so sign-in turns to applying for a new device: the
     * bound devices are offered; the one picked is unbound and the application sent.
     */
    @Test
    public void applyAtTheLimitUnbindsThePickedDevice() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        // Binds a second device first, so the account is at the limit and signing in leads to the
        // apply screen.
        AccountRoutes.bindDevice(server, "wangfang", "tablet-of-wangfang");
        signInAndBind();
        Intent apply = nextScreen(login);
        assertEquals(DeviceBindActivity.class.getName(), apply.getComponent().getClassName());
        DeviceBindActivity activity = Robolectric.buildActivity(DeviceBindActivity.class, apply).setup().get();
        // The button's label shows the screen is in apply mode.
        assertEquals("申请绑定新设备", ((TextView) activity.findViewById(R.id.tv_bind)).getText().toString());
        activity.findViewById(R.id.tv_bind).performClick();

        MultiChooseDialog dialog = picker();
        RecyclerView list = dialog.findViewById(R.id.rcv_choose);
        // The dialog's RecyclerView creates no rows until it is measured and laid out; it gets
        // exactly 800 px of width and up to 800 px of height.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 800);
        // One row for each device bound to the account.
        assertEquals(2, list.getChildCount());
        // v_root of the second row takes the click that picks it.
        list.getChildAt(1).findViewById(R.id.v_root).performClick();
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();

        assertTrue(waitFor(() -> !dialog.isShowing()));
        // Only the first device remains, so the second row held the device bound at the start of
        // this test.
        assertEquals(List.of("device-of-wangfang"), AccountRoutes.devices(server, "wangfang"));
        // The server's record now holds a pending device application.
        assertTrue(AccountRoutes.doctorField(server, "wangfang", "device_applications").contains("pending"));
        assertEquals("新设备绑定申请已提交，请等待审核", latestToast());
    }

    @Test
    public void confirmWithNothingPickedSendsNothing() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        // A second bound device gives the picker rows to offer.
        AccountRoutes.bindDevice(server, "lina", "tablet-of-lina");
        DeviceBindActivity activity = openApply();
        activity.findViewById(R.id.tv_bind).performClick();

        Dialog dialog = picker();
        // The request count before confirming; an equal count afterwards shows that confirming
        // sent nothing.
        int requests = server.log.size();
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();
        assertEquals("请勾选需要解绑的设备", latestToast());
        // The warning leaves the picker open so a device can still be chosen.
        assertTrue(dialog.isShowing());
        assertEquals(requests, server.log.size());
        assertEquals(2, AccountRoutes.devices(server, "lina").size());
        // No device application is recorded for the account.
        assertFalse(AccountRoutes.doctorField(server, "lina", "device_applications") != null);
    }
}
