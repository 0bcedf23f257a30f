/*
 * Holds one doctor's profile record as plain fields, each with a getter and a setter and no other
 * logic. Nothing is validated or converted: setters store what they receive and getters return it
 * unchanged, so null strings stay null. The int fields dept_id and medical_flag read as 0 until
 * they are set. Four fields are typed Object, so their content depends entirely on what was
 * assigned to them.
 */
package com.alleno.prototype.module.contacts.model;

public class DoctorInfoBean {

    private String code;
    private String picture;
    private String hospital;
    /**
     * Stored as an int here, while ContactDept keeps dept_id as a String, so values moved between
     * the two need converting.
     */
    private int dept_id;
    private String dept_code;
    /**
     * dept_code and dept_name are the same pair that ContactDept uses for equality, so they are
     * the fields to match when relating the two types.
     */
    private String dept_name;
    private String name;
    /**
     * Kept as a String, unlike ContactDoctor, which stores gender as an int.
     */
    private String sex;
    private String online_doctor_id;
    /**
     * Typed Object, like duty, sort_no and dept_name_expand. Callers must check the runtime type
     * before casting, because no accessor narrows it.
     */
    private Object offline_doctor_id;
    private String id_card;
    private String phone;
    private String email;
    private String title;
    private Object duty;
    private String his_doc_no;
    private String speciality;
    private String intro;
    /**
     * An int flag whose unset value is 0. This class gives no meaning to any other value.
     */
    private int medical_flag;
    private String wx_user_id;
    private String national_doc_code;
    private Object sort_no;
    private Object dept_name_expand;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOnline_doctor_id() {
        return online_doctor_id;
    }

    public void setOnline_doctor_id(String online_doctor_id) {
        this.online_doctor_id = online_doctor_id;
    }

    public Object getOffline_doctor_id() {
        return offline_doctor_id;
    }

    public void setOffline_doctor_id(Object offline_doctor_id) {
        this.offline_doctor_id = offline_doctor_id;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getDuty() {
        return duty;
    }

    public void setDuty(Object duty) {
        this.duty = duty;
    }

    public String getHis_doc_no() {
        return his_doc_no;
    }

    public void setHis_doc_no(String his_doc_no) {
        this.his_doc_no = his_doc_no;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getMedical_flag() {
        return medical_flag;
    }

    public void setMedical_flag(int medical_flag) {
        this.medical_flag = medical_flag;
    }

    public String getWx_user_id() {
        return wx_user_id;
    }

    public void setWx_user_id(String wx_user_id) {
        this.wx_user_id = wx_user_id;
    }

    public String getNational_doc_code() {
        return national_doc_code;
    }

    public void setNational_doc_code(String national_doc_code) {
        this.national_doc_code = national_doc_code;
    }

    public Object getSort_no() {
        return sort_no;
    }

    public void setSort_no(Object sort_no) {
        this.sort_no = sort_no;
    }

    public Object getDept_name_expand() {
        return dept_name_expand;
    }

    public void setDept_name_expand(Object dept_name_expand) {
        this.dept_name_expand = dept_name_expand;
    }
}
