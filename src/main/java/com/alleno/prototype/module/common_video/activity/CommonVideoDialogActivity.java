/*
 * Shows the ringing dialog for a one-to-one call in either direction. The three start overloads
 * put the direction, join parameters, sender info, call type or a device token into the intent,
 * and initView reads them back into fields. Replies go by one of two routes: with a device token,
 * through XKVideoServLib accept and refuse; otherwise as ActionEvent posts on RxBus, while
 * onActionEvent handles the other side's replies. Joining hands rtcInitParam to VideoCallManager.
 */
package com.alleno.prototype.module.common_video.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.databinding.ActivityCommonVideoDialogBinding;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.module.message.model.ActionEvent;
import com.alleno.prototype.module.session.model.CustomNotificationParams;
import com.alleno.prototype.rxbus.EventConsumer;
import com.alleno.prototype.rxbus.RxBus;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.cyvofen.xksocket.XKVideoServLib;
import com.cyvofen.xksocket.bean.VideoCallRequest;

import app.commonvideo.CommonVideoHelper;
import app.commonvideo.VideoCallManager;
import app.image.ImageLoader;

/**
 * 统一视频呼叫弹窗：呼出时等待对方接听（可取消），呼入时接听或拒绝
 */
public class CommonVideoDialogActivity extends BaseActivity {

    private static final String KEY_INCOMING = "incoming";
    /**
     * 自己入会用的音视频初始化参数（JsonObject 的 json）
     */
    private static final String KEY_RTC_PARAM = "rtc_init_param";
    /**
     * 发起者信息（SenderInfoUser 的 json）
     */
    private static final String KEY_SENDER_INFO = "sender_info";
    /**
     * Only the value "audio" changes the wording to a voice call. On accept, any non-empty value
     * is copied into CommonVideoHelper.avType for the call screen.
     */
    private static final String KEY_CALL_TYPE = "call_type";
    /**
     * 熙康呼叫的发起设备，接听/拒绝时回给它
     */
    private static final String KEY_XK_DEVICE_TOKEN = "xk_device_token";

    private ActivityCommonVideoDialogBinding binding;
    /**
     * True on the callee's side, where the left button refuses and the right one answers. False on
     * the caller's side, where the left button cancels and the right one is hidden.
     */
    private boolean incoming;
    private JsonObject rtcInitParam;
    /**
     * Non-empty only when the page came from a VideoCallRequest. In that case accept and refuse
     * reply through XKVideoServLib instead of posting on RxBus.
     */
    private String xkDeviceToken;

    /**
     * 呼出：param 为自己入会的参数，对方接听后用它入会
     */
    public static void start(Activity activity, boolean incoming, JsonObject rtcInitParam) {
        // No sender info or call type is stored here, so an incoming dialog opened this way reads
        // 对方 and 视频通话.
        Intent intent = new Intent(activity, CommonVideoDialogActivity.class);
        intent.putExtra(KEY_INCOMING, incoming);
        // A null parameter just leaves the extra out; joinMeeting later reports it as empty and
        // closes the page.
        if (rtcInitParam != null) {
            intent.putExtra(KEY_RTC_PARAM, rtcInitParam.toString());
        }
        activity.startActivity(intent);
    }

    /**
     * 云信自定义通知带来的呼叫
     */
    public static void start(Activity activity, CustomNotificationParams.Param param, boolean incoming) {
        Intent intent = new Intent(activity, CommonVideoDialogActivity.class);
        intent.putExtra(KEY_INCOMING, incoming);
        if (param.getRtcInitParam() != null) {
            intent.putExtra(KEY_RTC_PARAM, param.getRtcInitParam().toString());
        }
        if (param.getCv_sender_info() != null) {
            intent.putExtra(KEY_SENDER_INFO, param.getCv_sender_info().toString());
        }
        intent.putExtra(KEY_CALL_TYPE, param.getCv_call_type());
        activity.startActivity(intent);
    }

