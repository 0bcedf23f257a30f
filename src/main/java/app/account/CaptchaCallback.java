/*
 * Connects an SMS-code request to its verify dialog and to the caller's callback. Transport errors
 * and any non-zero result code refresh the dialog and reach the caller's onError. Code 0 reaches
 * the caller's onSuccess first, and then the dialog is closed.
 */
package app.account;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.safe.widget.VerifyCodeDialog;

class CaptchaCallback extends LoadingCallback<HttpResultNew> {
    final LoadingCallback callback;
    final VerifyCodeDialog dialog;

    CaptchaCallback(LoadingCallback callback, VerifyCodeDialog dialog) {
        super();
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onError(TxException e) {
        dialog.refresh();
        callback.onError(e);
    }

    @Override
    public void onSuccess(HttpResultNew result) {
        if (result.getCode() == 0) {
            callback.onSuccess(result);
            dialog.dismiss();
        } else {
            onError(new TxException(result));
        }
    }
}
