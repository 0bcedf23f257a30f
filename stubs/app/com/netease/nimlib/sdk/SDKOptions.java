// Stand-in for the NetEase IM SDK (not served): start-up options of the in-process IM (where its files go, how new messages notify).
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** Folder of the SDK's own files (its log goes to log/nim_sdk.log beneath it). */
    public String sdkStorageRootPath;

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
