/*
 * Base class for every custom attachment that goes through CustomAttachParser. It stores the type
 * number and wraps the subclass's packData output in the shared envelope. Incoming data reaches
 * parseData only when it is non-null.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    protected int type; //子类根据这个来匹配

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {//解析具体字段
            parseData(data);
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract JSONObject packData();
    protected abstract void parseData(JSONObject data);
}
