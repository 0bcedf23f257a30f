/*
 * Lazily created shared instance holding one Timer at a time. Once started, the task runs every
 * five minutes, first after five minutes, and calls the idle-timeout handler when a user is logged
 * in and the app is in the background.
 */
package app.idle;

import android.app.Activity;

import com.alleno.txutils.util.ActivityStack;

import app.network.HttpRequests;

import session.UserSession;

import java.util.Timer;
import java.util.TimerTask;

/**
 * APP闲置计时器.
 */
public class IdleTimer {

    private static IdleTimer instance;

    public IdleTimer() {
    }

    public static IdleTimer getInstance() {
        if (instance == null) {
            instance = new IdleTimer();
        }
        return instance;
    }

    /** 5分钟. */
    private final int timeoutMillis = 300 * 1000;

    Timer timer;

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's thread and repeats every period, so the handler is
                    // called again each five minutes while both conditions hold.
                    Activity activity = ActivityStack.getInstance().getCurrentActivity();
                    // 已登录,APP在后台
                    if (UserSession.hasUser() && !ActivityStack.isAppInForeground(activity)) {
                        HttpRequests.handleIdleTimeout();
                    }
                }
            }, timeoutMillis, timeoutMillis);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so clearing the field lets startTimer
            // create a new one.
            timer = null;
        }
    }
}
