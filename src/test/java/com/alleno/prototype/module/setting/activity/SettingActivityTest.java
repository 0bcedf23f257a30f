/*
 * Signs in, opens the settings screen and taps sign-out, which shows a BottomListDialog whose
 * first row confirms. The test then checks three things. The local session is cleared at once, and
 * the next screen is LoginActivity. The server log receives "POST /auth/logout", possibly later,
 * so that check is polled.
 */
package com.alleno.prototype.module.setting.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.popup.BottomListDialog;
import server.HospitalServer;
import server.ServerTestRunner;
import session.UserSession;

/** Setting → sign out: the server ends the session, the app forgets it and shows the login screen. */
@RunWith(ServerTestRunner.class)
public class SettingActivityTest {

    /** Taps the first item of the bottom list dialog that is showing. */
    static void tapFirstItem(Dialog dialog) {
        // The dialog's list gets an exact 600x600 layout so its rows exist as children, and child
        // 0 is the first option.
        RecyclerView list = dialog.findViewById(R.id.rv_bottom_list_pop);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        list.getChildAt(0).performClick();
    }

    @Test
    public void signOut() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        Screens.signIn("zhangwei", "heart2024");
        assertTrue(UserSession.hasUser());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();

        setting.findViewById(R.id.tv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both checks matter: the tap must open this dialog type, and it must be showing before
        // its row is tapped.
        assertTrue(dialog instanceof BottomListDialog && dialog.isShowing());
        tapFirstItem(dialog);

        // Checked straight after the tap with no wait, so the session is cleared synchronously.
        assertFalse(UserSession.hasUser());
        assertEquals(LoginActivity.class.getName(), nextScreen(setting).getComponent().getClassName());
        // The logout request can reach the server after the tap returns, so the log is polled
        // instead of read once.
        assertTrue(waitFor(() -> {
            // The log is read while holding its own monitor, as every log read in these tests
            // does.
            synchronized (server.log) {
                return server.log.contains("POST /auth/logout");
            }
        }));
    }
}
