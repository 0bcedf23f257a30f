package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 自定义音视频通话记录（extra 为 CusAvChatInfo）
 * Type 50 must stay in step with case 50 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class CusAVAttachment extends ContentExtraAttachment {

    public CusAVAttachment() {
        super(50);
    }
}
