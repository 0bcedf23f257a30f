/*
 * Binds a call record message: an icon picked by direction (received left, sent right) and by call
 * type (video or audio), and a label picked by the call's state. The base class inflates
 * nim_message_item_avchat, inflateContentView finds the two views, and bindContentView fills them
 * for each message.
 */
package com.alleno.prototype.module.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

/**
 * 音视频通话记录：通话类型图标与结果（时长、未接听、已拒绝、已取消）。
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {

    private ImageView typeImage;
    private TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        typeImage = view.findViewById(R.id.message_item_avchat_type_img);
        statusLabel = view.findViewById(R.id.message_item_avchat_state);
    }

    @Override
    protected void bindContentView() {
        // A message without an AVChatAttachment leaves both views exactly as they were.
        if (!(message.getAttachment() instanceof AVChatAttachment)) {
            return;
        }
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Any type other than VIDEO gets the audio icon.
        boolean video = attachment.getType() == AVChatType.VIDEO;
        if (isReceivedMessage()) {
            typeImage.setImageResource(video ? R.drawable.avchat_left_type_video : R.drawable.avchat_left_type_audio);
        } else {
            typeImage.setImageResource(video ? R.drawable.avchat_right_type_video : R.drawable.avchat_right_type_audio);
        }
        String text;
        switch (attachment.getState()) {
            case Success:
                // Only a completed call shows its length, which TimeUtil.secToTime formats from
                // the duration.
                text = TimeUtil.secToTime(attachment.getDuration());
                break;
            case Missed:
                text = "未接听";
                break;
            case Rejected:
                text = "已拒绝";
                break;
            case Canceled:
                text = "已取消";
                break;
            // An unlisted state clears the label, so text from an earlier bind is not left behind.
            default:
                text = "";
                break;
        }
        statusLabel.setText(text);
    }
}
