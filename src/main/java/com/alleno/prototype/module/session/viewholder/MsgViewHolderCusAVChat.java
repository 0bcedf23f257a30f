/*
 * Draws a custom audio/video call record as a type icon plus a bracketed status label.
 * layoutByDirection picks the left or right icon set and label color depending on whether the
 * message was received. It then refines the icon using the call type parsed from the attachment's
 * extra, or from its content when the extra is empty. refreshContent parses the same JSON again to
 * choose the label text, using a typed call state when one is present and a string status code
 * otherwise. bindContentView calls both methods, but only refreshContent is inside the try/catch.
 */
package com.alleno.prototype.module.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.session.model.CusAvChatInfo;
import com.alleno.txutils.util.JsonUtils;
import com.netease.nim.uikit.business.session.extension.CusAVAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;

import com.alleno.txutils.log.Logger;

public class MsgViewHolderCusAVChat extends MsgViewHolderBase {

    /**
     * Shows the call type, audio or video, with a separate drawable for each message side.
     */
    private ImageView typeImage;
    private TextView statusLabel;

    public MsgViewHolderCusAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void layoutByDirection() {
        // 左右两侧不同气泡
        if (isReceivedMessage()) {
            typeImage.setImageResource(R.drawable.avchat_left_type_video);
            statusLabel.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
        } else {
            typeImage.setImageResource(R.drawable.avchat_right_type_video);
            statusLabel.setTextColor(Color.WHITE);
        }
        // This cast and the parse below run outside bindContentView's try, so a failure here
        // propagates to the caller.
        CusAVAttachment customAttachment = (CusAVAttachment) message.getAttachment();
        String extra = customAttachment.getExtra();
        // The attachment's content is the fallback source for the call info JSON.
        if (TextUtils.isEmpty(extra)) {
            extra = customAttachment.getContent();
        }
        if (!TextUtils.isEmpty(extra)) {
            CusAvChatInfo info = JsonUtils.fromJson(extra, CusAvChatInfo.class);
            if (isReceivedMessage()) {
                // An avchatType of 1 selects the audio icon; any other value selects the video
                // icon.
                if (info.getAvchatType() == 1) {
                    typeImage.setImageResource(R.drawable.avchat_left_type_audio);
                } else {
                    typeImage.setImageResource(R.drawable.avchat_left_type_video);
                }
                statusLabel.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            } else {
                if (info.getAvchatType() == 1) {
                    typeImage.setImageResource(R.drawable.avchat_right_type_audio);
                } else {
                    typeImage.setImageResource(R.drawable.avchat_right_type_video);
                }
                statusLabel.setTextColor(Color.WHITE);
            }
        }
    }

    private void refreshContent() {
        // Logs the whole message serialized to JSON on every bind.
        Logger.log("message: " + JsonUtils.toJson(message));

        // The label gets an empty string when neither the state nor the code matches a case.
        String status = "";
        String extra = ((CusAVAttachment) message.getAttachment()).getExtra();
        if (TextUtils.isEmpty(extra)) {
            extra = ((CusAVAttachment) message.getAttachment()).getContent();
        }
        if (!TextUtils.isEmpty(extra)) {
            CusAvChatInfo info = JsonUtils.fromJson(extra, CusAvChatInfo.class);
            AVChatRecordState state = info.getState();
            // The typed state takes precedence, and the string status is read only when the state
            // is null. Missed shows the same call-failed label as code "1".
            if (state != null) {
                switch (state) {
                    case Success:
                        status = "【通话成功】";
                        break;
                    case Canceled:
                        status = "【通话取消】";
                        break;
                    case Rejected:
                        status = "【通话拒绝】";
                        break;
                    case Missed:
                        status = "【通话失败】";
                        break;
                }
            } else {
                // Codes "0" to "3" map to success, failure, rejection and cancellation. A null
                // status string makes this switch throw a NullPointerException, which
                // bindContentView's catch absorbs, leaving the label unchanged.
                switch (info.getStatus()) {
                    //成功
                    case "0":
                        status = "【通话成功】";
                        break;
                    //失败
                    case "1":
                        status = "【通话失败】";
                        break;
                    //拒绝
                    case "2":
                        status = "【通话拒绝】";
                        break;
                    //取消
                    case "3":
                        status = "【通话取消】";
                        break;
                }
            }
            // The label is written only when the extra or content is non-empty; otherwise it keeps
            // its previous text.
            statusLabel.setText(status);
        }
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) return;
        // Runs before the try, so an exception from layoutByDirection is not caught here.
        layoutByDirection();
        try {
            refreshContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        statusLabel = (TextView) findViewById(R.id.message_item_avchat_state);
    }
}
