/*
 * Handles the server reply to a phone-hide toggle from PrivateActivity. A zero code with data
 * shows a success toast, sets the switch from the returned is_hide value, copies that value into
 * the given user and stores the user back into UserSession. Any other reply is turned into a
 * TxException and passed to onError, which toasts its detail message.
 */
package com.alleno.prototype.module.personal.activity;

import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;

import session.UserSession;

class HideSettingCallback extends LoadingCallback<HttpResultNew<User>> {

    final PrivateActivity privateActivity;
    final User user;

    HideSettingCallback(PrivateActivity privateActivity, User user) {
        this.privateActivity = privateActivity;
        this.user = user;
    }

    @Override
    public void onSuccess(HttpResultNew<User> userHttpResult) {
        if (userHttpResult.getCode() == 0 && userHttpResult.getData() != null) {
            User data = userHttpResult.getData();
            privateActivity.toast("设置成功");
            int status = data.getIs_hide();
            // The switch is checked only when the server returns exactly 1, so it follows the
            // stored value rather than the value that was requested.
            PrivateActivity.getBinding(privateActivity).scPhone.setChecked(status == 1);
            user.setIs_hide(status);
            UserSession.getInstance().setUser(user);
        } else {
            onError(new TxException(userHttpResult));
        }
    }

    @Override
    public void onError(TxException e) {
        privateActivity.toast(e.getDetailMessage());
    }
}
