/*
 * Runs a one-to-one TRTC call. initData reads the JSON join parameters from the intent, shares the
 * layout and user ids with the floating window through CCAVFloatHelper's static fields, and asks
 * for permissions; once they are granted, enterRoom starts local media and joins. trtcListener
 * adds remote windows, starts the timer when the peer arrives, and hangs up on failed entry,
 * errors or the peer leaving. Back and the float button shrink the call to the floating window;
 * onDestroy releases the shared state.
 */
package com.alleno.prototype.module.common_video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.alleno.ccvideolibrary.CCAVFloatHelper;
import com.alleno.ccvideolibrary.CusVideoView;
import com.alleno.ccvideolibrary.service.FloatVideoWindowService;
import com.alleno.ccvideolibrary.trtc.TRTCVideoViewLayout;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.PermissionRequester;
import com.alleno.txutils.util.ToastHelper2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.Locale;

import app.commonvideo.CommonVideoHelper;
import com.alleno.txutils.log.Logger;

/**
 * 统一视频 1 对 1 通话页（TRTC）。ActivityStack、悬浮窗按类名 "TRTCMainActivity" 查找本页，
 * 清单中应为 singleTask，悬浮窗点回时回到同一实例。
 */
public class TRTCMainActivity extends BaseActivity {

    private static final String KEY_PARAM = "rtc_init_param";

    private TRTCCloud trtcCloud;
    private TRTCVideoViewLayout videoViewLayout;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvMute;
    private TextView tvCamera;

