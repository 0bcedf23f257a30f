// Stand-in for the NetEase IM SDK (not served): entry point; hands out the in-process services of com.netease.nimlib.impl.NimStore.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private NIMClient() {
    }

    /** Starts the IM empty, as a new process does (the options hold nothing the in-process IM needs); a stored login (account and token) signs in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        NimStore.restart();
        NimStore.get().start(context, sdkOptions == null ? null : sdkOptions.statusBarNotificationConfig);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return NimStore.get().service(clazz);
    }

    public static StatusCode getStatus() {
        return NimStore.get().getStatus();
    }

    /** Turns status bar notifications of new messages on or off. */
    public static void toggleNotification(boolean on) {
        NimStore.get().setNotificationOn(on);
    }
}
