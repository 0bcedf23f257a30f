/*
 * Shows image messages through the shared thumbnail base, using the layout and click handling
 * defined here.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.PicturePreviewDialog;
import com.netease.nim.uikit.HistoryImageAttachment;
import com.netease.nim.uikit.business.session.activity.WatchMessagePictureActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;

public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        return path;
    }


    @Override
    protected void onItemClick() {

        MsgAttachment msgAttachment = message.getAttachment();

        // A history image with a non-empty picture URL opens in the preview dialog as a one-item
        // list at index 0. Every other case, including an empty URL, uses the standard message
        // picture viewer.
        if (msgAttachment instanceof HistoryImageAttachment) {
            HistoryImageAttachment historyImageAttachment = (HistoryImageAttachment) msgAttachment;
            String link = historyImageAttachment.getPictureUrl();
            if (!TextUtils.isEmpty(link)) {
                ArrayList<String> imgSrc = new ArrayList<>();
                imgSrc.add(link);
                PicturePreviewDialog.show2(context, imgSrc, 0);
            } else {
                WatchMessagePictureActivity.start(context, message);
            }
        } else {
            WatchMessagePictureActivity.start(context, message);
        }
    }
}
