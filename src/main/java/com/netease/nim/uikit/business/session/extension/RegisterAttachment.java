package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 预约挂号单
 * Type 34 must stay in step with case 34 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class RegisterAttachment extends ContentExtraAttachment {

    public RegisterAttachment() {
        super(34);
    }
}
