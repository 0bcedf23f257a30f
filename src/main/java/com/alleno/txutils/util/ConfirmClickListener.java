/*
 * Carries a check result into a dialog's confirm button: the callback, level and message are fixed
 * at construction and handed to SafeChecker.onDialogConfirm on click, which dismisses the dialog
 * and reports the result to the callback.
 */
package com.alleno.txutils.util;

import android.view.View;

import com.alleno.txutils.util.imp.CheckLevel;
import com.alleno.txutils.widget.CustomDialog;

public final class ConfirmClickListener implements CustomDialog.ButtonClickListener {
    public final CheckLevel level;
    public final String message;
    private final SafeCheckHelper.CheckCallback callback;

    public ConfirmClickListener(SafeCheckHelper.CheckCallback typeCallback, CheckLevel checkLevel, String str) {
        this.callback = typeCallback;
        this.level = checkLevel;
        this.message = str;
    }

    @Override
    public final void onClick(CustomDialog customDialog, View view) {
        SafeChecker.onDialogConfirm(this.callback, this.level, this.message, customDialog, view);
    }
}
