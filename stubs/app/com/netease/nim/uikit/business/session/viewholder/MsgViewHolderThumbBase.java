// Stand-in for the NetEase IM UI kit (not served): base of an image message row: shows the picture's thumbnail (local file, else address).
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    protected MsgThumbImageView thumbnail;
    protected View progressCover;
    protected View progressBar;

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected abstract String thumbFromSourceFile(String path);

    @Override
    protected void inflateContentView() {
        thumbnail = view.findViewById(R.id.message_item_thumb_thumbnail);
        progressCover = view.findViewById(R.id.message_item_thumb_progress_cover);
        progressBar = view.findViewById(R.id.message_item_thumb_progress_bar);
    }

    @Override
    protected void bindContentView() {
        // Unlike the kit, which shows the progress cover and bar while an attachment is being sent
        // or downloaded, this stub always hides both.
        if (progressCover != null) progressCover.setVisibility(View.GONE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (thumbnail == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        int width = 0;
        int height = 0;
        if (attachment instanceof ImageAttachment) {
            width = ((ImageAttachment) attachment).getWidth();
            height = ((ImageAttachment) attachment).getHeight();
        }
        String path = attachment.getPath();
        thumbnail.loadAsPath(!TextUtils.isEmpty(path) ? thumbFromSourceFile(path) : attachment.getUrl(), width, height);
    }
}
