/*
 * Plain holder of an account's username and display name, each read and written through its own
 * getter and setter.
 */
package com.alleno.txutils.network.model;

/**
 * 系统账号（如系统通知发送者）
 */
public class SysUserResult {

    private String username;
    private String name;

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
}
