/*
 * Holds process-wide static state for the chat session: the logged-in account, application
 * context, current session id and type, team title, patient name and notification settings. Most
 * setters only assign. setAccount and setContext also push the value to NimUIKit or AVChatKit so
 * those components stay in step. Values live only in memory.
 */
package com.netease.nim.uikit.business.session.tools;

import android.content.Context;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class DemoCache {

    private static Context context;
    private static String account; // 当前登录帐号id

    private static String sessionId; // 会话id
    /**
     * Public and written directly, with no getter or setter pair.
     */
    public static boolean isShareDoctor;
    private static String patientUserName;

    private static String currentTeamTitle; // 当前所属团队名称

    private static StatusBarNotificationConfig notificationConfig;

    // 判断是否Demo主进程是否启动
    private static boolean mainTaskLaunching;


    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        DemoCache.sessionId = sessionId;
    }

    public static SessionTypeEnum getSessionTypeEnum() {
        return sessionTypeEnum;
    }

    public static void setSessionTypeEnum(SessionTypeEnum sessionTypeEnum) {
        DemoCache.sessionTypeEnum = sessionTypeEnum;
    }

    /**
     * Declared after its accessors. That has no effect, since it has no initializer and is null
     * until setSessionTypeEnum runs.
     */
    private static SessionTypeEnum sessionTypeEnum;

    /**
     * Resets only the account field. NimUIKit, AVChatKit and the other cached fields keep their
     * values.
     */
    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Stores the account, then forwards the same value to NimUIKit and AVChatKit, so a null
     * argument is forwarded as null too.
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        // 同步帐号到UIKit和音视频通话组件
        NimUIKit.setAccount(account);
        AVChatKit.setAccount(account);
    }

    /**
     * Keeps the application context so the static field holds no activity, while AVChatKit
     * receives the context exactly as passed. A null argument throws before anything is stored.
     */
    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
        // 同步上下文到音视频通话组件
        AVChatKit.setContext(context);
    }

    public static Context getContext() {
        return context;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }

    public static String getCurrentTeamTitle() {
        return currentTeamTitle;
    }

    public static void setCurrentTeamTitle(String currentTeamTitle) {
        DemoCache.currentTeamTitle = currentTeamTitle;
    }

    public static String getPatientUserName() {
        return patientUserName;
    }

    public static void setPatientUserName(String patientUserName) {
        DemoCache.patientUserName = patientUserName;
    }
}
