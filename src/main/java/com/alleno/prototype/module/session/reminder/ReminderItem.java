package com.alleno.prototype.module.session.reminder;

/**
 * 未读数提醒项：哪一项（id，见 ReminderManager）及其未读数。
 */
public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
