package com.alleno.prototype.module.notification.model;

/**
 * One notification row: icon resource, title, unread count, content and time.
 */
public class Notification {
    private int picId;
    private String title;
    private int num;
    private String content;
    private String time;

    public int getPicId() {
        return picId;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
