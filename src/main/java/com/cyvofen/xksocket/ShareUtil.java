/*
 * Saves and reads device tokens in a private SharedPreferences file named XK_DATA_FILE, keyed by
 * app id; getToken returns null when nothing was saved for that id.
 */
package com.cyvofen.xksocket;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {

    public static String getToken(Context context, String appId) {
        return getSharePreferences(context)
                .getString(appId, null);
    }

    /**
     * apply updates the in-memory values at once, so a getToken right after sees the new token.
     */
    public static void setToken(Context context, String appId, String deviceToken) {
        getSharePreferences(context)
                .edit()
                .putString(appId, deviceToken)
                .apply();
    }

    private static SharedPreferences getSharePreferences(Context context) {
        return context.getSharedPreferences("XK_DATA_FILE", Context.MODE_PRIVATE);
    }
}
