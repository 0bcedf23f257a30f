package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 名片（医生名片，extra 为 DoctorExtraBean）
 * Type 33 must stay in step with case 33 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class BusinessCardAttachment extends ContentExtraAttachment {

    public BusinessCardAttachment() {
        super(33);
    }
}
