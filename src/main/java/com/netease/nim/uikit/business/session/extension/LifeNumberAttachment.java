package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 生命体征
 * Type 32 must stay in step with case 32 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class LifeNumberAttachment extends CustomAttachment {
    private static final String KEY_content = "content";
    private static final String KEY_extra = "extra";
    private String content;
    private String extra;

    public LifeNumberAttachment() {
        super(32);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_content, content);
        data.put(KEY_extra, extra);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves the field null.
        content = data.getString(KEY_content);
        extra = data.getString(KEY_extra);
    }
}
