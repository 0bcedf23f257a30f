/*
 * Carries one user's online state as plain fields with getters and setters and no checks:
 * platform, status code, user id and creation time.
 */
package com.alleno.prototype.module.contacts.model;

/**
 * 用户在线状态
 */
public class OnlineStateBean {

    private String platform;
    /**
     * Defaults to 0 when unset, unlike ContactDoctor.online_status, which starts at -1.
     */
    private int online_status;
    private long user_id;
    private long create_time;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
