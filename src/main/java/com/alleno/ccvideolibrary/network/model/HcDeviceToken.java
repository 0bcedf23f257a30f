/*
 * Plain holder of two strings with getters and setters; setSource accepts any value, so the listed
 * sources are not enforced here.
 */
package com.alleno.ccvideolibrary.network.model;

/**
 * 会话对方的一个设备 token；source 为 "WXMINI"、"APP" 或 "H5" 等
 */
public class HcDeviceToken {

    private String token;
    private String source;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
