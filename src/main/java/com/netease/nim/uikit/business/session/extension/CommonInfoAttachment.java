package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 通用信息卡片（extra 为 CommonInfoExtraBean）
 * Type 41 must stay in step with case 41 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class CommonInfoAttachment extends ContentExtraAttachment {

    public CommonInfoAttachment() {
        super(41);
    }
}
