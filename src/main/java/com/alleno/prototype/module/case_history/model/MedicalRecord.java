/*
 * Serializable patient admission record. Identity, contact and diagnosis text, admission and
 * discharge dates and the hospital number are strings, gender is an int and the total fee a
 * double. Lombok generates the accessors.
 */
package com.alleno.prototype.module.case_history.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MedicalRecord implements Serializable {
    private String address;
    private String age;
    private String birthday;
    private String clinic_diagnosis;
    private String contact_name;
    private String contact_phone;
    private String diagnosis;
    private int gender;
    private String in_date;
    private String in_hospital_sn;
    private String name;
    private String out_date;
    private String phone;
    private String process_diagnosis;
    private double total_fee;
}
