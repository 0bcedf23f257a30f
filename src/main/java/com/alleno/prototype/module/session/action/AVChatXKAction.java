/*
 * Places a video or audio call to the patient of the current group from the chat input panel.
 * onClick sets the shared call type to TYPE_XK and checks the network. It then runs
 * callPatientTeam on the UI thread, which reads a patient username from the group's extra data and
 * passes it to CommonVideoHelper.startCall.
 */
package com.alleno.prototype.module.session.action;

import android.text.TextUtils;

import app.commonvideo.CommonVideoHelper;

import com.alleno.prototype.R;
import com.alleno.prototype.module.common_video.helper.CommonVideoCallType;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 音视频会诊
 */

public class AVChatXKAction extends BaseAction {
    /**
     * Set in the constructor. VIDEO selects "video"; any other value, including null, selects
     * "audio".
     */
    private AVChatType avChatType;

    public AVChatXKAction(AVChatType avChatType) {
        super(R.drawable.message_plus_video_chat_selector, R.string.input_panel_video_call_xk);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        // Set before the network check, so the static call type changes even when no call is
        // placed.
        CommonVideoHelper.callType= CommonVideoCallType.TYPE_XK;
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
            return;
        }

        // runOnUiThread runs callPatientTeam at once when already on the UI thread and queues it
        // otherwise.
        getActivity().runOnUiThread(this::callPatientTeam);

    }

    /**
     * 向患者用户发起音视频通话
     */
    private void callPatientTeam() {

        String username=null;
        IMGroupExtraBean imGroupExtra = MessageDataEx.getIMGroupExtra(getAccount());

        // The conversation's patient username is tried first. A null anywhere in the chain,
        // including a null imGroupExtra, is caught and leaves username null.
        try {
            username = imGroupExtra.getData().getConversation().getPatient_username();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the patient username stored directly on the group data when the
        // conversation gave none.
        if(TextUtils.isEmpty(username)){
            if(imGroupExtra!=null&&imGroupExtra.getData()!=null) {
                username = imGroupExtra.getData().getPatient_username();
            }
        }
        if (TextUtils.isEmpty(username)) {
            ToastHelper2.showShortToast("患者用户信息不能为空");
            return;
        }
        CommonVideoHelper.startCall(getActivity(), username, AVChatType.VIDEO == avChatType ? "video" : "audio",true);

    }


}
