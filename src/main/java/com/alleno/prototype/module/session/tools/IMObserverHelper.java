package com.alleno.prototype.module.session.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alleno.prototype.CustomApplication;
import com.alleno.prototype.module.message.activity.OfflineDialogActivity;
import com.alleno.prototype.module.session.model.CustomNotificationParams;
import com.alleno.prototype.module.session.reminder.ReminderManager;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.JsonUtils;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.commonvideo.CommonVideoHelper;

/**
 * 云信全局监听（首页在时登记，登出时清除）：在线状态（状态提示、被踢下线）、会话未读总数、自定义通知（视频来电）。
 */
public class IMObserverHelper {
    /** cus_type of a unified video call invitation (see CommonVideoHelper.sendCallInvite). */
    private static final int CUS_TYPE_VIDEO_CALL = 1000;

    private static final IMObserverHelper INSTANCE = new IMObserverHelper();

    private boolean observing;

    public static IMObserverHelper getInstance() {
        return INSTANCE;
    }

    private final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            IMTools.postIMStatus(status);
            if (status.wontAutoLogin()) {
                CustomApplication.isWontAutoLogin = true;
                if (status == StatusCode.KICKOUT || status == StatusCode.KICK_BY_OTHER_CLIENT) {
                    // 被踢下线：提示退出或重新登录
                    CustomApplication.isShowKODialog = true;
                    Context context = DemoCache.getContext();
                    if (context != null) {
                        context.startActivity(new Intent(context, OfflineDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }
        }
    };

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            ReminderManager.getInstance().updateSessionUnreadNum(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        }
    };

    private final Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            CustomNotificationParams params = null;
            try {
                params = JsonUtils.fromJson(notification.getContent(), CustomNotificationParams.class);
            } catch (Exception ignored) {
            }
            if (params != null && params.getCus_type() == CUS_TYPE_VIDEO_CALL) {
                Activity activity = ActivityStack.getInstance().getCurrentActivity();
                if (activity != null) {
                    CommonVideoHelper.showIncomingCall(activity, params.getCus_extra());
                }
            }
        }
    };

    public void observe(boolean register) {
        observing = register;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /** Logout: every observer goes. */
    public void clearObserve() {
        if (observing) {
            observe(false);
        }
    }
}
