// Stand-in for the NetEase IM SDK (not served): status bar notification settings of the in-process IM (NimStore shows new messages with them).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public int notificationSmallIconId;
    public Class<? extends Activity> notificationEntrance;
}
