/*
 * Attachment with type 10 whose data object holds eight string fields: title, type, intro, icon,
 * img_url, color, tpl and extra. packData writes each field under its key constant and parseData
 * reads each back from the same key, so one round trip keeps every value. The "type" key inside
 * data is separate from the envelope's integer type 10 that the parser uses to pick this class.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

public class SystemNotifyAttachment extends CustomAttachment {
    private String title; // 标题
    /**
     * This Gson annotation affects only Gson serialization of the object. packData and parseData
     * use the KEY_type constant instead.
     */
    @SerializedName("type")
    private String typeX; // 跳转类型
    private String intro; // 摘要描述
    private String icon; // 图标
    private String img_url; // 图片地址
    private String color; // 颜色
    private String tpl;
    private String extra; // 附加数据

    private static final String KEY_title="title";
    private static final String KEY_type="type";
    private static final String KEY_intro="intro";
    private static final String KEY_icon="icon";
    private static final String KEY_img_url="img_url";
    private static final String KEY_color="color";
    private static final String KEY_tpl="tpl";
    private static final String KEY_extra="extra";

    public SystemNotifyAttachment() {
        super(10);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_title, title);
        // This writes the jump type, which parseData reads back from the same key into typeX.
        data.put(KEY_type, typeX);
        data.put(KEY_intro, intro);
        data.put(KEY_icon, icon);
        data.put(KEY_img_url, img_url);
        data.put(KEY_color, color);
        data.put(KEY_tpl, tpl);
        data.put(KEY_extra, extra);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each missing key becomes null through getString; no default values are applied.
        title = data.getString(KEY_title);
        typeX = data.getString(KEY_type);
        intro = data.getString(KEY_intro);
        icon = data.getString(KEY_icon);
        img_url = data.getString(KEY_img_url);
        color = data.getString(KEY_color);
        tpl = data.getString(KEY_tpl);
        extra = data.getString(KEY_extra);
    }

    public String getColor() {
        return color;
    }

    public String getExtra() {
        return extra;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitle() {
        return title;
    }

    public String getTpl() {
        return tpl;
    }

    public String getTypeX() {
        return typeX;
    }


    public void setColor(String color) {
        this.color = color;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public void setTypeX(String typeX) {
        this.typeX = typeX;
    }
}
