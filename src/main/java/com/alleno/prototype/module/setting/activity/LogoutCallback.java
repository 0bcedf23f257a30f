/*
 * Callback for the remote request SettingActivity sends while logging out; both outcomes are only
 * logged under UserSession.TAG, so neither changes app state.
 */
package com.alleno.prototype.module.setting.activity;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;

import com.alleno.txutils.log.Logger;

import session.UserSession;

class LogoutCallback extends LoadingCallback<HttpResultNew> {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are logged with their detail message only; no toast is shown.
     */
    @Override
    public void onError(TxException e) {
        Logger.d(UserSession.TAG, "logout remote error: " + e.getDetailMessage());
    }

    @Override
    public void onSuccess(HttpResultNew data) {
        Logger.d(UserSession.TAG, "logout success");
    }
}
