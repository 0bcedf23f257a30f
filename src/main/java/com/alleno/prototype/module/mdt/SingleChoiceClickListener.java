/*
 * Answers the option picker. A tap sends the option at the tapped index as JSON, then schedules
 * DialogDismissTask 500 ms later, which leaves the dialog open briefly with the new choice marked.
 */
package com.alleno.prototype.module.mdt;

import android.content.DialogInterface;

import com.alleno.txutils.util.JsonUtils;

class SingleChoiceClickListener implements DialogInterface.OnClickListener {
    final SingleChoiceDialogTask task;

    SingleChoiceClickListener(SingleChoiceDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (task.handler != null) {
            // which indexes getOptions() directly because SingleChoiceDialogTask built the labels
            // in the same order. Each tap completes the handler again.
            task.handler.complete(JsonUtils.toJson(task.sheet.getOptions().get(which)));
        }
        // 延迟关闭对话框
        task.host.mainHandler.postDelayed(new DialogDismissTask(this, dialog), 500);
    }
}
