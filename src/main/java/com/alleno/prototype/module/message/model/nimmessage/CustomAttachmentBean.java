/*
 * A plain mutable holder for a custom attachment: an int type plus a nested DataBean that carries
 * three optional strings (text, content, extra). No field is checked or filled by default, so the
 * type reads 0 and the data reads null until their setters are called.
 */
package com.alleno.prototype.module.message.model.nimmessage;

/**
 * 自定义消息的bean
 */
public class CustomAttachmentBean {

    private int type;
    private DataBean data;

    /**
     * Static nested class, so a DataBean can be created without an enclosing CustomAttachmentBean;
     * all three strings stay null until set.
     */
    public static class DataBean {

        private String text;
        private String content;
        private String extra;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
