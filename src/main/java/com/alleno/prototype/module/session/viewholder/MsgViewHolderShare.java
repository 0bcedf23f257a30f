/*
 * Renders a share-card message in the chat list and opens its link on tap. inflateContentView
 * looks up the title, description and image views in the share-card layout. bindContentView fills
 * them from the message's ShareAttachment and keeps that attachment in a field. onItemClick reads
 * the link from that stored attachment, so it relies on bindContentView having run first for the
 * same message.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.netease.nim.uikit.business.session.extension.ShareAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.alleno.txutils.log.Logger;

import app.image.ImageLoader;

public class MsgViewHolderShare extends MsgViewHolderBase {

    private ShareAttachment attachment;

    private ImageView ivImg;

    private TextView tvTitle;

    private TextView tvDes;

    public MsgViewHolderShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        // The cast assumes any non-null attachment on this holder's message is a ShareAttachment;
        // a message without an attachment returns early and leaves the views untouched.
        attachment = (ShareAttachment) message.getAttachment();
        tvTitle.setText(attachment.getTitle());
        tvDes.setText(attachment.getDesc());
        tvDes.setText(attachment.getDesc());
        String imgUrl = attachment.getImgUrl();
        // A null or empty image URL skips loading entirely, so ivImg is left as it was.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadWithDefaults(context, ivImg, imgUrl);
        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_share_card;
    }

    @Override
    protected void inflateContentView() {

        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        ivImg = view.findViewById(R.id.iv_img);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Logger.log(message.toString());
        // The base click handling and the log line run for every tap; only a non-empty link opens
        // the web activity.
        String link = attachment.getLink();
        if (!TextUtils.isEmpty(link)) {
            MDTWebActivity.start(view.getContext(), new HybridActivityParams().setUrl(link));
        }
    }

}
