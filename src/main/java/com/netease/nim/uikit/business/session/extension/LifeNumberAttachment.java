package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 生命体征
 * Type 32 must stay in step with case 32 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class LifeNumberAttachment extends ContentExtraAttachment {

    public LifeNumberAttachment() {
        super(32);
    }
}
