/*
 * Checks the app's runtime environment in the background and reacts to the first problem it finds.
 * checkAppEnv runs a fixed sequence of checks on an IO thread and maps the first hit to a level
 * and a message. UNSAFE shows a SafeTipDialog, and WARN goes to notifyResult, which queues a
 * SafeCheckTask on a single-thread executor. showSafeDialog builds a dialog whose exit button ends
 * the process and whose confirm button, through ConfirmClickListener, dismisses the dialog and
 * reports the level and message to the callback.
 */
package com.alleno.txutils.util;

import com.blankj.utilcode.util.StringUtils;

import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.txutils.R;
import com.alleno.txutils.safe.widget.SafeTipDialog;
import com.alleno.txutils.util.imp.CheckLevel;
import com.alleno.txutils.widget.CustomDialog;

import java.lang.reflect.Field;

public class SafeChecker {

    /**
     * Delegates straight to showUnsafeDialog; the level and message reach the callback only if the
     * user presses the confirm button.
     */
    public static void showSafeDialog(Context context, String str, SafeCheckHelper.CheckCallback typeCallback, CheckLevel checkLevel) {
        showUnsafeDialog(context, str, typeCallback, checkLevel);
    }

    public static void onDialogConfirm(SafeCheckHelper.CheckCallback checkCallback, CheckLevel checkLevel, String str, CustomDialog customDialog, View view) {
        onConfirmClicked(checkCallback, checkLevel, str, customDialog, view);
    }

    static void notifyResult(Context context, CheckLevel checkLevel, String str, SafeCheckHelper.CheckCallback checkCallback) {
        postCallback(context, checkLevel, str, checkCallback);
    }

    public static void checkEnv(Context context) {
        checkAppEnv(context, null);
    }

