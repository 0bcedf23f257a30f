package com.alleno.prototype.module.session.action;

import com.alleno.prototype.R;
import com.alleno.prototype.module.common_video.helper.CommonVideoCallType;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.commonvideo.CommonVideoHelper;

/**
 * 单聊音频 / 视频通话：经应用的统一视频呼叫对方。
 */
public class AVChatAction extends BaseAction {
    private final AVChatType avChatType;

    public AVChatAction(AVChatType avChatType) {
        super(avChatType == AVChatType.AUDIO ? R.drawable.icon_audio : R.drawable.icon_video,
                avChatType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
            return;
        }
        CommonVideoHelper.callType = CommonVideoCallType.TYPE_APP;
        CommonVideoHelper.startCall(getActivity(), getAccount(), avChatType == AVChatType.VIDEO ? "video" : "audio", false);
    }
}
