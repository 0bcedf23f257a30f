/*
 * Shows a tip message (such as a recall notice) as centered text in nim_message_item_notification.
 * The text falls back to the remote extension's "content" entry.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

/**
 * 提示消息（如撤回提示），居中显示；内容为空时取远程扩展中的 "content"。
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        Map<String, Object> content = message.getRemoteExtension();
        // The fallback applies only when the text is empty and the extension has a non-null
        // "content" value. For example, empty text with {"content": "x"} shows "x", and toString
        // accepts a value of any type.
        if (TextUtils.isEmpty(text) && content != null && content.get("content") != null) {
            text = content.get("content").toString();
        }
        notificationTextView.setText(text);
    }

    @Override
    protected boolean isMiddleItem() {
        // Marks the item as a middle item, which the base class uses for centered rows.
        return true;
    }
}
