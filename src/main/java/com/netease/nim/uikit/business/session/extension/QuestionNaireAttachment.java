package com.netease.nim.uikit.business.session.extension;

/**
 * Description: 问卷调查（extra 为 QuestionnaireExtraBean）
 * Type 31 must stay in step with case 31 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class QuestionNaireAttachment extends ContentExtraAttachment {

    public QuestionNaireAttachment() {
        super(31);
    }
}
