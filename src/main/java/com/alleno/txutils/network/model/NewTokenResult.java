/*
 * Data holder for a token refresh reply: the new access token, the new refresh token and the
 * access token's lifetime. These are the same three token fields that SessionResult carries, and
 * expires_in is 0 until set.
 */
package com.alleno.txutils.network.model;

/**
 * 刷新 token 返回数据
 */
public class NewTokenResult {

    private String access_token;
    private String refresh_token;
    /**
     * access_token 有效期（秒）
     */
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
