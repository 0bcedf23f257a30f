/*
 * Attachment with type 4 that carries one byte flag. getContent turns that flag into a localized
 * string taken from the context held by DemoCache.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.tools.DemoCache;

/**
 * 白板会话提示
 */

public class RTSAttachment extends CustomAttachment {

    private byte flag;

    public RTSAttachment() {
        super(4);
    }

    /**
     * this() must run first so that the superclass records type 4 before the flag is set.
     */
    public RTSAttachment(byte flag) {
        this();
        this.flag = flag;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("flag", flag);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        flag = data.getByte("flag");
    }

    public String getContent() {
        // Only 0 selects start_session_record; every other flag value, including 1 or -1, selects
        // session_end_record.
        return getFlag() == 0 ? DemoCache.getContext().getString(R.string.start_session_record)
                : DemoCache.getContext().getString(R.string.session_end_record);
    }

    public byte getFlag() {
        return flag;
    }
}
