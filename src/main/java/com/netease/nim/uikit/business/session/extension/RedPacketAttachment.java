/*
 * Carries a red packet message of type 5: its blessing text, its id and its title. packData writes
 * the three fields into a JSON object, and parseData reads them back under the same keys.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 红包（祝福语、红包 id、标题）
 * Type 5 must stay in step with case 5 in CustomAttachParser.parse.
 */
public class RedPacketAttachment extends CustomAttachment {
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ID = "redPacketId";
    private static final String KEY_TITLE = "title";
    private String content;
    private String redPacketId;
    private String title;

    public RedPacketAttachment() {
        super(5);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, content);
        data.put(KEY_ID, redPacketId);
        data.put(KEY_TITLE, title);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from data leaves its field null, since fastjson's getString returns null
        // for it.
        content = data.getString(KEY_CONTENT);
        redPacketId = data.getString(KEY_ID);
        title = data.getString(KEY_TITLE);
    }
}
