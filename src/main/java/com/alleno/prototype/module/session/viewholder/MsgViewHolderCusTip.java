/*
 * Shows a custom tip message as a single centered notification line. bindContentView reads the tip
 * text from the attachment and hands it to handleTextNotification. Non-empty text is rendered as
 * HTML; empty text goes through the emoji and link tagging path with link taps enabled.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.CustomTipAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderCusTip extends MsgViewHolderBase {

    /**
     * Attachment from the last bind that carried one.
     */
    private CustomTipAttachment mTipAttachment;

    protected TextView notificationTextView;

    public MsgViewHolderCusTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * 文本型通知
     *
     * @param text: 文本内容
     */
    private void handleTextNotification(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Renders the tip as legacy-mode HTML. This fromHtml overload takes flags and exists
            // from Android API level 24.
            notificationTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Empty or null text takes this path, which runs the emoji and link tagging and makes
            // links in the view tappable.
            MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text,
                    ImageSpan.ALIGN_BOTTOM);
            notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void bindContentView() {
        // Without an attachment, the text view keeps its previous text.
        if (message.getAttachment() == null) return;
        mTipAttachment = (CustomTipAttachment) message.getAttachment();
        String content = mTipAttachment.getText();
        handleTextNotification(content);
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
    protected boolean isMiddleItem() {
        // Returning true marks this item as a middle, centered one for the base holder.
        return true;
    }
}
