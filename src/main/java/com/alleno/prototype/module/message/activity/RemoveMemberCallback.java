/*
 * Handles the server's answer to a batch member removal. A result code of 0 shows a long success
 * toast and finishes the member removal screen. Any other code becomes a TxException and goes
 * through onError, which shows its detail message as a short toast.
 */
package com.alleno.prototype.module.message.activity;

import android.content.Context;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ToastHelper2;

class RemoveMemberCallback extends LoadingCallback<HttpResultNew> {
    final AdvancedTeamMemberRemoveActivity activity;

    /**
     * The removal activity passes itself twice: once as the screen to finish and once as the
     * Context for LoadingCallback.
     */
    RemoveMemberCallback(AdvancedTeamMemberRemoveActivity advancedTeamMemberRemoveActivity, Context context) {
        super(context);
        this.activity = advancedTeamMemberRemoveActivity;
    }

    @Override
    public void onError(TxException exception) {
        ToastHelper2.showShortToast(exception.getDetailMessage());
    }

    @Override
    public void onSuccess(HttpResultNew data) {
        if (data.getCode() == 0) {
            ToastHelper2.showLongToast("移除成功");
            activity.finish();
        } else {
            onError(new TxException(data));
        }
    }
}
