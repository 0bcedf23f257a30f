/*
 * Runs video calls for the current chat session in one of two ways, chosen by callType and
 * BooleanConstants.DEVICE_CALLS. The device way fetches the peer's device tokens, checks each
 * token's online status through XKVideoServLib and sends a video request to each online one. The
 * server way asks VideoApi for call parameters, opens the caller dialog and sends a custom IM
 * notification. All state is static and shared: loginCommonVideo starts polling that sets
 * loggedIn, which the device way needs first, and startCall sets teamCall, sessionId, avType and
 * the patient name that requestCall, sendCallInvite and sendCallRecord read later.
 * startStatusReport and stopStatusReport run a separate 10-second status timer.
 */
package app.commonvideo;


import com.blankj.utilcode.util.CollectionUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alleno.ccvideolibrary.network.model.CommonVideoParamsV2;
import com.alleno.ccvideolibrary.network.model.HcDeviceToken;
import com.alleno.ccvideolibrary.network.model.RequestBindCVInfo;
import com.alleno.ccvideolibrary.network.model.RequestCommonVideo;
import com.alleno.ccvideolibrary.network.model.VideoStatusParams;
import session.BooleanConstants;
import com.alleno.prototype.module.common_video.activity.CommonVideoDialogActivity;
import com.alleno.prototype.module.common_video.helper.CommonVideoCallType;
import com.alleno.prototype.module.message.model.ActionEvent;
import com.alleno.prototype.module.personal.model.SenderInfoUser;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.session.model.CusAvChatInfo;
import com.alleno.prototype.module.session.model.CustomNotificationParams;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.LowerCaseUtils;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.cyvofen.xksocket.XKVideoServLib;
import com.cyvofen.xksocket.bean.DeviceBean;

import app.network.video.VideoApi;
import com.alleno.prototype.rxbus.RxBus;
import app.network.adapter.CancelableCall;
import session.UserSession;

