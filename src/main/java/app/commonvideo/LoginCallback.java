/*
 * Finishes one device login attempt: on code 0 it logs in to XKVideoServLib with the returned
 * sign, storing the outcome in CommonVideoHelper.loggedIn, and decides whether DeviceLoginTask's
 * timer may stop. Errors and non-zero codes only show a toast and leave the timer running.
 */
package app.commonvideo;

import android.app.Activity;

import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.CommonVideoParams;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ToastHelper2;
import com.cyvofen.xksocket.XKVideoServLib;

import com.alleno.txutils.log.Logger;

import java.util.Timer;

class LoginCallback extends HttpCallback<HttpResultNew<CommonVideoParams>> {
    final DeviceLoginTask loginTask;
    final Activity activity;
    final int[] loginCounter;
    final Timer timer;

    LoginCallback(DeviceLoginTask loginTask, Activity activity, int[] loginCounter, Timer timer) {
        this.loginTask = loginTask;
        this.activity = activity;
        this.loginCounter = loginCounter;
        this.timer = timer;
    }

    @Override
    public void onSuccess(HttpResultNew<CommonVideoParams> result) {
        if (result.getCode() == 0) {
            String token = result.getData().getSign();
            //登录
            CommonVideoHelper.loggedIn = XKVideoServLib.getInstance().loginWithSign(activity, token);
            Logger.log("统一视频登录 : " + CommonVideoHelper.loggedIn);
            // Short-circuit order matters: the shared counter drops only after a failed login, and
            // the timer stops on success or when the count reaches zero. Example: counter 1 and a
            // failed login gives 0, so polling stops.
            if (CommonVideoHelper.loggedIn || --loginCounter[0] <= 0) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        } else {
            // Non-zero codes go to onError, which shows a toast but does not touch the counter, so
            // polling continues.
            onError(new TxException(result.getMessage()));
        }
    }

    @Override
    public void onError(TxException ex) {
        ToastHelper2.showShortToast("统一视频登录" + ex.getDetailMessage());
    }
}
