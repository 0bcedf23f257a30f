// Stand-in for Umeng analytics (com.umeng.umsdk:common): no analytics service here, page events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
