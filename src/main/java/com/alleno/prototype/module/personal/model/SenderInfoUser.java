/*
 * Mutable holder for the caller's profile strings and team title. Values go in through setters and
 * come back through getters with no checks or defaults, so each field stays null until it is set.
 */
package com.alleno.prototype.module.personal.model;

/**
 * Caller information sent with a video call invitation: the caller's profile and the title of
 * the team the call starts from.
 */
public class SenderInfoUser {
    private String currentTeamTitle;
    private String avatar;
    private String username;
    /**
     * Gender is kept as a raw string, and no fixed set of values is enforced here.
     */
    private String gender;
    private String nickname;
    private String name;

    public String getCurrentTeamTitle() {
        return currentTeamTitle;
    }

    public void setCurrentTeamTitle(String currentTeamTitle) {
        this.currentTeamTitle = currentTeamTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
