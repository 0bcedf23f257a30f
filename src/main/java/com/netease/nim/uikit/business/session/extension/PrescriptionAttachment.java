package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 处方
 * Type 35 must stay in step with case 35 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class PrescriptionAttachment extends ContentExtraAttachment {

    public PrescriptionAttachment() {
        super(35);
    }
}
