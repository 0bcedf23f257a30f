package com.alleno.txutils.network.model;

/**
 * 常用语
 */
public class ResultPhraseBean {

    private String id;
    private String reply;
    /**
     * Whether the list marks this item; null counts as not shown.
     */
    private Boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public boolean getShow() {
        return show != null && show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
