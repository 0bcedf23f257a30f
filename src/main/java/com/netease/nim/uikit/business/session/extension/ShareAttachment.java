/*
 * Carries a link card shared into a chat, type 36, with a title, a description, an image address
 * and a link. packData writes the four fields to JSON and parseData reads them back under the same
 * keys, and the getters expose what was read.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 分享（H5 分享到会话的链接卡片：标题、描述、图片、链接）
 * Type 36 must stay in step with case 36 in CustomAttachParser.parse. H5 pages hand the fields
 * over by these names (NimShareParams.content).
 */
public class ShareAttachment extends CustomAttachment {
    private static final String KEY_title = "title";
    private static final String KEY_desc = "desc";
    private static final String KEY_imgUrl = "imgUrl";
    private static final String KEY_link = "link";
    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public ShareAttachment() {
        super(36);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_title, title);
        data.put(KEY_desc, desc);
        data.put(KEY_imgUrl, imgUrl);
        data.put(KEY_link, link);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The fields are assigned only here, so every getter returns null until parseData has run,
        // and a key missing from data also gives null.
        title = data.getString(KEY_title);
        desc = data.getString(KEY_desc);
        imgUrl = data.getString(KEY_imgUrl);
        link = data.getString(KEY_link);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
