package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A custom message whose data is a text to show where no card can be drawn (content) and the card's
 * data as JSON text (extra); the subclasses give the type.
 */
public abstract class ContentExtraAttachment extends CustomAttachment {
    private static final String KEY_content = "content";
    private static final String KEY_extra = "extra";
    private String content;
    private String extra;

    protected ContentExtraAttachment(int type) {
        super(type);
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
