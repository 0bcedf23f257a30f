// Stand-in for the NetEase IM SDK (not served): a user profile as the in-memory store keeps it.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoImpl implements NimUserInfo {
    private final String account;
    private String name;
    private String avatar;
    private GenderEnum gender = GenderEnum.UNKNOWN;
    private String signature;
    private String mobile;
    private String extension;

    public UserInfoImpl(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public void setName(String name) { this.name = name; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setGender(GenderEnum gender) { this.gender = gender; }
    public void setSignature(String signature) { this.signature = signature; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setExtension(String extension) { this.extension = extension; }

    @Override public String getAccount() { return account; }
    @Override public String getName() { return name; }
    @Override public String getAvatar() { return avatar; }
    @Override public GenderEnum getGenderEnum() { return gender; }
    @Override public String getSignature() { return signature; }
    @Override public String getMobile() { return mobile; }
    @Override public String getExtension() { return extension; }
}
