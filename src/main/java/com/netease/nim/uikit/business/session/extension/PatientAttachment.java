package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 患者端消息（分享的患者，extra 为 PatientMsgItem 列表）
 * Type 30 must stay in step with case 30 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class PatientAttachment extends ContentExtraAttachment {

    public PatientAttachment() {
        super(30);
    }
}
