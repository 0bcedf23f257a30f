/*
 * Covers four settings entries, each on a freshly built SettingActivity after signing in. The
 * no-disturb switch is checked against the stored preference and the IM notification state. The
 * cache size is shown for a file written beforehand, then cleared through the confirm dialog. The
 * lock and about entries are checked through the intents they start. The about test also checks
 * that no version request reaches the server.
 */
package com.alleno.prototype.module.setting.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alleno.prototype.AboutActivity;
import com.alleno.prototype.R;
import com.alleno.prototype.module.security_verify.LockActivity;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.txutils.util.MediaFileUtils;
import com.alleno.txutils.util.SpUtils;
import com.netease.nimlib.impl.NimStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerTestRunner;

/** Setting: no-disturb, the cache size and clearing it, the lock entry and about. */
@RunWith(ServerTestRunner.class)
public class SettingOptionsTest {

    /**
     * Signs in first, so the screen is built with a session, and returns it after setup has run
     * its lifecycle.
     */
    private static SettingActivity openSetting() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    @Test
    public void noDisturbIsStoredAndKeepsNotificationsOff() throws Exception {
        SettingActivity setting = openSetting();
        CompoundButton noDisturb = setting.findViewById(R.id.switch_notification);
        // The switch starts off for a freshly signed-in user.
        assertFalse(noDisturb.isChecked());

        noDisturb.setChecked(true);
        // The default given is false, so this passes only if true was actually stored.
        assertTrue(SpUtils.get(setting, "IM_NO_DISTURB", false));
        assertFalse(NimStore.get().isNotificationOn());
        // Asking for notifications while no-disturb is on still leaves them off.
        IMTools.setIMNotificationConfig(true);
        assertFalse(NimStore.get().isNotificationOn());

        noDisturb.setChecked(false);
        // The default here is true, so only a stored false passes.
        assertFalse(SpUtils.get(setting, "IM_NO_DISTURB", true));
        IMTools.setIMNotificationConfig(true);
        // With no-disturb off, the same call now does turn notifications on.
        assertTrue(NimStore.get().isNotificationOn());
    }

    @Test
    public void showsAndClearsTheCache() throws Exception {
        // Written before the screen opens, so the size shown at start includes these 2048 bytes.
        File cached = new File(MediaFileUtils.getCacheDir(), "cached.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity setting = openSetting();
        TextView size = setting.findViewById(R.id.tv_cache_size);
        // The size is computed asynchronously. The test expects the label for a 2048-byte cache to
        // begin with the digit 2.
        assertTrue(waitFor(() -> size.getText().toString().startsWith("2")));
        // Kept so the label change after clearing can be detected, whatever format it uses.
        String before = size.getText().toString();

        setting.findViewById(R.id.ll_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();

        // Checked without waiting, so the file is gone by the time the confirm click returns.
        assertFalse(cached.exists());
        assertEquals("缓存清除成功", latestToast());
        // The label refresh after clearing may lag, so it is polled until it differs from the
        // earlier text.
        assertTrue(waitFor(() -> !before.equals(size.getText().toString())));
    }

    @Test
    public void lockEntryOpensTheLockSetting() throws Exception {
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.ll_lock_view).performClick();
        Intent lock = nextScreen(setting);
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen is opened in settings mode, and as cancellable.
        assertTrue(lock.getBooleanExtra("is_setting", false));
        assertTrue(lock.getBooleanExtra("is_setting_cancel", false));
    }

    @Test
    public void aboutOpensWithoutAnAutomaticCheck() throws Exception {
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.ll_about).performClick();
        Intent about = nextScreen(setting);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The extra is absent or false, so the about screen must not start an update check by
        // itself.
        assertFalse(about.getBooleanExtra("autoCheckUpdate", false));

        // Builds the about screen, then gives any background request time to reach the server. The
        // waitFor call never succeeds, so it just runs out its timeout.
        Robolectric.buildActivity(AboutActivity.class, about).setup();
        Thread.sleep(300);
        waitFor(() -> false);
        // No request starting with "GET /api/version" may appear in the server log.
        synchronized (ServerTestRunner.server().log) {
            assertFalse(ServerTestRunner.server().log.stream().anyMatch(l -> l.startsWith("GET /api/version")));
        }
    }
}
