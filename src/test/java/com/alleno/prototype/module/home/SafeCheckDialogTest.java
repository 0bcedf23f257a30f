/*
 * Calls SafeChecker.showSafeDialog on a plain screen at the warning level and checks the resulting
 * CustomDialog: its message, its two buttons, and that confirming closes it and passes the level
 * and message to the callback once. The looper is idled after each step because showing and
 * dismissing may be posted rather than done at once.
 */
package com.alleno.prototype.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alleno.prototype.AboutActivity;
import com.alleno.txutils.R;
import com.alleno.txutils.util.SafeChecker;
import com.alleno.txutils.util.imp.CheckLevel;
import com.alleno.txutils.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.ServerTestRunner;

/**
 * The environment check's warning: the confirm dialog, whose "确认安全" goes on with the result.
 * Its "退出应用" and the unsafe count-down end the process (System.exit), so they are not run here.
 */
@RunWith(ServerTestRunner.class)
public class SafeCheckDialogTest {

    @Test
    public void warningAsksToConfirmAndGoesOn() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        // The callback records each call as "level:message", so the final assertion can check both
        // the content and that there was exactly one call.
        SafeChecker.showSafeDialog(activity, "开发者选项已开启", (level, msg) -> results.add(level + ":" + msg), CheckLevel.WARN);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        assertEquals("开发者选项已开启", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_content)).getText().toString());
        assertEquals("退出应用", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_cancel)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.tv_custom_dialog_confirm);
        assertEquals("确认安全", confirm.getText().toString());

        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // One entry only: confirming reports the check a single time, with the same level and
        // message that were passed in.
        assertEquals(List.of(CheckLevel.WARN + ":开发者选项已开启"), results);
        // Confirming leaves the host screen open; only the dialog goes away.
        assertFalse(activity.isFinishing());
    }
}
