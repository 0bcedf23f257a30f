/*
 * Holds the fields of a profile-completion request. Setters for avatar, id_card, address, name,
 * intro and new_password ignore null or empty input, so an earlier value survives. The other
 * setters store whatever they get. The password setter lowercases its input through
 * LowerCaseUtils, but the six-argument constructor stores every argument as given.
 */
package com.alleno.prototype.module.login.model;

import android.text.TextUtils;

import com.alleno.txutils.util.LowerCaseUtils;

public class CompleteInfoParams {

    private String avatar, id_card, address, name, new_password;

    private String intro;
    private String sex;
    private String birthday;
    private String phone;
    private String gender;
    private String base64;
    /**
     * Starts as "doctor"; no method here reads or changes it.
     */
    private String role = "doctor";

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBase64() {
        return base64;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getId_card() {
        return id_card;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public void setAddress(String address) {
        // Example: setAddress("A") then setAddress("") leaves address as "A".
        if (!TextUtils.isEmpty(address)) {
            this.address = address;
        }
    }

    public void setAvatar(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            this.avatar = avatar;
        }
    }

    /**
     * This setter and those for birthday, gender, phone and sex have no empty check, so null or ""
     * overwrites the field.
     */
    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId_card(String id_card) {
        if (!TextUtils.isEmpty(id_card)) {
            this.id_card = id_card;
        }
    }

    public void setIntro(String intro) {
        if (!TextUtils.isEmpty(intro)) {
            this.intro = intro;
        }
    }

    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
    }

    public void setNew_password(String new_password) {
        if (!TextUtils.isEmpty(new_password)) {
            // Only non-empty input is lowercased and stored; an empty string keeps the previous
            // password.
            this.new_password = LowerCaseUtils.lowerCase(new_password);
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public CompleteInfoParams() {
    }

    /**
     * Assigns directly, with no empty checks and no lowercasing of new_password, unlike the
     * setters.
     */
    public CompleteInfoParams(String avatar, String id_card, String address, String name, String new_password, String intro) {
        this.avatar = avatar;
        this.id_card = id_card;
        this.address = address;
        this.name = name;
        this.new_password = new_password;
        this.intro = intro;
    }
}
