/*
 * Fallback attachment for type numbers the parser does not recognise. It keeps the received data
 * object only as its JSON text.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = null;
        // Any parse failure is swallowed and null is returned, so toJson then writes only the type
        // with no "data" key.
        try {
            data = JSON.parseObject(this.content);
        } catch (Exception e) {

        }

        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.toJSONString();
    }

    public String getContent() {
        return content;
    }
}
