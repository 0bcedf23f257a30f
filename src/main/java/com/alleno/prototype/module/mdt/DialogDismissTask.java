/*
 * Runnable that SingleChoiceClickListener posts with a delay; when it runs it dismisses the option
 * picker dialog. The listener reference is stored but never read.
 */
package com.alleno.prototype.module.mdt;

import android.content.DialogInterface;

class DialogDismissTask implements Runnable {

    final SingleChoiceClickListener listener;
    final DialogInterface dialog;

    DialogDismissTask(SingleChoiceClickListener listener, DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
