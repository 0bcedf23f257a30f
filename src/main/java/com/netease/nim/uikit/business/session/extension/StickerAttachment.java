package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 贴图（贴图包名 catalog 与贴图名 chartlet）
 * Type 3 must stay in step with case 3 in CustomAttachParser.parse.
 */
public class StickerAttachment extends CustomAttachment {
    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";
    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(3);
    }

    public StickerAttachment(String category, String item) {
        this();
        this.catalog = category;
        // The item is a file name; the extension is not part of the sticker's name.
        int dot = item == null ? -1 : item.lastIndexOf('.');
        this.chartlet = dot > 0 ? item.substring(0, dot) : item;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CATALOG, catalog);
        data.put(KEY_CHARTLET, chartlet);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        catalog = data.getString(KEY_CATALOG);
        chartlet = data.getString(KEY_CHARTLET);
    }
}
