/*
 * Holds one configuration record: an id, separate page values for Android and iOS, a version, a
 * type and timestamps kept as strings, flags for persistence and enablement, and a nested InfoBean
 * with title, content, positive and negative label, time and action text. Every member is a plain
 * getter or setter with no validation or derived value, so callers read and write the state
 * directly. isFirstShow is the only field given an initial value.
 */
package com.alleno.txutils.network.model;

/**
 * @desc 配置信息
 */

public class APPConfigBean {

    /**
     * Numeric fields read as 0 and object fields as null until a setter fills them, so every
     * String getter and getInfo can return null.
     */
    private int id;
    private String page_android;
    private String page_ios;
    private String version;
    private InfoBean info;
    private String create_time;
    private String update_time;
    private String type;
    /**
     * is_persistent is a boolean while enabled is an int, so enabled can hold any int value;
     * nothing here limits it to 0 and 1.
     */
    private boolean is_persistent;
    private int enabled;
    /**
     * Starts true on each new instance, unlike every other field, and only setFirstShow changes
     * it.
     */
    private boolean isFirstShow = true;

    public String getCreate_time() {
        return create_time;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the nested InfoBean itself, so changes made through the result alter this bean's
     * info.
     */
    public InfoBean getInfo() {
        return info;
    }

    public String getPage_android() {
        return page_android;
    }

    public String getPage_ios() {
        return page_ios;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVersion() {
        return version;
    }

    public boolean isFirstShow() {
        return isFirstShow;
    }

    /**
     * The name is the is prefix applied to the field name is_persistent, so a rename of the field
     * should keep the accessor pair matching.
     */
    public boolean isIs_persistent() {
        return is_persistent;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setFirstShow(boolean firstShow) {
        isFirstShow = firstShow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setIs_persistent(boolean is_persistent) {
        this.is_persistent = is_persistent;
    }

    public void setPage_android(String page_android) {
        this.page_android = page_android;
    }

    public void setPage_ios(String page_ios) {
        this.page_ios = page_ios;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////

    public static class InfoBean {
        /**
         * InfoBean is static, so it can be created and filled without an enclosing APPConfigBean;
         * all six of its fields, including time, are Strings with plain accessors.
         */
        private String title;
        private String content;
        private String positive_text;
        private String negative_text;
        private String time;
        private String action;

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public String getNegative_text() {
            return negative_text;
        }

        public String getPositive_text() {
            return positive_text;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNegative_text(String negative_text) {
            this.negative_text = negative_text;
        }

        public void setPositive_text(String positive_text) {
            this.positive_text = positive_text;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
