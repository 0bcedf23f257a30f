/*
 * Plain holder of a room user's username, display name and avatar, read and written through
 * getters and setters with no checks or defaults, so unset fields stay null.
 */
package com.alleno.ccvideolibrary.tuiroom.network.model;

/**
 * 视频房间中显示的用户信息
 */
public class CCUserInfo {

    private String username;
    private String name;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
