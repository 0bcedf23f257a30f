/*
 * Serializable holder for one check record, with site, serial number, description, diagnosis,
 * doctor name, item name and time. Every field is a String with a plain getter and setter, and
 * nothing here validates or converts values.
 */
package com.alleno.prototype.module.examine_check.model;

import java.io.Serializable;

/**
 * All seven fields are Strings, so Java serialization can write the whole object without custom
 * handling.
 */
public class Check implements Serializable {
    private String check_point;
    private String check_serial_num;
    private String desc;
    private String diagnosis;
    private String doctor_name;
    private String item_name;
    /**
     * Time is stored as given; no parsing or format check happens in this class.
     */
    private String time;

    public String getCheck_point() {
        return check_point;
    }

    public String getCheck_serial_num() {
        return check_serial_num;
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

    public void setCheck_serial_num(String check_serial_num) {
        this.check_serial_num = check_serial_num;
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
