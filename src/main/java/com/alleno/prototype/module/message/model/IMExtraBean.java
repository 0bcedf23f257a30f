/*
 * Holds six String values (color, extra, icon, title, tpl and type) as a BaseBean with a plain
 * getter and setter for each. None of them is parsed or checked.
 */
package com.alleno.prototype.module.message.model;

import com.alleno.prototype.network.model.BaseBean;

public class IMExtraBean extends BaseBean {
    private String color;
    /**
     * A plain String, so any structured content inside it must be decoded by the caller; this
     * class does not do it.
     */
    private String extra;
    private String icon;
    private String title;
    private String tpl;
    private String type;

    public String getColor() {
        return color;
    }

    public String getExtra() {
        return extra;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTpl() {
        return tpl;
    }

    public String getType() {
        return type;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
