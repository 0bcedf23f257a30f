package com.alleno.prototype;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alleno.txutils.RequestConfig;
import com.alleno.txutils.TxSdkManager;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.SpUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.alleno.prototype.module.session.SessionHelper;
import com.alleno.prototype.module.session.tools.NimSDKOptionConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mmkv.MMKV;
import com.alleno.prototype.module.hybrid.CaringUniModule;
import io.dcloud.feature.uniapp.UniSDKEngine;
import com.therouter.TheRouter;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

import app.common.CrashHandler;
import app.config.RouterHelper;
import app.contacts.section.ImStatusHolder;
import session.UserSession;

/**
 * The application: sets up storage, the network layer (the server's address is the setting
 * {@code server.url}, else the string resource {@code server_url}), the shared caches and the
 * router before any screen runs.
 */
public class CustomApplication extends Application {
    /** Whether the gesture lock is still to be shown on the way into the app. */
    public static boolean isShowLock = true;
    /** Set while the account has been signed in elsewhere and the kicked-out notice is due. */
    public static boolean isShowKODialog = false;
    /** Set when the app must not sign in again by itself (e.g. after a kick-out). */
    public static boolean isWontAutoLogin = false;
    /** Set once the parts that wait for the privacy consent have started in this process. */
    private boolean sensitiveStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ActivityStack.register(this);
        MMKV.initialize(this);
        SpUtils.migrateLegacyData();
        String baseUrl = System.getProperty("server.url", getString(R.string.server_url));
        TxSdkManager.getInstance().setup(new RequestConfig(this, baseUrl, false));
        DemoCache.setContext(this);
        ImStatusHolder.setViewModel(new ImStatusViewModel());
        CrashHandler.getInstance().init(this);
        TheRouter.init(this);
        registerRoutes();
        RouterHelper.registerInterceptor();
        UniSDKEngine.registerUniModule("CaringUniModule", CaringUniModule.class);
        if (SpUtils.get(this, "sp1", false)) {
            initSensitiveDataConfig();
        }
    }

    /** IM: the SDK (signing in with the stored account, if any) and the chat's own parts. */
    private void initIM() {
        String account = UserSession.getInstance().getNimAccount(this);
        String token = UserSession.getInstance().getNimToken(this);
        LoginInfo loginInfo = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account);
            loginInfo = new LoginInfo(account, token);
        }
        NIMClient.init(this, loginInfo, NimSDKOptionConfig.getSDKOptions(this));
        SessionHelper.init();
    }

    /** The screens that the code opens by path (RouterHelper, TheRouter). */
    private static void registerRoutes() {
        String[][] routes = {
                {"/login/activity", "com.alleno.prototype.module.login.LoginActivity"},
                {"/hybrid/web_activity", "com.alleno.prototype.module.mdt.MDTWebActivity"},
                {"/contact/dept_list", "com.alleno.prototype.module.contacts.activity.ContactDeptListActivity"},
                {"/contact/ContactMultiDeptChooseActivity", "com.alleno.prototype.module.contacts.activity.ContactMultiDeptChooseActivity"},
                {"/im/contact_info_activity", "com.alleno.prototype.module.contacts.activity.ContactInfoActivity"},
                {"/tools/FileReaderActivity", "com.alleno.prototype.module.hybrid.activity.FileReaderActivity"},
                {"/setting/pattern_lock", "com.alleno.prototype.module.security_verify.LockActivity"},
                {"/person/CAManagerActivity", "com.alleno.calibrary.ui.CAManagerActivity"},
                {"/person/treatRecord", "com.alleno.prototype.module.session.activity.TeamMessageActivity"},
                {"/debug/MiddlerWareActivity", "com.alleno.prototype.module.debug.KotlinTestActivity"},
        };
        for (String[] route : routes) {
            RouteMapKt.addRouteItem(new RouteItem(route[0], route[1], "", ""));
        }
    }

    /**
     * What may only start once the user has agreed to the privacy statement (StatementActivity
     * calls it on agreement; later starts call it from onCreate): the IM, which reads the device
     * and the account. A consent given again after a revoke finds them started.
     */
    public void initSensitiveDataConfig() {
        if (!sensitiveStarted) {
            sensitiveStarted = true;
            initIM();
        }
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid && !TextUtils.isEmpty(process.processName)) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
