/*
 * Holds the values a client needs to join a video room: role, room id, SDK app id, user id and
 * user signature, all as strings. It has only plain getters and setters; nothing is checked or
 * converted, so any field is null until set.
 */
package com.alleno.ccvideolibrary.network.model;

public class CommonVideoParam {
    private String role;

    private String roomId;

    private String sdkAppId;

    private String userId;

    private String userSig;

    public String getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
