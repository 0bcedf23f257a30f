/*
 * Waits a delay read from the start intent, then opens the launch activity of the package named
 * there, if the package manager returns one, and stops the service. A null intent ends only that
 * start at once and asks not to be restarted.
 */
package com.alleno.prototype.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 延时启动指定包名的应用,然后停止自身.
 */
public class KillSelfService extends Service {

    private Handler handler = new Handler();
    /**
     * Static, so each start overwrites it for every instance; it falls back to 2000 ms when the
     * extra is absent.
     */
    private static long delayMillis = 2000;

    private String targetPackage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        delayMillis = intent.getLongExtra("Delayed", 2000);
        //得到传过来的包名
        targetPackage = intent.getStringExtra("packageName");
        // The delayed task captures this copy, so a later start that replaces targetPackage does
        // not change this launch.
        final String packageToLaunch = targetPackage;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = getPackageManager().getLaunchIntentForPackage(packageToLaunch);
                if (i != null) {
                    startActivity(i);
                }
                // stopSelf() with no start id stops the service even if newer starts are still
                // pending.
                stopSelf();
            }
        }, delayMillis);
        return super.onStartCommand(intent, flags, startId);
    }
}
