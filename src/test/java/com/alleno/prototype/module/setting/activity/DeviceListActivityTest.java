/*
 * Checks that unbinding a second device from its detail page leaves the current device bound and
 * the user signed in. Each test first fixes the Android ID to DEVICE. The test then signs in and
 * binds TABLET on the test server. It opens the device list, lays out the RecyclerView until the
 * tablet row appears, and taps it. It then builds the detail screen from the captured intent and
 * confirms the unbind dialog. Finally it checks the toast and the server's device list for the
 * same account.
 */
package com.alleno.prototype.module.setting.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;
import session.UserSession;

/** Device management: the bound devices are listed; another device is unbound from its detail page. */
@RunWith(ServerTestRunner.class)
public class DeviceListActivityTest {
    /**
     * Written as the emulated Android ID in setUp, so this is the id the app reads as the device
     * it runs on.
     */
    private static final String DEVICE = "7c41e0b95a2d3f68";
    private static final String TABLET = "tablet-of-zhangwei";

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so the ID the activity reads from secure settings is
        // already DEVICE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /**
     * Returns the laid-out row whose R.id.tv_device text equals name, or null when no row matches.
     * Rows without that view are skipped.
     */
    private static View rowOf(RecyclerView list, String name) {
        // A RecyclerView has no child views until it is measured and laid out. This gives it an
        // exact 600x1200 box on every call, so rows bound since the last call appear as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        // Only laid-out children are searched, so a row that does not fit in 1200 pixels gives
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_device);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void unbindAnotherDevice() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        Screens.signIn("zhangwei", "heart2024");
        AccountRoutes.bindDevice(server, "zhangwei", TABLET);
        // Sign-in together with the one bindDevice call must leave exactly two devices for
        // zhangwei, or the later count check would prove nothing.
        assertEquals(2, AccountRoutes.devices(server, "zhangwei").size());

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv_devices);
        // The rows arrive from the server asynchronously, so rowOf is polled; each poll
        // re-measures and re-lays out the list.
        assertTrue(waitFor(() -> rowOf(rows, TABLET) != null));
        rowOf(rows, TABLET).performClick();

        // The tap only records a started intent; the detail activity is built by hand from it on
        // the next lines.
        Intent detail = nextScreen(list);
        assertEquals(DeviceDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        DeviceDetailInfoActivity activity = Robolectric.buildActivity(DeviceDetailInfoActivity.class, detail).setup().get();
        assertEquals(TABLET, ((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString());
        activity.findViewById(R.id.tv_unbind).performClick();
        // The unbind tap opens a confirmation dialog, and only the confirm button sends the
        // request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();

        // Waits for the detail activity to finish, which happens after the server answers the
        // unbind.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("设备解绑成功", latestToast());
        // The list equals a one-element list of its own first entry, so exactly one device is
        // left.
        assertEquals(Collections.singletonList(AccountRoutes.devices(server, "zhangwei").get(0)), AccountRoutes.devices(server, "zhangwei"));
        assertTrue(!AccountRoutes.devices(server, "zhangwei").contains(TABLET));
        // Unbinding a device other than DEVICE must not end the local session.
        assertTrue(UserSession.hasUser());
    }
}
