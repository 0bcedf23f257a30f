/*
 * Signs the user in to the NetEase IM (NIMClient) with the account and token kept in UserSession,
 * then reports the SDK's status to the shared ImStatusHolder view model and on the RxBus. It also
 * maps a StatusCode to a Chinese label, switches status bar notices, and asks the user to enable
 * app notifications. The send methods build custom messages, which pass through the private send()
 * so that every message gets MessageDataEx.addExData before MsgService sends it. sendBusinessCard
 * reads the open chat from DemoCache, so DemoCache's session id and type must be set before it is
 * called.
 */
package com.alleno.prototype.module.session.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alleno.prototype.CustomApplication;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.message.model.ActionEvent;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.alleno.prototype.module.session.impl.SendCusIMMessageCallback;
import com.alleno.prototype.module.session.model.CusAvChatInfo;
import com.alleno.prototype.rxbus.RxBus;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;
import com.netease.nim.uikit.business.session.extension.BusinessCardAttachment;
import com.netease.nim.uikit.business.session.extension.CusAVAttachment;
import com.netease.nim.uikit.business.session.extension.QuestionNaireAttachment;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.contacts.section.ImStatusHolder;
import cn.rongcloud.contactcard.patient.model.DoctorExtraBean;
import cn.rongcloud.contactcard.patient.model.QuestionnaireExtraBean;
import session.UserSession;

import com.alleno.txutils.log.Logger;

/**
 * 云信工具：登录（连接）、状态文字、通知开关，以及发送本应用的自定义消息（名片、问卷、音视频记录）和自定义通知。
 */
public class IMTools {

