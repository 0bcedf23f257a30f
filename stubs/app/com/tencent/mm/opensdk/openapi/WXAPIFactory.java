// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android): WeChat isn't reachable here, so requests are not sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            Log.w("WXAPI", "WeChat not available, request not sent: " + req.getClass().getName());
            return false;
        };
    }
}
