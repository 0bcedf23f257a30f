/*
 * Logs the current app user into the Tencent IM/TUI stack when needed, then creates or joins a
 * TUIRoom meeting. ensureLoggedIn is the entry point: if TUILogin already holds the same user, it
 * calls back at once. Otherwise it shows a loading dialog, fetches the app id, user id and
 * signature from the app's video API, logs in, and sets the user's avatar and name as the IM
 * profile. It then reports success on the UI thread after a short delay. createRoom and enterRoom
 * wrap this flow with callbacks that open the room once login succeeds.
 */
package app.commonvideo;

import android.content.Context;
import android.text.TextUtils;

import app.account.UserUtils;

import app.network.video.VideoApi;

import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.ccvideolibrary.network.model.CommonVideoParam;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.ToastHelper2;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.tuiroom.TUIRoom;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import com.alleno.txutils.log.Logger;

/**
 * Used through a lazily created singleton. The loading dialog field is shared between
 * ensureLoggedIn, which creates and shows it, and the login callbacks, which dismiss it.
 */
public class MeetingTools {

    private LoadingDialog loadingDialog;

    public interface MeetingCallback {
        void onError(int code, String message);

        void onSuccess();
    }

    public interface CreateRoomCallback {
    }

    private static MeetingTools instance;

    public static MeetingTools getInstance() {
        if (instance == null) {
            instance = new MeetingTools();
        }

        return instance;
    }

    private String userId;

    private void login(Context context, CommonVideoParam infoResult, MeetingCallback callback) {
        this.userId = infoResult.getUserId();
        // The app id arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException before any login is attempted.
        int appId = Integer.parseInt(infoResult.getSdkAppId());
        String userSig = infoResult.getUserSig();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);

        TUILogin.login(context, appId, userId, userSig, new TUICallback() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                    // The dialog is dismissed only when a callback was given, which matches
                    // ensureLoggedIn showing the dialog only in that case.
                    loadingDialog.dismiss();
                }
                ToastHelper2.showShortToast(String.format("[视频会议]登录失败，功能暂不可用[%d]%s", code, msg));
                Logger.log("CommonMeetingTools： login fail code: " + code + " msg:" + msg);
            }

            @Override
            public void onSuccess() {
                Logger.log("CommonMeetingTools： login onSuccess");
                // Success is reported only after the profile update returns, and a failed update
                // counts as success too.
                SessionResult.UserBean userBean = UserUtils.getCurrentUser();
                if (userBean != null) {
                    V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();
                    selfInfo.setFaceUrl(userBean.getAvatar());
                    selfInfo.setNickname(userBean.getName());
                    V2TIMManager.getInstance().setSelfInfo(selfInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Logger.log("CommonMeetingTools： set profile success.");
                            if (callback != null) {
                                // After the 500 ms delay, the caller's success step and the dialog
                                // dismissal both run on the UI thread.
                                ThreadUtils.runOnUiThreadDelayed(() -> {
                                    callback.onSuccess();
                                    loadingDialog.dismiss();
                                }, 500);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Logger.log("CommonMeetingTools： set profile failed errorCode : " + errorCode + " errorMsg : " + errorMsg);
                            // 资料设置失败也按登录成功处理
                            if (callback != null) {
                                ThreadUtils.runOnUiThreadDelayed(() -> {
                                    callback.onSuccess();
                                    loadingDialog.dismiss();
                                }, 500);
                            }
                        }
                    });
                }
            }
        });
    }


    public void createRoom(Context context, String roomId, String roomName, boolean enableMic, boolean enableCamera, CreateRoomCallback createRoomCall) {
        MeetingCallback callback = new MeetingCallback() {
            @Override
            public void onSuccess() {
                // The room is created under the app user's id, or an empty string when there is no
                // current user. This id can differ from the id the TUI login used, which came from
                // the server parameters.
                String userId = UserUtils.getCurrentUser() != null ? UserUtils.getCurrentUser().getId() : "";
                TUIRoom.sharedInstance(context).createRoom(roomId, userId, roomName, TUIRoomCoreDef.SpeechMode.FREE_SPEECH, enableMic, enableCamera);
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper2.showShortToast("视频会议环境正在初始化，请稍后再试");
            }
        };
        ensureLoggedIn(context, callback);
    }

    public void ensureLoggedIn(Context context, MeetingCallback callback) {
        // The check compares the app username with the TUI user id, so a TUI session held by a
        // different id leads to a fresh parameter fetch and login.
        String s = UserUtils.getCurrentUser().getUsername();
        Logger.log("CommonMeetingTools： APP用户 : " + s + " TIM用户 : " + TUILogin.getUserId());
        if (TUILogin.isUserLogined() && TextUtils.equals(s, TUILogin.getUserId())) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                loadingDialog = new LoadingDialog.Builder(context)
                        .create();
                loadingDialog.show();
            }
            VideoApi.getCommonVideoParam(new HttpCallback<HttpResultNew<CommonVideoParam>>() {
                @Override
                public void onSuccess(HttpResultNew<CommonVideoParam> result) {
                    // Only result code 0 counts as success. Any other code is wrapped in a
                    // TxException and goes through the same error path as a network failure: a
                    // toast, then the code and message passed on to the callback.
                    if (result.getCode() == 0) {
                        CommonVideoParam infoResult = result.getData();
                        login(context, infoResult, callback);
                    } else {
                        onError(new TxException(result));
                    }
                }

                @Override
                public void onError(TxException ex) {
                    ToastHelper2.showShortToast(ex.getDetailMessage());
                    if (callback != null) {
                        callback.onError(ex.getResultCode(), ex.getDetailMessage());
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }


    public void enterRoom(Context context, String roomId, String userName, boolean enableMic, boolean enableCamera) {
        // The busy check runs before any login, so a running meeting screen blocks entry without a
        // network call; createRoom does no such check.
        if (!MeetingActivityUtils.canStartMeeting()) {
            return;
        }
        ensureLoggedIn(context, new MeetingCallback() {
            @Override
            public void onSuccess() {
                String userId = UserUtils.getCurrentUser() != null ? UserUtils.getCurrentUser().getId() : "";
                TUIRoom.sharedInstance(context).enterRoom(roomId, userId, userName, enableMic, enableCamera);
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper2.showShortToast("视频会议环境正在初始化，请稍后再试");
            }
        });
    }

}
