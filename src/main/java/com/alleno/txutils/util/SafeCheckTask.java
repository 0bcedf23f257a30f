package com.alleno.txutils.util;

import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.txutils.util.imp.CheckLevel;

/**
 * Shows the environment warning dialog on the main thread once the single-thread queue reaches
 * it, so several warnings are shown one after another.
 */
public class SafeCheckTask extends ThreadUtils.SimpleTask<Object> {
    private final Context context;
    private final String message;
    private final SafeCheckHelper.CheckCallback callback;
    private final CheckLevel level;

    public SafeCheckTask(Context context, String message, SafeCheckHelper.CheckCallback callback, CheckLevel level) {
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.level = level;
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        SafeChecker.showSafeDialog(context, message, callback, level);
    }
}
