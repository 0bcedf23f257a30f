/*
 * Exercises the update check AboutActivity runs when opened with autoCheckUpdate. openAbout builds
 * the screen, shownUpdateDialog polls the latest Robolectric dialog until an UpdateDialog is
 * showing, and tap clicks a button and then advances the clock. With no change the server offers
 * an optional 2.0.0 update; HomeRoutes.publishVersion replaces it before About opens, with a
 * forced version or with the installed version code. The tests check the dialog texts, what the
 * cancel button does to the dialog and the activity, the download prompt, and the IM connection
 * state.
 */
package com.alleno.prototype.module.home;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.AboutActivity;
import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.widget.UpdateDialog;
import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.contacts.section.ImStatusHolder;
import server.HomeRoutes;
import server.ServerTestRunner;

/** About → check for updates against the update endpoint: forced, optional and no update. */
@RunWith(ServerTestRunner.class)
public class AboutUpdateTest {

    /** About as Setting opens it, asked to check at once. */
    private static AboutActivity openAbout() {
        // The tests wait for the dialog without tapping anything, so this extra alone starts the
        // check.
        Intent about = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
                .putExtra("autoCheckUpdate", true);
        return Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    }

    private static UpdateDialog shownUpdateDialog() throws InterruptedException {
        // The result of waitFor is ignored and the check repeated below, so a timeout gives null
        // instead of failing here; theInstalledVersionIsTheNewest relies on that to assert that no
        // dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UpdateDialog && dialog.isShowing() ? (UpdateDialog) dialog : null;
    }

    /** A tap on a debounced button; the debounce time then passes (it holds for every button). */
    private static void tap(View button) {
        button.performClick();
        // Idling also runs whatever the click posted to the main looper before the test asserts.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void optionalUpdateCanBePutOff() throws Exception {
        AboutActivity activity = openAbout();
        UpdateDialog dialog = shownUpdateDialog();
        assertTrue(dialog != null);
        assertEquals("发现新版本 2.0.0", text(dialog, R.id.tv_title));
        assertEquals("暂不更新", text(dialog, R.id.bt_cancel));
        // The IM connection is expected to come up here, while the no-update case below expects it
        // to stay false.
        assertTrue(waitFor(() -> Boolean.TRUE.equals(ImStatusHolder.getViewModel().getConnected().getValue())));

        tap(dialog.findViewById(R.id.bt_cancel));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theUpdateIsDownloadedAndThenOfferedToInstall() throws Exception {
        openAbout();
        UpdateDialog dialog = shownUpdateDialog();
        assertTrue(dialog != null);

        // The update button is found by its text, not by an id.
        tap(Screens.findText(dialog.getWindow().getDecorView(), "立即更新"));
        // A new dialog appears once the download finishes, so the latest dialog is searched rather
        // than the update dialog.
        assertTrue(waitFor(() -> Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新已下载完成，点击安装") != null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateOnlyLetsTheUserLeave() throws Exception {
        // Version code 200 with the flag set makes the update forced, so cancel reads 退出 and
        // closes About.
        HomeRoutes.publishVersion(ServerTestRunner.server(), 200, true);
        AboutActivity activity = openAbout();
        UpdateDialog dialog = shownUpdateDialog();
        assertTrue(dialog != null);
        assertEquals("退出", text(dialog, R.id.bt_cancel));

        tap(dialog.findViewById(R.id.bt_cancel));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInstalledVersionIsTheNewest() throws Exception {
        // Publishing the installed version code leaves nothing newer, so only the toast appears.
        HomeRoutes.publishVersion(ServerTestRunner.server(), AppUtils.getAppVersionCode(), false);
        AboutActivity activity = openAbout();
        String newest = activity.getString(com.netease.nim.uikit.R.string.tx_already_newest_version);
        assertTrue(waitFor(() -> newest.equals(latestToast())));
        assertNull(shownUpdateDialog());
        // Unlike the optional update case, the IM connection is expected to be false here.
        assertFalse(ImStatusHolder.getViewModel().getConnected().getValue());
    }
}
