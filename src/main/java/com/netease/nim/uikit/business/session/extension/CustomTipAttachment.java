/*
 * Tip message attachment with type 12, carrying a single "text" field. Both directions use the
 * same key, so a text written by packData is read back unchanged by parseData.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 自定义提示消息
 */

public class CustomTipAttachment extends CustomAttachment {
    private static final String KEY_text="text";
    private String text;

    public CustomTipAttachment() {
        super(12);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_text, text);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // When "text" is absent, getString returns null and the tip text becomes null.
        text = data.getString(KEY_text);

    }

    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }
}
