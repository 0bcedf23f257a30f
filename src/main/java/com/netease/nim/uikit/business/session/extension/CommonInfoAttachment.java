package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 通用信息卡片（extra 为 CommonInfoExtraBean）
 * Type 41 must stay in step with case 41 in CustomAttachParser.parse. The content is the
 * text shown where no card can be drawn; the extra is the card's data as JSON text.
 */
public class CommonInfoAttachment extends CustomAttachment {
    private static final String KEY_content = "content";
    private static final String KEY_extra = "extra";
    private String content;
    private String extra;

    public CommonInfoAttachment() {
        super(41);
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
