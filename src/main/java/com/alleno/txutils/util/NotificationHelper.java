/*
 * A Context wrapper that builds one notification from an icon, title and text at construction and
 * posts it later through showWithIntent. The constructor prepares the builder on channelId, and
 * showWithIntent attaches a PendingIntent and posts under notificationId. On API 26 and later,
 * postNotification creates the channel before each post. Below that, it posts through
 * NotificationManagerCompat only when POST_NOTIFICATIONS is granted. getBuilder returns the same
 * builder, so callers can change it before showing.
 */
package com.alleno.txutils.util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private NotificationManagerCompat compatManager;

    private int notificationId;

    private String channelId = "1";
    @DrawableRes
    private int smallIcon;
    private String title;
    private String text;

    public NotificationHelper(Context context,@DrawableRes int smallIcon,String title,String text) {
        this(context,1,null,smallIcon,title,text);
    }

    public NotificationHelper(Context context, int notificationId, String channelId, @DrawableRes int smallIcon, String title, String text) {
        super(context);
        this.notificationId = notificationId;
        // A null channel id is derived from the notification id. The short constructor passes 1
        // and null, which gives channel "1".
        this.channelId = channelId == null ? "" + this.notificationId : channelId;
        this.smallIcon = smallIcon;
        this.title = title;
        this.text = text;

        buildNotification();
    }

    private void buildNotification(){
        // createBuilder also assigns the field, so the field and the returned value are the same
        // builder.
        builder = createBuilder(getApplicationContext(),channelId);
        builder.setSmallIcon(smallIcon);
        builder.setContentTitle(title);
        builder.setContentText(text);
    }

    private NotificationCompat.Builder createBuilder(Context context,String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
        return builder;
    }

    private void createChannel() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so calling
            // this on every post is harmless to the existing channel.
            NotificationChannel channel = new NotificationChannel(channelId, "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initCompatManager() {
        compatManager = NotificationManagerCompat.from(getApplicationContext());
    }

    private void postNotification(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            notificationManager.notify(notificationId, builder.build());
        } else {
            initCompatManager();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            compatManager.notify(notificationId, builder.build());
        }
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    /**
     * Uses request code 0 with FLAG_UPDATE_CURRENT, so a later call with a matching intent updates
     * the extras of the existing PendingIntent instead of creating a new one.
     */
    public void showWithIntent(Intent intent) {
        // PendingIntent对象
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 设置 contentIntent，通过已配置的builder进行发布通知
        builder.setContentIntent(pendingIntent);
        postNotification(builder);
    }
}
