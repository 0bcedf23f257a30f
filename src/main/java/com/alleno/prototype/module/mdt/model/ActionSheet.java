/*
 * Models an action sheet shaped like the JSON in the class comment: a title, a list of OptionValue
 * entries holding display text and a value, and an int init. Each setter returns the object so
 * calls can be chained.
 */
package com.alleno.prototype.module.mdt.model;

import java.util.List;

/**
 * json 数据支持
 * {
 * "options": [{
 * "text": "选项一"
 * },
 * {
 * "text": "选项二"
 * },
 * {
 * "text": "选项三"
 * }],
 * "init": 1,
 * "title": "展示标题"
 * }
 */
public class ActionSheet {
    /**
     * Holds 0 when it is never set or when the JSON omits "init".
     */
    int init;
    /**
     * Null until set. The getter hands back this same list, so changes to it show here.
     */
    List<OptionValue> options;
    String title;

    /**
     * The JSON example gives only "text", so value may be null.
     */
    public static class OptionValue {
        /**
         * 显示文本
         */
        String text;
        /**
         * 具体值
         */
        String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public OptionValue setText(String text) {
            this.text = text;
            return this;
        }

        public OptionValue setValue(String value) {
            this.value = value;
            return this;
        }
    }


    public int getInit() {
        return init;
    }

    public List<OptionValue> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public ActionSheet setInit(int init) {
        this.init = init;
        return this;
    }

    public ActionSheet setOptions(List<OptionValue> options) {
        this.options = options;
        return this;
    }

    public ActionSheet setTitle(String title) {
        this.title = title;
        return this;
    }
}
