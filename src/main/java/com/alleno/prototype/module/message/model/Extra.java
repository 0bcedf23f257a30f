/*
 * Holds one patient record's details as a mutable bean extending BaseBean, with a plain getter and
 * setter for each field. The fields cover age, name, gender, department, diagnosis, admission and
 * discharge dates, bed and several doctor codes and names. Some fields are typed Object, so
 * whatever value a deserializer or caller supplies is kept as is, and readers must check its
 * runtime type. Dates and ids stay as unparsed strings.
 */
package com.alleno.prototype.module.message.model;

import com.alleno.prototype.network.model.BaseBean;

public class Extra extends BaseBean {

    /**
     * Age is a String, not a number, so no arithmetic or range check happens here.
     */
    private String age;
    private String attend_doctor_code;
    private String attend_doctor_name;
    /**
     * Typed Object, so a number, a string or null is kept as it arrives; a caller wanting text
     * must check instanceof or call toString after a null check.
     */
    private Object bed_no;
    private Object charge_doctor_code;
    private Object charge_doctor_name;
    private String dept_code;
    private String dept_name;
    private String diagnosis;
    /**
     * discuss_date is an Object, so it is not parsed as a date and may hold any type.
     */
    private Object discuss_date;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an actual 0.
     */
    private int gender;
    private String in_date;
    private String in_doctor_code;
    private String in_doctor_name;
    /**
     * A String rather than a boolean, so tests must compare against the exact string values the
     * data carries.
     */
    private String is_discussed;
    private String name;
    private Object need_num;
    private String out_date;
    /**
     * Two patient ids are kept side by side; nothing here links them or checks that they agree.
     */
    private String patient_id;
    private String patient_id_web;
    private String pro_doctor_code;
    private String pro_doctor_name;
    /**
     * record_num and record_state are Object as well, so counts or states may arrive as numbers or
     * strings.
     */
    private Object record_num;
    private Object record_state;

    public String getAge() {
        return age;
    }

    public String getAttend_doctor_code() {
        return attend_doctor_code;
    }

    public String getAttend_doctor_name() {
        return attend_doctor_name;
    }

    /**
     * Returns the stored Object unchanged, with no conversion.
     */
    public Object getBed_no() {
        return bed_no;
    }

    public Object getCharge_doctor_code() {
        return charge_doctor_code;
    }

    public Object getCharge_doctor_name() {
        return charge_doctor_name;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public Object getDiscuss_date() {
        return discuss_date;
    }

    public int getGender() {
        return gender;
    }

    public String getIn_date() {
        return in_date;
    }

    public String getIn_doctor_code() {
        return in_doctor_code;
    }

    public String getIn_doctor_name() {
        return in_doctor_name;
    }

    public String getIs_discussed() {
        return is_discussed;
    }

    public String getName() {
        return name;
    }

    public Object getNeed_num() {
        return need_num;
    }

    public String getOut_date() {
        return out_date;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getPatient_id_web() {
        return patient_id_web;
    }

    public String getPro_doctor_code() {
        return pro_doctor_code;
    }

    public String getPro_doctor_name() {
        return pro_doctor_name;
    }

    public Object getRecord_num() {
        return record_num;
    }

    public Object getRecord_state() {
        return record_state;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAttend_doctor_code(String attend_doctor_code) {
        this.attend_doctor_code = attend_doctor_code;
    }

    public void setAttend_doctor_name(String attend_doctor_name) {
        this.attend_doctor_name = attend_doctor_name;
    }

    public void setBed_no(Object bed_no) {
        this.bed_no = bed_no;
    }

    public void setCharge_doctor_code(Object charge_doctor_code) {
        this.charge_doctor_code = charge_doctor_code;
    }

    public void setCharge_doctor_name(Object charge_doctor_name) {
        this.charge_doctor_name = charge_doctor_name;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDiscuss_date(Object discuss_date) {
        this.discuss_date = discuss_date;
    }

    /**
     * Takes a primitive int, so null cannot be stored for gender.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setIn_doctor_code(String in_doctor_code) {
        this.in_doctor_code = in_doctor_code;
    }

    public void setIn_doctor_name(String in_doctor_name) {
        this.in_doctor_name = in_doctor_name;
    }

    public void setIs_discussed(String is_discussed) {
        this.is_discussed = is_discussed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_num(Object need_num) {
        this.need_num = need_num;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPatient_id_web(String patient_id_web) {
        this.patient_id_web = patient_id_web;
    }

    public void setPro_doctor_code(String pro_doctor_code) {
        this.pro_doctor_code = pro_doctor_code;
    }

    public void setPro_doctor_name(String pro_doctor_name) {
        this.pro_doctor_name = pro_doctor_name;
    }

    /**
     * Accepts any Object, so the stored type depends entirely on the caller.
     */
    public void setRecord_num(Object record_num) {
        this.record_num = record_num;
    }

    public void setRecord_state(Object record_state) {
        this.record_state = record_state;
    }
}
