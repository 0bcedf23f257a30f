// Stand-in for the NetEase AV chat kit (not served): the call kit's state: context, account and data providers.
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public class AVChatKit {
    private static Context context;
    private static String account;
    /**
     * These providers are fixed here and have no setters, while the real kit takes the app's own
     * through setTeamDataProvider and setUserInfoProvider.
     */
    private static final ITeamDataProvider teamDataProvider = new ITeamDataProvider();
    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider();

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AVChatKit.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static ITeamDataProvider getTeamDataProvider() {
        return teamDataProvider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
