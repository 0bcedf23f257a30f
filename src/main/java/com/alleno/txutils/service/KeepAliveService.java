/*
 * Runs a foreground service whose only job is to post an ongoing, low-importance notification.
 * Callers use the static start and stop methods, and the service accepts no binding.
 */
package com.alleno.txutils.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alleno.txutils.R;

/**
 * Foreground service that keeps the process alive while a call runs in the floating window, so the
 * system does not kill the app once it is in the background.
 */
public class KeepAliveService extends Service {
    private static final String CHANNEL_ID = "keep_alive";
    /**
     * startForeground rejects an id of 0; any fixed nonzero id works, and the same id is reused on
     * every start.
     */
    private static final int NOTIFICATION_ID = 0x4b41;

    /**
     * startForegroundService obliges the service to call startForeground soon after it starts, and
     * onStartCommand does so on every start.
     */
    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, KeepAliveService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, KeepAliveService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist only from Android O on. Creating a channel whose id already exists
        // changes nothing, so repeated starts can run this each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.tx_app_name), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString(R.string.tx_app_name))
                .setContentText("通话进行中")
                .setOngoing(true)
                .build());
        // START_STICKY lets the system recreate the service after killing it; onStartCommand then
        // runs again, possibly with a null intent, which this code never reads.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // null refuses every bind, so the service can only be started and stopped.
        return null;
    }
}
