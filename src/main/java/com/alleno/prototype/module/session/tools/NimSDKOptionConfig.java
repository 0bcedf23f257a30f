/*
 * Builds the SDKOptions the NIM SDK is set up with: a storage root in a "nim" folder and a status
 * bar notification config. The same config object is also handed to DemoCache, so other code can
 * read the config the SDK was given.
 */
package com.alleno.prototype.module.session.tools;

import android.content.Context;

import com.alleno.prototype.R;
import com.alleno.prototype.module.personal.activity.RouterActivity;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * 云信 SDK 配置：SDK 文件目录，新消息通知（点击通知进入 RouterActivity）。
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // getExternalFilesDir returns null when external storage is not available, so the SDK
        // folder falls back to internal storage.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        options.sdkStorageRootPath = new File(root, "nim").getAbsolutePath();
        options.statusBarNotificationConfig = loadStatusBarNotificationConfig();
        return options;
    }

    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = RouterActivity.class;
        config.notificationSmallIconId = R.mipmap.logo;
        // DemoCache keeps this same instance rather than a copy made here, so reading or changing
        // it there refers to the object the SDK options hold.
        DemoCache.setNotificationConfig(config);
        return config;
    }
}