import com.alleno.txutils.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommonVideoHelper {
    /**
     * Must be true for showIncomingCall to open anything; while false, incoming params are neither
     * stored nor shown.
     */
    public static boolean incomingEnabled = false;
    /**
     * Last incoming notification param, kept so that showIncomingCall called with null can show
     * the previous call again.
     */
    private static CustomNotificationParams.Param notifyParam;

    /**
     * Set true by startStatusReport and false by stopStatusReport; the timer task reads it under
     * the class lock, so a tick that runs after a stop sends nothing.
     */
    private static boolean statusRunning = false;


    static boolean isStatusRunning() {
        return statusRunning;
    }


    /**
     * Holds only the most recent status request, replaced on every tick, so stopStatusReport can
     * cancel one that is still pending.
     */
    private static CancelableCall stopListener;

    static void setStopListener(CancelableCall stopListener) {
        CommonVideoHelper.stopListener = stopListener;
    }

    public static void bindCallRoom(String room, String xkToken, String prefix) {
        // Example: prefix "abc", room "R1", token "T" gives "abc_" plus
        // LowerCaseUtils.lowerCase("R1_T_main"); an empty or null prefix is replaced by the fixed
        // default before the underscore.
        prefix = (TextUtils.isEmpty(prefix) ? "YOUR_APP_ID" : prefix) + "_" + LowerCaseUtils.lowerCase(room + "_" + xkToken + "_main");
        Logger.log(prefix);

        //更新当前会话的device_token
        String device_token = null;
        String conversationId = null;
        String orderNo = null;
        // Any failure in this lookup chain, such as no group extra for the session, is swallowed
        // and leaves the remaining values null, so the request is still sent without them.
        try {
            IMGroupExtraBean extraBean = MessageDataEx.getIMGroupExtra(DemoCache.getSessionId());
            device_token = extraBean.getData().getConversation().getDevice_token();
            conversationId = extraBean.getData().getConversation().getId();
            orderNo = extraBean.getData().getConversation().getOrder_no();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBindCVInfo info = new RequestBindCVInfo();
        info.setGroup_id(DemoCache.getSessionId());
        if (!TextUtils.isEmpty(device_token)) {
            info.setDevice_token(device_token);
        }
        // Unlike the token and order number this is set unguarded; when the lookup failed,
        // String.valueOf turns the null into the four-letter text "null".
        info.setConversation_id(String.valueOf(conversationId));
        if (!TextUtils.isEmpty(orderNo)) {
            info.setOrder_no(orderNo);
        }
        info.setPrefix(prefix);
        info.setRoom_id(room);

        // The binding result is ignored on both success and error; the caller gets no feedback.
        VideoApi.bindVideoRoom(info, new HttpCallback<HttpResultNew>() {
            @Override
            public void onSuccess(HttpResultNew result) {
            }

            @Override
            public void onError(TxException ex) {
            }
        });

    }


    /**
     * Package-level entry to notifyUserOnline, used by requestCall on both call paths.
     */
    static void notifyOnline() {
        notifyUserOnline();
    }


    private static Timer statusTimer;
    private static TimerTask statusTask;

    /**
     * Each call creates a new Timer and replaces the stored timer and task; the conversation id is
     * read once here and reused by every tick.
     */
    public static void startStatusReport() {
        statusRunning = true;
        String conversationId = MessageDataEx.getConversationId(DemoCache.getSessionId());
        statusTimer = new Timer();
        statusTask = new TimerTask() {
            @Override
            public void run() {
                // Same monitor as the static synchronized stopStatusReport, so a stop can't slip
                // between the flag check and storing the new call; a tick already running finishes
                // first, and its call is then cancelled by the stop.
                synchronized (CommonVideoHelper.class) {
                    if (isStatusRunning()) {
                        VideoStatusParams params = new VideoStatusParams();
                        params.setConversation_id(conversationId);
                        params.setVideo_status(1);
                        CancelableCall statusCall = VideoApi.updateVideoStatus(params, new HttpCallback<HttpResultNew>() {

                            @Override
                            public void onError(TxException e) {

                            }

                            @Override
                            public void onSuccess(HttpResultNew httpResultNew) {

                            }
                        });
                        // Each tick overwrites the previous handle, so only the newest status
                        // request can be cancelled later.
                        setStopListener(statusCall);
                    }
                }
            }
        };
        // Delay 0 and period 10000 ms: the first report goes out at once, then one every 10
        // seconds until stopped.
        statusTimer.schedule(statusTask, 0, 10000);
    }

    public static synchronized void stopStatusReport() {
        // The flag is cleared first so that any tick still waiting for the lock skips its request
        // once it gets in.
        statusRunning = false;
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel();
        }
        if (stopListener != null) {
            stopListener.cancel();
        }
    }

    /**
     * 是否登录成功，10秒轮询一次登录状态
     */
    public static boolean loggedIn = false;
    /**
     * Updated only by startCall when isTeam is true, so it can hold an older team id during a
     * one-to-one call; sendCallRecord reads it only for team calls.
     */
    public static String sessionId;
    /**
     * Replaced by startCall and copied into the invite notification as the call type.
     */
    public static String avType = "video";
    //true时为群会话呼叫
    public static boolean teamCall = false;

    /**
     * Joins the display names of usernames with "、"; users for which getUserInfo gives null or an
     * empty name are skipped. Example: names "Li" and "Wang" give "Li、Wang", but if only the
     * second has a name the result is "、Wang", because the separator depends on the index, not on
     * what was already added. The current user's profile fields are then added and the whole thing
     * returned as JSON.
     */
    private static String buildSenderInfo(List<String> usernames) {
        String teamName = "";
        for (int i = 0; i < usernames.size(); i++) {
            String user = usernames.get(i);
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(user);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                String left;
                if (i == 0) {
                    left = "%s";
                } else {
                    left = "、%s";
                }
                teamName += String.format(left, userInfo.getName());
            }
        }
        SenderInfoUser senderInfoUser = new SenderInfoUser();
        senderInfoUser.setCurrentTeamTitle(teamName);
        User user = UserSession.getUserAs(User.class);
        senderInfoUser.setAvatar(user.getAvatar());
        senderInfoUser.setUsername(user.getUsername());
        senderInfoUser.setGender(user.getGender());
        senderInfoUser.setNickname(user.getNickname());
        senderInfoUser.setName(user.getName());
        return JsonUtils.toJson(senderInfoUser);
    }

    /**
     * 统一视频呼叫参数
     */
    public static CommonVideoParamsV2 videoParams;

    /**
     * Set only when the server-path request in requestCall succeeds with code 0; sendCallInvite
     * reads it right after.
     */
    public static CommonVideoParamsV2 getVideoParams() {
        return videoParams;
    }

    /**
     * Set by the server path of requestCall to the same list object it was given, reordered so the
     * current account is first.
     */
    public static List<String> usernames;

    public static List<String> getUsernames() {
        return usernames;
    }

    private static void notifyUserOnline() {
        String conversationId = null;
        try {
            conversationId = MessageDataEx.getIMGroupExtra(DemoCache.getSessionId()).getData().getConversation().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        VideoApi.notifyUserOnline(String.valueOf(conversationId), new HttpCallback<HttpResultNew>() {

            @Override
            public void onError(TxException e) {

            }

            @Override
            public void onSuccess(HttpResultNew httpResultNew) {
                ToastHelper2.showShortToast("已成功通知健康通用户上线，请稍候");
            }
        });
    }

    /**
     * Sends one status query per token, each with a one-device list, so every token that reports
     * online gets its own video request and the peer may receive several. An empty or null reply
     * does nothing, not even the offline toast.
     */
    private static void checkOnlineAndCall(Activity context, List<String> token, List<String> usernames, String room) {
        //发送在线用户请求
        String senderInfo = buildSenderInfo(usernames);


        for (int i = 0; i < token.size(); i++) {

            List<DeviceBean> devices = new ArrayList<>();

            DeviceBean bean = new DeviceBean();
            bean.setDeviceToken(token.get(i));
            devices.add(bean);

            XKVideoServLib.getInstance().getOnlineStatusList("", devices, new XKVideoServLib.OnlineStatusListener() {

                @Override
                public void onReturn(List<DeviceBean> list) {
                    Logger.log("在线用户列表: " + JsonUtils.toJson(list));
                    if (null != list && list.size() > 0) {
                        DeviceBean data = list.get(0);
                        // Handling moves to the UI thread of context, where the toast is shown and
                        // sendVideoRequest casts the context back to Activity.
                        context.runOnUiThread(() -> {
                            // Status "0" is the only value that leads to a call; any other status
                            // shows the offline toast.
                            if (null != list && list.size() > 0 && TextUtils.equals("0", list.get(0).getStatus())) {
                                Logger.log("在线if: ");
                                Logger.log("targetDeviceToken4: " + data.getDeviceToken() + "targetDeviceToken4: " + token);
                                sendVideoRequest(context, usernames, room, data.getDeviceToken(), senderInfo);
                            } else {
                                Logger.log("在线else: ");
                                ToastHelper2.showShortToast("对方不在线");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Package-level entry to the private checkOnlineAndCall, used from requestCall's device-token
     * path.
     */
    static void checkOnlineAndCall2(Activity context, List<String> token, List<String> usernames, String room) {
        checkOnlineAndCall(context, token, usernames, room);
    }


    /**
     * sessionId is only refreshed by startCall for team calls, so a one-to-one call's record goes
     * to the patient set by startCall.
     */
    private static void sendCallRecord(CusAvChatInfo cusAvChatInfo) {
        // Team calls log to the team session id, one-to-one calls to the patient user name as a
        // P2P message.
        IMTools.sendCusAVMessage(teamCall ? sessionId : DemoCache.getPatientUserName(),
                teamCall ? SessionTypeEnum.Team : SessionTypeEnum.P2P, cusAvChatInfo);
    }

    /**
     * context must be an Activity: refuse and unsupported cast it to post their toasts on its UI
     * thread.
     */
    private static void sendVideoRequest(Context context, List<String> usernames, String room, String targetDeviceToken, String senderInfo) {
        //发送视频请求
        Logger.log("熙康发起统一视频请求: " + targetDeviceToken);
        // The token is stored before the request; accept uses the token of this request.
        SpUtils.put(context, "targetDeviceToken", targetDeviceToken);
        XKVideoServLib.getInstance().requestVideo("", room,
                targetDeviceToken, senderInfo, new XKVideoServLib.VideoCallResponseListener() {//在线用户
                    @Override
                    public void accept(String s) {
                        Logger.log("熙康统一视频请求accept：");
                        Logger.log("熙康发起统一视频请求3: " + targetDeviceToken);
                        // accept hands the call to VideoCallManager with the same users, room and
                        // token, then posts "CV_accept" so listeners can react.
                        VideoCallManager.getInstance(context).requestVideo(usernames, room, targetDeviceToken);
                        RxBus.getInstance().post(new ActionEvent("CV_accept"));
                    }

                    @Override
                    public void refuse(String s) {
                        Logger.log("熙康统一视频请求refuse");
                        RxBus.getInstance().post(new ActionEvent("CV_refuse"));
                        String text = "对方拒绝";
                        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
                        // A refusal is logged as a zero-length call with type 0 and state
                        // Rejected, in the session that sendCallRecord chooses.
                        CusAvChatInfo cusAvChatInfo = new CusAvChatInfo();
                        cusAvChatInfo.setAvchatType(0);
                        cusAvChatInfo.setDuration(0);
                        cusAvChatInfo.setState(AVChatRecordState.Rejected);
                        sendCallRecord(cusAvChatInfo);
                    }

                    @Override
                    public void unsupported(String s) {
                        Logger.log("熙康统一视频请求unsupported");
                        RxBus.getInstance().post(new ActionEvent("CV_unsupported"));
                        String text = "对方不支持此厂商";
                        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
                        // Same zero-length record as a refusal, but marked Missed.
                        CusAvChatInfo cusAvChatInfo = new CusAvChatInfo();
                        cusAvChatInfo.setAvchatType(0);
                        cusAvChatInfo.setDuration(0);
                        cusAvChatInfo.setState(AVChatRecordState.Missed);
                        sendCallRecord(cusAvChatInfo);
                    }
                });
    }

    public static void startCall(final Activity mActivity, String targetUsername, String avTypeStr, boolean isTeam) {
        //设置标识
        teamCall = isTeam;
        if (teamCall) {
            sessionId = DemoCache.getSessionId();
        }
        if (TextUtils.isEmpty(targetUsername)) {
            ToastHelper2.showShortToast("targetUsername不能为空");
            return;
        }
        if (TextUtils.isEmpty(avTypeStr)) {
            ToastHelper2.showShortToast("avType不能为空");
            return;
        }
        // The patient name set here is the target of one-to-one call records and of the invite
        // notification in sendCallInvite.
        DemoCache.setPatientUserName(targetUsername);
        // The list always starts as [own account, target]; requestCall's server path reorders it
        // again so the own account stays first.
        ArrayList<String> usernames = new ArrayList<>();
        //加上自己
        usernames.add(DemoCache.getAccount());
        usernames.add(targetUsername);
        avType = avTypeStr;

        // The empty sender info is passed on unchanged to sendCallInvite.
        requestCall(mActivity, usernames, "");
    }

    /**
     * With callType TYPE_XK and BooleanConstants.DEVICE_CALLS, the call goes through device tokens;
     * otherwise it goes through server-issued parameters. The device-token path does nothing until
     * loggedIn is true.
     */
    public static void requestCall(final Activity mActivity, ArrayList<String> usernames, String senderInfo2) {
        if (BooleanConstants.DEVICE_CALLS && callType == CommonVideoCallType.TYPE_XK) {
            //登录成功才开始
            if (loggedIn) {
                String conversationId = null;
                try {
                    // If the lookup fails, the text "null" is sent as the conversation id.
                    conversationId = MessageDataEx.getIMGroupExtra(DemoCache.getSessionId()).getData().getConversation().getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //发送在线用户请求
                VideoApi.getDeviceTokens(String.valueOf(conversationId), new LoadingCallback<HttpResultNew<List<HcDeviceToken>>>() {
                    @Override
                    public void onSuccess(HttpResultNew<List<HcDeviceToken>> result) {
                        // Only the empty-data case gets this toast; a failed request shows the
                        // error text from onError.
                        if (null == result.getData() || CollectionUtils.isEmpty(result.getData())) {
                            ToastHelper2.showShortToast("对方没有设备信息");
                            return;
                        }
                        List<String> tokens = new ArrayList<>();
                        // Only tokens whose source is WXMINI, APP or H5 are kept; a record whose
                        // token matches none of them is dropped.
                        for (int i = 0; i < result.getData().size(); i++) {
                            if (result.getData().get(i).getSource().equals("WXMINI")) {
                                tokens.add(result.getData().get(i).getToken());
                            }
                            if (result.getData().get(i).getSource().equals("APP")) {
                                tokens.add(result.getData().get(i).getToken());
                            }
                            if (result.getData().get(i).getSource().equals("H5")) {
                                tokens.add(result.getData().get(i).getToken());
                            }
                        }
                        //通知对方上线
                        CommonVideoHelper.notifyOnline();
                        // The room name is always "tencent" on this path.
                        checkOnlineAndCall2(mActivity, tokens, usernames, "tencent");
                    }

                    @Override
                    public void onError(TxException ex) {
                        ToastHelper2.showShortToast(ex.toString());
                    }
                });
            }

        } else {
            String currentUsername = DemoCache.getAccount();
            // remove drops only the first occurrence, and the account is then put at index 0.
            // Example: ["bob", "me"] becomes ["me", "bob"]; if the account is absent it is simply
            // added at the front.
            usernames.remove(currentUsername);
            usernames.add(0, currentUsername);
            CommonVideoHelper.usernames = usernames;

            RequestCommonVideo request = new RequestCommonVideo();
            request.setUsernames(CommonVideoHelper.getUsernames());
            //teamCall为true的话，才走通知userOnline接口
            if (teamCall) {
                String sessionId = DemoCache.getSessionId();
                // Group and conversation fields are filled only when the current session is a team
                // session; otherwise the request carries usernames alone.
                if (DemoCache.getSessionTypeEnum() == SessionTypeEnum.Team) {
                    request.setGroup_id(sessionId);
                    IMGroupExtraBean.DataBean.ConversationBean conversation = MessageDataEx.getConversation(sessionId);
                    if (conversation != null) {
                        if (!TextUtils.isEmpty(conversation.getOrder_no())) {
                            request.setOrder_no(conversation.getOrder_no());
                        }
                        request.setConversation_id(conversation.getId());
                    }
                }
                //通知对方上线
                CommonVideoHelper.notifyOnline();
            }
            //普通请求
            VideoApi.requestCommonVideo(request, new HttpCallback<HttpResultNew<CommonVideoParamsV2>>(mActivity) {
                @Override
                public void onSuccess(HttpResultNew<CommonVideoParamsV2> result) {
                    // Code 0 means success; any other code is routed to onError, which only shows
                    // the message.
                    if (result.getCode() == 0) {
                        videoParams = result.getData();
                        // sendCallInvite gets the same static list and moves the own account to
                        // the front again, which here changes nothing.
                        sendCallInvite(mActivity, CommonVideoHelper.getUsernames(), senderInfo2);
                    } else {
                        onError(new TxException(result.getMessage()));
                    }
                }

                @Override
                public void onError(TxException ex) {
                    ToastHelper2.showShortToast(ex.getDetailMessage());
                }
            });
        }

    }

    public static void sendCallInvite(Activity mActivity, List<String> usernames, String senderInfo2) {
        String currentUsername = DemoCache.getAccount();
        usernames.remove(currentUsername);
        usernames.add(0, currentUsername);
        RequestCommonVideo request = new RequestCommonVideo();
        request.setUsernames(usernames);
        if (DemoCache.getSessionTypeEnum() == SessionTypeEnum.Team) {
            try {
                request.setGroup_id(DemoCache.getSessionId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //发起者启动activity并发送通知
        CommonVideoParamsV2 params = CommonVideoHelper.getVideoParams();
        // Needs stored params with at least two entries: entry 0 opens the caller dialog, entry 1
        // becomes the RTC init data of the notification; with fewer, nothing happens and no
        // message is shown.
        if (params != null) {
            List<String> param = params.getParam();
            if (param != null && param.size() > 1) {
                CommonVideoDialogActivity.start(mActivity, false, JsonUtils.fromJson(param.get(0), JsonObject.class));
                JsonObject paramObject = JsonUtils.fromJson(param.get(1), JsonObject.class);
                //发送通知
                CustomNotificationParams notifyParams = new CustomNotificationParams(1000);
                CustomNotificationParams.Param p = notifyParams.getCus_extra();
                //自定义数据
                p.setRtcInitParam(paramObject);
                //设置标识
                p.setCv_status(1004);
                //设置发起者信息
                String senderInfo = CommonVideoHelper.buildSenderInfo(usernames);
                p.setCv_sender_info(JsonUtils.fromJson(senderInfo, JsonObject.class));

                p.setCv_call_type(CommonVideoHelper.avType);

                // The invite always goes P2P to the patient user name set in startCall, also when
                // teamCall is true.
                IMTools.sendCustomNotification(DemoCache.getPatientUserName(), SessionTypeEnum.P2P, JsonUtils.toJson(notifyParams));
            }
        }
    }

    private static SessionResult.UserBean currentUser;

    public static void setCurrentUser(SessionResult.UserBean currentUser) {
        CommonVideoHelper.currentUser = currentUser;
    }

    public static void showIncomingCall(Activity mActivity, CustomNotificationParams.Param param) {
        if (CommonVideoHelper.incomingEnabled) {
            // A null param keeps the previously stored one, so a repeat call can reopen the last
            // incoming call.
            if (param != null) {
                CommonVideoHelper.notifyParam = param;
            }
            // The dialog opens only when the stored param carries RTC init data; without it the
            // call is ignored.
            if (CommonVideoHelper.notifyParam != null &&
                    CommonVideoHelper.notifyParam.getRtcInitParam() != null) {
                CommonVideoDialogActivity.start(mActivity, CommonVideoHelper.notifyParam, true);
            }
        }
    }

    /**
     * The counter is a one-element array so the task and its LoginCallback share and decrement one
     * value; starting at Integer.MAX_VALUE, the limit is practically never reached, so polling
     * ends on login success or when no user is in session. The first attempt runs at once, then
     * every 10 seconds.
     */
    public static void loginCommonVideo(Activity mActivity) {
        int[] allNum = {Integer.MAX_VALUE};
        Timer timer = new Timer();
        //每10秒获取一次设备登录信息
        timer.schedule(new DeviceLoginTask(mActivity, timer, allNum), 0, 10 * 1000);
    }

    /**
     * Defaults to TYPE_APP, which sends requestCall down the server path; the device-token path
     * needs TYPE_XK and DEVICE_CALLS.
     */
    public static CommonVideoCallType callType = CommonVideoCallType.TYPE_APP;
}
