/*
 * Pairs a user name with a device token through plain getters and setters with no checks, so
 * either value is null until set.
 */
package com.alleno.ccvideolibrary.network.model;

public class User {
    /**
     * userName : user01
     */

    private String userName;
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getUserName() {
        return userName;
    }


    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
