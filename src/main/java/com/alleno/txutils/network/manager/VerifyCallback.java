/*
 * Wraps a caller's HttpCallback for the captcha SMS request and keeps the VerifyCodeDialog in step
 * with the result.
 */
package com.alleno.txutils.network.manager;

import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.safe.widget.VerifyCodeDialog;

class VerifyCallback extends HttpCallback<HttpResultNew> {

    final HttpCallback callback;
    final VerifyCodeDialog dialog;

    VerifyCallback(HttpCallback callback, VerifyCodeDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onError(TxException e) {
        dialog.refresh();
        callback.onError(e);
    }

    @Override
    public void onSuccess(HttpResultNew httpResultNew) {
        // A response with a non-zero code, such as 30031, becomes a TxException and goes through
        // onError. The dialog then refreshes and stays open.
        if (httpResultNew.getCode() == 0) {
            callback.onSuccess(httpResultNew);
            // The dialog closes only after the caller has received the success.
            dialog.dismiss();
        } else {
            onError(new TxException(httpResultNew));
        }
    }
}
