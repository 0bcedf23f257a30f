// Stand-in for the NetEase IM SDK (not served): in-memory status bar notification settings (kept, not shown: there is no push).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public int notificationSmallIconId;
    public Class<? extends Activity> notificationEntrance;
}
