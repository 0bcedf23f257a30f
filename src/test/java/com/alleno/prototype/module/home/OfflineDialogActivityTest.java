/*
 * Signs in, lets Home finish opening, then sets the IM status to a kick by another client. Home
 * answers by starting the offline notice screen. The test opens that screen, waits for its custom
 * dialog, checks the message and the button text, then presses the sign-out button and checks that
 * the session is cleared and Login is started.
 */
package com.alleno.prototype.module.home;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.message.activity.OfflineDialogActivity;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.ServerTestRunner;
import session.UserSession;

/** Signed in elsewhere: the IM reports the kick-out, the notice shows and the doctor is signed out. */
@RunWith(ServerTestRunner.class)
public class OfflineDialogActivityTest {

    @Test
    public void kickedOutDoctorIsSignedOut() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // nextScreen is called until it returns null, so the later nextScreen sees only the screen
        // that the status change starts.
        while (nextScreen(home) != null) {
            // the screens Home opens on the way in (the gesture lock)
        }

        // Setting this status on NimStore is all that triggers the offline notice.
        NimStore.get().setStatus(StatusCode.KICK_BY_OTHER_CLIENT);
        Intent offline = nextScreen(home);
        assertEquals(OfflineDialogActivity.class.getName(), offline.getComponent().getClassName());

        OfflineDialogActivity notice = Robolectric.buildActivity(OfflineDialogActivity.class, offline).setup().get();
        // The dialog appears after the screen starts, so it is polled for until it is both present
        // and showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该帐号已在其他设备登录",
                ((TextView) dialog.findViewById(R.id.tv_custom_dialog_content)).getText().toString());
        TextView signOut = dialog.findViewById(R.id.tv_custom_dialog_cancel);
        assertEquals("退出登录", signOut.getText().toString());

        // In this dialog the cancel-position button is the sign-out; the click closes the dialog,
        // clears UserSession and starts Login from the notice screen.
        signOut.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(UserSession.hasUser());
        assertEquals(LoginActivity.class.getName(), nextScreen(notice).getComponent().getClassName());
    }
}
