package com.alleno.prototype.module.main.model;

/**
 * Patient shown in the team-chat header: gender ("0" is female), age and phone number.
 */
public class PatientInfoTitle {
    private String gender;
    private String age;
    private String phone;

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }
}
