package com.alleno.txutils.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息，登录、绑定设备时上报
 */
public class DeviceUtils {

    /**
     * ANDROID_ID of this device for this app signing key.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备名，如 "Xiaomi 2201123C"
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 设备固件版本号（ROM 的构建号）
     */
    public static String getDeviceVersion() {
        return Build.DISPLAY;
    }

    /**
     * Android 系统版本，如 "13"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