    /**
     * Signs in to the IM with the account and token stored at login. The outcome is told like any
     * status change (ImStatusHolder and the "EventIMStatus" event). showTip: a reconnect the user
     * asked for, which is told in a toast.
     */
    public static void connectNIM(Context context, final boolean showTip) {
        // Both values are needed: if either is empty, no login is tried and no status is posted,
        // and the toast appears only for a reconnect the user asked for.
        final String account = UserSession.getInstance().getNimAccount(context);
        String token = UserSession.getInstance().getNimToken(context);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            if (showTip) {
                ToastHelper2.showShortToast("云信帐号信息缺失，请重新登录");
            }
            return;
        }
        // A kicked-out notice still open closes: the reconnect has started.
        RxBus.getInstance().post(new ActionEvent(ActionEvent.RECONNECT_IM_START));
        // The login is asynchronous, so this method returns before any callback runs; account is
        // final so that onSuccess can store it.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // DemoCache gets the account only after the login succeeds, so code that reads
                // DemoCache's account sees the new one only from this point on.
                DemoCache.setAccount(account);
                // Both CustomApplication flags go back to false on each successful login.
                CustomApplication.isShowKODialog = false;
                CustomApplication.isWontAutoLogin = false;
                // The status posted is whatever the SDK reports now, not a fixed LOGINED, so
                // listeners see the real state even while it is still syncing.
                postIMStatus(NIMClient.getStatus());
                if (showTip) {
                    ToastHelper2.showShortToast("云信连接成功");
                }
            }

            @Override
            public void onFailed(int code) {
                Logger.log("IMTools", "云信登录失败 " + code);
                // A failure posts the current status too, so a status view still leaves
                // "connecting" when the login fails.
                postIMStatus(NIMClient.getStatus());
                if (showTip) {
                    ToastHelper2.showShortToast("云信连接失败(" + code + ")");
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is handled as a failure with code -1, so a user-requested reconnect
                // shows "云信连接失败(-1)" and the status is posted in the same way.
                onFailed(-1);
            }
        });
    }

    /** Tells the status to the shared view model (ImStatusView) and on the bus ("EventIMStatus"). */
    static void postIMStatus(StatusCode status) {
        // The holder may have no view model yet; in that case only the bus event below carries the
        // status.
        if (ImStatusHolder.getViewModel() != null) {
            ImStatusHolder.getViewModel().setStatusCode(status);
        }
        // The bus event is posted whether or not the view model exists.
        RxBus.getInstance().post(new EventAction(EventAction.EventIMStatus, status));
    }

    /**
     * A null status and any status not listed below both give an empty string. KICKOUT and
     * KICK_BY_OTHER_CLIENT share one label, and LOGINED gives "已连接".
     */
    public static String getTextByStatus(StatusCode status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case NET_BROKEN:
                return "网络连接已断开";
            case UNLOGIN:
                return "未连接";
            case CONNECTING:
                return "连接中...";
            case LOGINING:
                return "登录中...";
            case SYNCING:
                return "同步数据中...";
            case LOGINED:
                return "已连接";
            case KICKOUT:
            case KICK_BY_OTHER_CLIENT:
                return "帐号已在其他设备登录";
            case FORBIDDEN:
                return "帐号被禁用";
            case VER_ERROR:
                return "版本过低";
            case PWD_ERROR:
                return "帐号或密码错误";
            default:
                return "";
        }
    }

    /**
     * Status bar notices of new messages: on while the app is in the background (show true), off
     * while the home screen is in front; never on while the user has set "no disturb".
     */
    public static void setIMNotificationConfig(boolean show) {
        Context context = DemoCache.getContext();
        // Without a context the "no disturb" flag counts as off. For example, show true with no
        // disturb set calls toggleNotification(false), and show true without it calls
        // toggleNotification(true).
        boolean noDisturb = context != null && SpUtils.get(context, "IM_NO_DISTURB", false);
        NIMClient.toggleNotification(show && !noDisturb);
    }

    /** With the app's notifications turned off, asks the user to turn them on in the settings. */
    public static void checkPush(final Activity activity) {
        // The dialog appears only while notifications are disabled, and it appears again on every
        // call until the user enables them.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new CustomDialog(activity).setTitleText("提示").setContent("通知权限未开启，可能收不到新消息提醒")
                .setCancelButton("取消", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, android.view.View view) {
                        dialog.dismiss();
                    }
                })
                .setConfirmButton("去开启", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, android.view.View view) {
                        dialog.dismiss();
                        Intent intent;
                        // On API 26 and later this opens the app's notification settings page,
                        // named by the package extra. Earlier versions open the app details page
                        // through a package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        activity.startActivity(intent);
                    }
                })
                .presentDefault();
    }

    /** Sends a questionnaire (H5) as a questionnaire card. */
    public static void sendQuestionnaireMessage(String sessionId, SessionTypeEnum sessionType, QuestionnaireExtraBean content,
                                                final SendCusIMMessageCallback callback) {
        // callback must not be null: it is called here, before any send, when the session id is
        // empty or the content is null.
        if (TextUtils.isEmpty(sessionId) || content == null) {
            callback.error("参数缺失");
            return;
        }
        QuestionNaireAttachment attachment = new QuestionNaireAttachment();
        // The card shows the title as its text, and the whole bean is stored as JSON in the extra;
        // "[问卷]" is the message's text content.
        attachment.setContent(content.getTitle());
        attachment.setExtra(JsonUtils.toJson(content));
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, "[问卷]", attachment);
        send(message, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                callback.success();
            }

            @Override
            public void onFailed(int code) {
                callback.error("发送失败(" + code + ")");
            }

            @Override
            public void onException(Throwable exception) {
                // The exception's message is passed on as it is, even when it is null.
                callback.error(exception.getMessage());
            }
        });
    }

    /**
     * Sends a doctor's card to the chat that is open (DemoCache's session), then goes back to
     * that chat when the card was picked on another screen.
     */
    public static void sendBusinessCard(final Activity activity, ContactDoctor doctor) {
        final String sessionId = DemoCache.getSessionId();
        // A missing session type counts as P2P, so the card goes to a one-to-one chat.
        final SessionTypeEnum sessionType = DemoCache.getSessionTypeEnum() == null ? SessionTypeEnum.P2P : DemoCache.getSessionTypeEnum();
        if (TextUtils.isEmpty(sessionId) || doctor == null) {
            ToastHelper2.showShortToast("发送失败");
            return;
        }
        DoctorExtraBean extra = new DoctorExtraBean();
        extra.setName(doctor.getName());
        extra.setDeptName(doctor.getDept_name());
        extra.setUserName(doctor.getUsername());
        extra.setAvatar(doctor.getAvatar());
        BusinessCardAttachment attachment = new BusinessCardAttachment();
        attachment.setContent(doctor.getName());
        attachment.setExtra(JsonUtils.toJson(extra));
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, "[名片]", attachment);
        send(message, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ToastHelper2.showShortToast("名片已发送");
                // isShareDoctor is cleared only on success, so after a failure it keeps its value.
                DemoCache.isShareDoctor = false;
                // Team sessions return to TeamMessageActivity, and every other session type
                // returns to P2PMessageActivity.
                ActivityStack.getInstance().returnTo(sessionType == SessionTypeEnum.Team ? TeamMessageActivity.class : P2PMessageActivity.class);
            }

            @Override
            public void onFailed(int code) {
                ToastHelper2.showShortToast("发送失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper2.showShortToast("发送失败");
            }
        });
    }

    /** Records a call (its type, length and outcome) in the session as a call record card. */
    public static void sendCusAVMessage(String sessionId, SessionTypeEnum sessionType, CusAvChatInfo info) {
        if (TextUtils.isEmpty(sessionId) || info == null) {
            return;
        }
        // An avchatType of 1 gives the voice label, and any other value gives the video label. The
        // same text is used as the card content and the message text.
        String text = info.getAvchatType() == 1 ? "[语音通话]" : "[视频通话]";
        CusAVAttachment attachment = new CusAVAttachment();
        attachment.setContent(text);
        attachment.setExtra(JsonUtils.toJson(info));
        // No callback is passed, so the result of this send is not reported to the caller.
        send(MessageBuilder.createCustomMessage(sessionId, sessionType, text, attachment), null);
    }

    /** Sends a command (not a message: nothing is stored or counted) to an account or team. */
    public static void sendCustomNotification(String sessionId, SessionTypeEnum sessionType, String content) {
        // Only the session id is checked; content is sent as given, and the time is the device's
        // clock in milliseconds.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionId);
        notification.setSessionType(sessionType);
        notification.setContent(content);
        notification.setTime(System.currentTimeMillis());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    private static void send(IMMessage message, RequestCallback<Void> callback) {
        // Every custom message passes through addExData before it is sent. The false argument
        // sends it as a new message, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(MessageDataEx.addExData(message), false).setCallback(callback);
    }
}
