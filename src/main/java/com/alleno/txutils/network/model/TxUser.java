package com.alleno.txutils.network.model;

/**
 * 登录用户基类，UserSession 按此类型保存和读取当前用户
 */
public class TxUser {

    /**
     * The role the user acts in, e.g. "doctor"; the H5 bridge sets it before handing the user out.
     */
    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
