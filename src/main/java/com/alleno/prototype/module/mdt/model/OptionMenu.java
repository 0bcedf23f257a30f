/*
 * Describes a menu option with a title, a type, an icon and a colour, with chainable setters.
 */
package com.alleno.prototype.module.mdt.model;

public class OptionMenu {
    String title;//标题
    String type;//类型
    String icon;//图标
    String color;//颜色


    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * getText and setText read and write the title field, so "text" and "title" refer to the same
     * value.
     */
    public String getText() {
        return title;
    }

    public String getType() {
        return type;
    }

    public OptionMenu setColor(String color) {
        this.color = color;
        return this;
    }

    public OptionMenu setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public OptionMenu setText(String text) {
        this.title = text;
        return this;
    }

    public OptionMenu setType(String type) {
        this.type = type;
        return this;
    }
}
