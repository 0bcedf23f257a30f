/*
 * Serializable record of a check result with site, serial number, description, diagnosis, doctor
 * name, item name and time, all as Strings with plain accessors. It has the same seven fields as
 * Check, except that the serial number field is named check_sn.
 */
package com.alleno.prototype.module.examine_check.model;

import java.io.Serializable;

public class CheckResult implements Serializable {

    private String check_point;
    /**
     * Accessors follow the field name, so any code that maps by name must use check_sn here, not
     * check_serial_num.
     */
    private String check_sn;
    private String desc;
    private String diagnosis;
    private String doctor_name;
    private String item_name;
    /**
     * Time is kept as raw text; this class does no parsing or checking.
     */
    private String time;

    public String getCheck_point() {
        return check_point;
    }

    public String getCheck_sn() {
        return check_sn;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getTime() {
        return time;
    }

    public void setCheck_point(String check_point) {
        this.check_point = check_point;
    }

    public void setCheck_sn(String check_sn) {
        this.check_sn = check_sn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
