/*
 * Converts every image attachment in a freshly loaded page of messages into a
 * HistoryImageAttachment before the base panel shows them. The conversion happens in place on the
 * message objects, and the same list is handed back. The static sign field is shared by every
 * instance, not kept per panel.
 */
package com.alleno.prototype.module.message;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.module.session.MessageListPanelEx;
import com.netease.nim.uikit.HistoryImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 漫游消息列表（只看不发）：图片消息打开时看原图（HistoryImageAttachment）。
 */
public class HistoryMessageListPanelEx extends MessageListPanelEx {

    /** The custom title that the team chat was opened with (its "sign" extra); kept from one chat to the next. */
    public static String sign;

    public HistoryMessageListPanelEx(RecyclerView recyclerView, String sessionId, SessionTypeEnum sessionType) {
        super(recyclerView, sessionId, sessionType);
    }

    @Override
    protected List<IMMessage> onMessagesLoaded(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            // Attachments that are already HistoryImageAttachment are skipped, so messages loaded
            // a second time are not wrapped twice.
            if (message.getAttachment() instanceof ImageAttachment && !(message.getAttachment() instanceof HistoryImageAttachment)) {
                message.setAttachment(new HistoryImageAttachment((ImageAttachment) message.getAttachment()));
            }
        }
        return messages;
    }
}
