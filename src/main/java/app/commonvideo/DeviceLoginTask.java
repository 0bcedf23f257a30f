/*
 * Timer task behind loginCommonVideo's 10-second polling: each tick moves to the activity's UI
 * thread, stops the timer when no user is in session, and otherwise fetches video login data for
 * the device token, handing the result plus the shared timer and counter to LoginCallback.
 */
package app.commonvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.network.manager.VideoMessageManager;
import com.alleno.txutils.util.ToastHelper2;
import com.cyvofen.xksocket.XKVideoServLib;

import session.UserSession;

import java.util.Timer;
import java.util.TimerTask;

class DeviceLoginTask extends TimerTask {
    final Activity activity;
    final Timer timer;
    final int[] loginCounter;

    DeviceLoginTask(Activity activity, Timer timer, int[] loginCounter) {
        this.activity = activity;
        this.timer = timer;
        this.loginCounter = loginCounter;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> loginWithDeviceToken(timer, activity, loginCounter));
    }

    /**
     * An empty device token only shows a reconnect toast; the timer keeps running, so the next
     * tick tries again.
     */
    private void loginWithDeviceToken(Timer timer, Activity activity, int[] loginCounter) {
        User loginInfo = UserSession.getUserAs(User.class);
        if (loginInfo == null && timer != null) {
            timer.cancel();
        } else {
            String deviceToken = XKVideoServLib.getInstance().getDeviceToken(activity, "");
            if (TextUtils.isEmpty(deviceToken)) {
                ToastHelper2.showShortToast("请重新连接socket");
            } else {
                VideoMessageManager.fetchVideoParams(deviceToken, loginInfo.getId(), new LoginCallback(this, activity, loginCounter, timer));
            }
        }
    }
}
