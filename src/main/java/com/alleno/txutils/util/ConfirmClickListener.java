package com.alleno.txutils.util;

import android.view.View;

import com.alleno.txutils.util.imp.CheckLevel;
import com.alleno.txutils.widget.CustomDialog;

public final class ConfirmClickListener implements CustomDialog.ButtonClickListener {
    public final CheckLevel level;
    public final String message;

    public ConfirmClickListener(SafeCheckHelper.CheckCallback typeCallback, CheckLevel checkLevel, String str) {
        this.level = checkLevel;
        this.message = str;
    }

    @Override
    public final void onClick(CustomDialog customDialog, View view) {
        SafeChecker.onDialogConfirm(null, this.level, this.message, customDialog, view);
    }
}