    public static void checkAppEnv(final Context context, @Nullable final SafeCheckHelper.CheckCallback typeCallback) {
        // When checks are skipped, the callback, if one is given, receives SAFE and an empty
        // message at once on the calling thread, and nothing runs in the background.
        if (SafeCheckConfig.Flags.skipCheck) {
            if (typeCallback != null) {
                typeCallback.onResult(CheckLevel.SAFE, "");
            }
            return;
        }
        final long startTime = com.blankj.utilcode.util.TimeUtils.getNowMills();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Pair<CheckLevel, String>>() {
            @Override
            public Pair<CheckLevel, String> doInBackground() {
                // The checks run in order and the first hit decides the result, so a rooted device
                // with ADB enabled reports only the root message. An exception from any check ends
                // the sequence with SAFE and an empty message.
                try {
                    // 校验签名
                    if (!SignatureChecker.isSignatureMatched()) {
                        return Pair.create(CheckLevel.UNSAFE, StringUtils.getString(R.string.tip_safe_sign));
                    }
                    if (com.blankj.utilcode.util.DeviceUtils.isDeviceRooted()) {
                        return Pair.create(CheckLevel.UNSAFE, StringUtils.getString(R.string.tip_safe_root));
                    }
                    if (com.blankj.utilcode.util.DeviceUtils.isAdbEnabled()) {
                        return Pair.create(CheckLevel.UNSAFE, StringUtils.getString(R.string.tip_safe_usb));
                    }
                    if (SafeChecker.isXposedHooked()) {
                        // Hooks are switched off before the result is returned, so this side
                        // effect happens even though the reported level is still UNSAFE.
                        SafeChecker.disableXposedHooks();
                        return Pair.create(CheckLevel.UNSAFE, StringUtils.getString(R.string.tip_safe_runtime));
                    }
                    if (Debug.isDebuggerConnected()) {
                        return Pair.create(CheckLevel.UNSAFE, StringUtils.getString(R.string.tip_safe_runtime));
                    }
                    if (com.blankj.utilcode.util.DeviceUtils.isDevelopmentSettingsEnabled()) {
                        return Pair.create(CheckLevel.WARN, StringUtils.getString(R.string.tip_safe_dev_setting));
                    }
                    if (com.blankj.utilcode.util.DeviceUtils.isEmulator()) {
                        // An emulator is reported at SAFE level, so onSuccess ignores it and its
                        // message is not shown.
                        return Pair.create(CheckLevel.SAFE, StringUtils.getString(R.string.tip_safe_emulator));
                    }
                } catch (Exception ignore) {
                }
                return Pair.create(CheckLevel.SAFE, "");
            }

            @Override
            public void onSuccess(Pair<CheckLevel, String> pair) {
                LogUtils.wTag("safe", "checkAPPEnv 耗时：" + (com.blankj.utilcode.util.TimeUtils.getNowMills() - startTime));
                CheckLevel level = pair.first;
                String msg = pair.second;
                // SAFE results, including the emulator case, are dropped. WARN is queued without a
                // callback, UNSAFE shows the tip dialog, and any other level falls through to
                // notifyResult.
                if (level != CheckLevel.SAFE) {
                    if (level == CheckLevel.WARN) {
                        SafeChecker.notifyResult(context, level, msg, null);
                        return;
                    }
                    if (level == CheckLevel.UNSAFE) {
                        new SafeTipDialog(msg, 5000L).showDialog(false);
                        return;
                    }
                    SafeChecker.notifyResult(context, level, msg, null);
                }
            }
        });
    }

    /**
     * Tears down in order: the library exit call, then background processes, then this process,
     * with System.exit as the last step.
     */
    public static void exitApp() {
        com.blankj.utilcode.util.AppUtils.exitApp();
        com.blankj.utilcode.util.ProcessUtils.killAllBackgroundProcesses();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isXposedHooked() {
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("de.robv.android.xposed.installer")) {
            return true;
        }
        try {
            // The exception is thrown only to capture the current call stack; a frame from
            // XposedBridge means the call passed through that framework.
            throw new Exception("xx");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (stackTraceElement.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                    return true;
                }
            }
            return false;
        }
    }

    private static void onExitClicked(CustomDialog customDialog, View view) {
        customDialog.dismiss();
        SafeChecker.exitApp();
    }

    private static void onConfirmClicked(SafeCheckHelper.CheckCallback checkCallback, CheckLevel checkLevel, String str, CustomDialog customDialog, View view) {
        customDialog.dismiss();
        if (checkCallback != null) {
            checkCallback.onResult(checkLevel, str);
        }
    }

    private static void showUnsafeDialog(Context context, String str, SafeCheckHelper.CheckCallback typeCallback, CheckLevel checkLevel) {
        // The cancel button dismisses the dialog and exits the app. The confirm button dismisses
        // it and forwards this level and message to the callback.
        CustomDialog.create(context).setTitleText(StringUtils.getString(R.string.tip_safe_title))
                .setContent(str)
                .setCancelButton("退出应用", (dialog, v) -> SafeChecker.onExitClicked(dialog, v))
                .setConfirmButton("确认安全",
                        new ConfirmClickListener(typeCallback, checkLevel, str))
                .present(false);
    }


    private static void postCallback(final Context context, CheckLevel checkLevel, final String str, @Nullable final SafeCheckHelper.CheckCallback typeCallback) {
        // The task receives the context, message, callback and level, and executeBySingle runs it
        // on the ThreadUtils single-thread pool.
        ThreadUtils.executeBySingle(new SafeCheckTask(context, str, typeCallback, checkLevel));
    }

    public static void disableXposedHooks() {
        try {
            // Looks up XposedBridge through the system class loader and sets its static
            // disableHooks field to true. If the class or the field is absent, the exception is
            // swallowed and nothing changes.
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            final Class<?> xposedClazz = classLoader.loadClass("de.robv.android.xposed.XposedBridge");
            final Field disableHooksField = xposedClazz.getDeclaredField("disableHooks");
            disableHooksField.setAccessible(true);
            disableHooksField.set(null, true);
        } catch (Exception ignore) {
        }
    }
}
