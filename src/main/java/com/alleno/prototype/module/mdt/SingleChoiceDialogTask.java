/*
 * Builds and shows the single-choice AlertDialog for optionPicker on the main thread, using the
 * bridge's activity and the XUITheme_AlertDialog style. items holds the option labels in the order
 * of sheet.getOptions(), so SingleChoiceClickListener can find the option by position. A title is
 * set only when the sheet has a non-empty one.
 */
package com.alleno.prototype.module.mdt;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.model.ActionSheet;

import wendu.dsbridge.CompletionHandler;

class SingleChoiceDialogTask implements Runnable {
    final HybridJsBridge host;
    final String[] items;
    final ActionSheet sheet;
    final CompletionHandler handler;

    SingleChoiceDialogTask(HybridJsBridge host, String[] items, ActionSheet sheet, CompletionHandler handler) {
        this.host = host;
        this.items = items;
        this.sheet = sheet;
        this.handler = handler;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.activity, R.style.XUITheme_AlertDialog);
        // sheet.getInit() picks the row checked at first; AlertDialog treats -1 as no row checked.
        builder.setSingleChoiceItems(items, sheet.getInit(), new SingleChoiceClickListener(this));
        final AlertDialog dialog = builder.create();
        if (!TextUtils.isEmpty(sheet.getTitle())) {
            dialog.setTitle(sheet.getTitle());
        }
        // Touching outside closes the dialog without answering the page.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