    /**
     * 熙康长连接带来的呼叫，message 为发起者信息
     */
    public static void start(Activity activity, VideoCallRequest request, boolean incoming) {
        Intent intent = new Intent(activity, CommonVideoDialogActivity.class);
        intent.putExtra(KEY_INCOMING, incoming);
        // The request's message is stored as the sender JSON, which initView parses for the name
        // and avatar.
        intent.putExtra(KEY_SENDER_INFO, request.getMessage());
        intent.putExtra(KEY_XK_DEVICE_TOKEN, request.getDeviceToken());
        activity.startActivity(intent);
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityCommonVideoDialogBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        incoming = intent.getBooleanExtra(KEY_INCOMING, false);
        xkDeviceToken = intent.getStringExtra(KEY_XK_DEVICE_TOKEN);
        String param = intent.getStringExtra(KEY_RTC_PARAM);
        if (!TextUtils.isEmpty(param)) {
            rtcInitParam = JsonUtils.fromJson(param, JsonObject.class);
        }
        // Example: call type "audio" gives 语音通话, while "video" or a missing extra gives 视频通话.
        String typeName = TextUtils.equals("audio", intent.getStringExtra(KEY_CALL_TYPE)) ? "语音通话" : "视频通话";

        if (incoming) {
            JsonObject sender = null;
            String senderInfo = intent.getStringExtra(KEY_SENDER_INFO);
            if (!TextUtils.isEmpty(senderInfo)) {
                // A malformed sender string is only logged. This leaves sender null, so the text
                // falls back to 对方 and no avatar URL is passed.
                try {
                    sender = JsonUtils.fromJson(senderInfo, JsonObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Example: {"name":"","nickname":"Li"} skips the empty name and yields Li.
            String name = firstNonEmpty(sender, "name", "nickname", "currentTeamTitle", "username");
            binding.tvMsg.setText(String.format("%s 邀请您进行%s", TextUtils.isEmpty(name) ? "对方" : name, typeName));
            ImageLoader.getInstance().loadCircle(this, binding.ivAvatar, firstNonEmpty(sender, "avatar"));
            binding.vAnswer0.setText("拒绝");
            binding.vAnswer1.setText("接听");
            binding.vAnswer1.setVisibility(View.VISIBLE);
        } else {
            // The callee is DemoCache's patient user name, looked up in the NIM user service. When
            // there is no info, the name is left blank and the avatar URL is null.
            UserInfo target = NIMClient.getService(UserService.class).getUserInfo(DemoCache.getPatientUserName());
            String name = target != null ? target.getName() : null;
            binding.tvMsg.setText(String.format("正在呼叫%s，等待对方接听…", TextUtils.isEmpty(name) ? "" : name));
            ImageLoader.getInstance().loadCircle(this, binding.ivAvatar, target != null ? target.getAvatar() : null);
            binding.vAnswer0.setText("取消");
            binding.vAnswer1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initClick() {
        binding.vAnswer0.setOnClickListener(v -> {
            if (incoming) {
                refuse();
            } else {
                cancel();
            }
        });
        binding.vAnswer1.setOnClickListener(v -> accept());
    }

    @Override
    protected void initData() {
        // Each event is handled on the UI thread because the handler changes views and finishes
        // the page.
        addSubscription(RxBus.getInstance().toObservable(ActionEvent.class).subscribe(new EventConsumer<ActionEvent>() {
            @Override
            public void call(ActionEvent event) {
                runOnUiThread(() -> onActionEvent(event.getId()));
            }
        }));
    }

    /**
     * 呼出方等对方的答复，呼入方等对方取消
     */
    private void onActionEvent(String id) {
        // Events that arrive after finish() are dropped, so a late reply cannot start a call from
        // a closed dialog.
        if (isFinishing()) {
            return;
        }
        // The caller side acts on accept (join), refuse (toast, then close) and unsupported (close
        // silently). The callee side acts only on cancel, and every other id is ignored.
        if (!incoming) {
            if (TextUtils.equals(ActionEvent.CV_accept, id)) {
                joinMeeting();
            } else if (TextUtils.equals(ActionEvent.CV_refuse, id)) {
                ToastHelper2.showShortToast("对方已拒绝");
                finish();
            } else if (TextUtils.equals(ActionEvent.CV_unsupported, id)) {
                finish();
            }
        } else if (TextUtils.equals(ActionEvent.CV_cancel, id)) {
            ToastHelper2.showShortToast("对方已取消");
            finish();
        }
    }

    private void accept() {
        // Both buttons are disabled first so that a second tap cannot send a second reply while
        // connecting.
        binding.vAnswer0.setEnabled(false);
        binding.vAnswer1.setEnabled(false);
        // 通话页按呼叫方给的类型决定音频还是视频
        String callType = getIntent().getStringExtra(KEY_CALL_TYPE);
        if (!TextUtils.isEmpty(callType)) {
            CommonVideoHelper.avType = callType;
        }
        if (!TextUtils.isEmpty(xkDeviceToken)) {
            // 熙康：回复接听后，对方发来入会参数，由 VideoStartListener 入会并关闭本页
            XKVideoServLib.getInstance().acceptVideo("", xkDeviceToken, null);
            binding.tvMsg.setText("正在连接…");
        } else {
            // Without a device token, the accept is announced on RxBus and this side joins at once
            // with its own rtcInitParam.
            RxBus.getInstance().post(new ActionEvent(ActionEvent.CV_accept));
            joinMeeting();
        }
    }

    /**
     * Either route closes the page right after replying.
     */
    private void refuse() {
        if (!TextUtils.isEmpty(xkDeviceToken)) {
            XKVideoServLib.getInstance().refuseVideo("", xkDeviceToken, null);
        } else {
            RxBus.getInstance().post(new ActionEvent(ActionEvent.CV_refuse));
        }
        finish();
    }

    private void cancel() {
        // Closing first means that any delivery of this event back to the page is dropped by the
        // isFinishing check in onActionEvent.
        finish();
        RxBus.getInstance().post(new ActionEvent(ActionEvent.CV_cancel));
    }

    /**
     * joinMeeting 打开通话页后会关闭本页
     */
    private void joinMeeting() {
        // A call started without rtc_init_param ends here with a toast instead of reaching
        // VideoCallManager.
        if (rtcInitParam == null) {
            ToastHelper2.showShortToast("视频初始化参数为空");
            finish();
            return;
        }
        VideoCallManager manager = VideoCallManager.getInstance(this);
        manager.setContext(this);
        manager.joinMeeting(rtcInitParam, false);
    }

    /**
     * Returns the first key whose value is a JSON primitive with non-empty text. Objects, arrays
     * and JSON nulls are skipped, and a null object gives null.
     */
    private static String firstNonEmpty(JsonObject object, String... keys) {
        if (object == null) {
            return null;
        }
        for (String key : keys) {
            JsonElement element = object.get(key);
            if (element != null && element.isJsonPrimitive() && !TextUtils.isEmpty(element.getAsString())) {
                return element.getAsString();
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // 返回键等同取消/拒绝，不留下无人应答的呼叫
        if (incoming) {
            refuse();
        } else {
            cancel();
        }
    }
}
