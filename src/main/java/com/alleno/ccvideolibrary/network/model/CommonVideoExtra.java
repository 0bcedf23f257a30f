/*
 * Plain holder for the sender's device token, user name and nick name, with getters and setters
 * and no other logic. The fields are package-private, so classes in this package can also read
 * them directly.
 */
package com.alleno.ccvideolibrary.network.model;

public class CommonVideoExtra {
    String fromDeviceToken;

    String fromUserName;

    String fromNickName;

    public String getFromDeviceToken() {
        return fromDeviceToken;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromDeviceToken(String fromDeviceToken) {
        this.fromDeviceToken = fromDeviceToken;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }
}
