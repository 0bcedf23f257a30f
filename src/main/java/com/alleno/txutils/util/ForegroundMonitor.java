/*
 * Tells a listener when the app as a whole moves to the foreground or the background. It counts
 * activities between onActivityStarted and onActivityStopped. startMonitoring stores the listener
 * and registers the callbacks on the Application, and the counter lives inside the callbacks
 * object.
 */
package com.alleno.txutils.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor {

    public interface ForegroundListener {
        void onForeground(Activity activity);
        void onBackground(Activity activity);
    }

    private ForegroundListener listener;

    public void startMonitoring(Application application, ForegroundListener listener) {
        // The listener is assigned before registration, so the first callback already sees it.
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // A change from 0 to 1 fires onForeground with the starting activity, and a change from 1
        // to 0 fires onBackground with the stopping one. When A opens B, B starts before A stops,
        // so the count goes 1, 2, 1 and nothing fires.
        private int startedCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && listener != null) {
                listener.onForeground(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0 && listener != null) {
                listener.onBackground(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    };
}
