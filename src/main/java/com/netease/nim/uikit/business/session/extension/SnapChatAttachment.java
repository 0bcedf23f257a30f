/*
 * Attachment reusing the SDK's inherited file fields path, md5, url and size, under type 2 of the
 * custom envelope. The parser builds it directly from the "data" object through the JSONObject
 * constructor, and toJson writes the same keys back.
 */
package com.netease.nim.uikit.business.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * Description: 阅后即焚消息
 */

public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH="path";
    private static final String KEY_URL="url";
    private static final String KEY_MD5="md5";
    private static final String KEY_SIZE="size";

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            // The local path is written only when send is false, so stored copies keep it while
            // the copy sent out does not.
            if (!send && !TextUtils.isEmpty(path)) {
                object.put(KEY_PATH, path);
            }
            if (!TextUtils.isEmpty(md5)) {
                object.put(KEY_MD5, md5);
            }
            // url and size are always written, even when url is null.
            object.put(KEY_URL, url);
            object.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(2, object);
    }

    public SnapChatAttachment(){

    }
    public SnapChatAttachment(JSONObject data){
        load(data);
    }
    private void load(JSONObject data){
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);
        // An absent size defaults to 0 instead of being read as null.
        size=data.containsKey(KEY_SIZE)?(data.getLong(KEY_SIZE)):0;
    }
}