    private String userId;
    private boolean audioCall;
    private boolean muted;
    private boolean cameraOn = true;
    /**
     * Set only after a successful onEnterRoom. onResume checks it so that nothing is reclaimed
     * before the room is joined.
     */
    private boolean entered;

    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            // Counts seconds since CCAVFloatHelper.callStartTime, which must therefore be in epoch
            // seconds. The value is shown as minutes:seconds without hours, so 125 gives 02:05 and
            // 3700 gives 61:40. The task reposts itself each second until it is removed.
            long elapsed = System.currentTimeMillis() / 1000 - CCAVFloatHelper.callStartTime;
            tvTime.setText(String.format(Locale.CHINA, "%02d:%02d", elapsed / 60, elapsed % 60));
            timeHandler.postDelayed(this, 1000);
        }
    };

    /**
     * jsonObject 为服务端下发的入会参数（sdkAppId、userId、userSig、roomId），
     * 以及 joinMeeting 补上的 userName、selfName、currentTeamTitle
     */
    public static void start(Context context, JsonObject jsonObject) {
        Intent intent = new Intent(context, TRTCMainActivity.class);
        intent.putExtra(KEY_PARAM, jsonObject.toString());
        // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewByXml() {
        return R.layout.activity_trtc_main;
    }

    @Override
    protected void initView() {
        videoViewLayout = findViewById(R.id.video_view_layout);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvMute = findViewById(R.id.tv_mute);
        tvCamera = findViewById(R.id.tv_camera);
    }

    @Override
    protected void initClick() {
        findViewById(R.id.tv_hangup).setOnClickListener(v -> hangUp());
        findViewById(R.id.tv_float).setOnClickListener(v -> showFloatWindow());
        tvMute.setOnClickListener(v -> toggleMute());
        tvCamera.setOnClickListener(v -> toggleCamera());
    }

    @Override
    protected void initData() {
        JsonObject param = JsonUtils.fromJson(getIntent().getStringExtra(KEY_PARAM), JsonObject.class);
        // When the parse gives null, the page closes before trtcCloud is created, so hangUp and
        // onDestroy skip the TRTC calls.
        if (param == null) {
            ToastHelper2.showShortToast("视频初始化参数为空");
            finish();
            return;
        }
        userId = getString(param, "userId");
        // The call type comes from the shared CommonVideoHelper.avType, which the dialog's accept
        // sets, not from this page's intent.
        audioCall = TextUtils.equals("audio", CommonVideoHelper.avType);

        String title = CommonVideoHelper.teamCall ? getString(param, "currentTeamTitle") : null;
        tvName.setText(TextUtils.isEmpty(title) ? getString(param, "userName") : title);
        tvTime.setText("等待对方加入…");
        tvCamera.setEnabled(!audioCall);

        videoViewLayout.setUserId(userId);
        videoViewLayout.setIsAudio(audioCall);
        videoViewLayout.init(this);

        // The floating window reads these statics: the class to bring back, the live layout and
        // the local id. remoteUserId stays null until a peer enters.
        CCAVFloatHelper.floatActivityClass = TRTCMainActivity.class;
        CCAVFloatHelper.videoViewLayout = videoViewLayout;
        CCAVFloatHelper.localUserId = userId;
        CCAVFloatHelper.remoteUserId = null;

        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // Either key spelling is accepted, with sdkAppId tried first; a missing or non-numeric
        // value becomes 0 through parseInt.
        params.sdkAppId = parseInt(getString(param, "sdkAppId", "sdkappid"));
        params.userId = userId;
        params.userSig = getString(param, "userSig");
        String roomId = getString(param, "roomId");
        int numericRoomId = parseInt(roomId);
        // The numeric room id is used only when the text round-trips exactly. "1234" gives roomId
        // 1234, while "01234" parses to 1234 but differs from "1234" and goes as strRoomId, as do
        // "abc" and a missing id.
        if (numericRoomId > 0 && String.valueOf(numericRoomId).equals(roomId)) {
            params.roomId = numericRoomId;
        } else {
            params.strRoomId = roomId;
        }

        String[] permissions = audioCall ? new String[]{Manifest.permission.RECORD_AUDIO}
                : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        PermissionRequester.with(permissions).setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                enterRoom(params);
            }

            @Override
            public void onDenied() {
                ToastHelper2.showShortToast("需要相机和麦克风权限");
                // Denial hangs up. trtcCloud already exists at this point, so the stop and exit
                // calls run before the page finishes.
                hangUp();
            }
        }).request();
    }

    private void enterRoom(TRTCCloudDef.TRTCParams params) {
        // The permission answer can arrive after the page has begun closing, and nothing is joined
        // then.
        if (isFinishing()) {
            return;
        }
        CusVideoView localView = videoViewLayout.addMember(userId);
        // An audio call shows the local window without video. A video call previews into the local
        // view if the layout created one.
        if (audioCall) {
            videoViewLayout.updateUserWindow(userId, false, null, null);
        } else if (localView != null) {
            trtcCloud.startLocalPreview(true, localView);
        }
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        trtcCloud.enterRoom(params, audioCall ? TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL : TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private final TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            Logger.log("TRTC onEnterRoom: " + result);
            // TRTC reports a positive result on success and a negative error code on failure.
            // Success marks the call as entered and sets status START for the floating window.
            if (result > 0) {
                entered = true;
                CCAVFloatHelper.setCallingStatus(TRTCMainActivity.this, CCAVFloatHelper.CALLING_STATUS.START);
            } else {
                ToastHelper2.showShortToast("进入视频房间失败");
                hangUp();
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String remoteUserId) {
            CCAVFloatHelper.remoteUserId = remoteUserId;
            videoViewLayout.addMember(remoteUserId);
            videoViewLayout.updateUserWindow(remoteUserId, false, null, null);
            // Removing before posting keeps a single timer running if the peer enters again.
            timeHandler.removeCallbacks(timeTask);
            timeHandler.post(timeTask);
        }

        @Override
        public void onUserVideoAvailable(String remoteUserId, boolean available) {
            CusVideoView view = videoViewLayout.findViewByUserId(remoteUserId);
            // Video state can arrive for a user not yet in the layout, so a window is added first.
            // Without a view or without video, the remote view is stopped.
            if (view == null) {
                view = videoViewLayout.addMember(remoteUserId);
            }
            if (available && view != null) {
                trtcCloud.startRemoteView(remoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
            } else {
                trtcCloud.stopRemoteView(remoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }
            videoViewLayout.updateUserWindow(remoteUserId, available, null, null);
        }

        @Override
        public void onRemoteUserLeaveRoom(String remoteUserId, int reason) {
            // Any other user leaving only loses its window.
            videoViewLayout.removeMember(remoteUserId);
            // 1 对 1：对方离开即结束通话
            if (TextUtils.equals(CCAVFloatHelper.remoteUserId, remoteUserId)) {
                ToastHelper2.showShortToast("对方已挂断");
                hangUp();
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Logger.log("TRTC onError: " + errCode + " " + errMsg);
            ToastHelper2.showShortToast("视频通话出错：" + errMsg);
            hangUp();
        }
    };

    private void toggleMute() {
        muted = !muted;
        trtcCloud.muteLocalAudio(muted);
        tvMute.setText(muted ? "取消静音" : "静音");
    }

    private void toggleCamera() {
        cameraOn = !cameraOn;
        CusVideoView localView = videoViewLayout.findViewByUserId(userId);
        // Turning the camera on needs the local view; otherwise the preview stops. The window is
        // then updated to match cameraOn.
        if (cameraOn && localView != null) {
            trtcCloud.startLocalPreview(true, localView);
        } else {
            trtcCloud.stopLocalPreview();
        }
        videoViewLayout.updateUserWindow(userId, cameraOn, null, null);
        tvCamera.setText(cameraOn ? "关闭摄像头" : "打开摄像头");
    }

    private void showFloatWindow() {
        FloatVideoWindowService.startFloatWindow(this, CommonVideoHelper.avType);
    }

    private void hangUp() {
        // trtcCloud is null when initData closed the page early; in that case only finish() runs.
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.stopAllRemoteView();
            trtcCloud.exitRoom();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从悬浮窗回来：关闭悬浮窗，收回它接管的房间回调
        if (entered) {
            CCAVFloatHelper.setCallingStatus(this, CCAVFloatHelper.CALLING_STATUS.RESTART);
            trtcCloud.setListener(trtcListener);
        }
    }

    @Override
    public void onBackPressed() {
        // 通话中返回即缩为悬浮窗，挂断请点挂断
        showFloatWindow();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and detaches the listener so that no callback reaches a destroyed page.
        // It then stops status reports, marks the call DESTROY, and drops the static layout
        // reference so the floating window no longer holds these views.
        timeHandler.removeCallbacks(timeTask);
        if (trtcCloud != null) {
            trtcCloud.setListener(null);
        }
        CommonVideoHelper.stopStatusReport();
        CCAVFloatHelper.setCallingStatus(this, CCAVFloatHelper.CALLING_STATUS.DESTROY);
        CCAVFloatHelper.videoViewLayout = null;
        super.onDestroy();
    }

    /**
     * Returns the value of the first listed key that is a JSON primitive, even an empty string.
     * Missing keys, objects and JSON nulls fall through to null.
     */
    private static String getString(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement element = object.get(key);
            if (element != null && element.isJsonPrimitive()) {
                return element.getAsString();
            }
        }
        return null;
    }

    private static int parseInt(String value) {
        // Null, empty or non-numeric text, including values that overflow an int, gives 0, which
        // initData treats as no numeric room id.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
