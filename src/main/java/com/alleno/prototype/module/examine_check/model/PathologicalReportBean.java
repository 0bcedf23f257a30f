/*
 * Holds one pathology report summary, with patient details, report type, department, doctor,
 * times, report content and a print status. Most fields are Strings; gender and print_status are
 * ints, so they read as 0 when never set. Unlike the Examine and Check models, this class does not
 * implement Serializable. Writing it with ObjectOutputStream would therefore throw
 * NotSerializableException.
 */
package com.alleno.prototype.module.examine_check.model;

/**
 * Every member is a plain getter or setter; no value is checked, derived or converted.
 */
public class PathologicalReportBean {
    private String report_type;
    /**
     * Age is stored as text, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String age;
    /**
     * Department code and name are separate fields, and nothing here keeps them consistent.
     */
    private String report_dept_code;
    private String name;
    /**
     * Doctor code and doctor name are likewise set independently of each other.
     */
    private String report_doctor_code;
    private String patient_id;
    private String report_doctor_name;
    /**
     * Report time and specimen collect time are raw Strings; their format is whatever the setter
     * receives.
     */
    private String report_time;
    private String bed_no;
    /**
     * An int with no mapping defined in this class, so callers must supply their own meaning for
     * each value.
     */
    private int gender;
    private String specimen_collect_time;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int print_status;
    private String report_content;
    private String report_dept_name;
    private String report_no;


    public String getAge() {
        return age;
    }

    public String getBed_no() {
        return bed_no;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public int getPrint_status() {
        return print_status;
    }

    public String getReport_content() {
        return report_content;
    }

    public String getReport_dept_code() {
        return report_dept_code;
    }

    public String getReport_dept_name() {
        return report_dept_name;
    }

    public String getReport_doctor_code() {
        return report_doctor_code;
    }

    public String getReport_doctor_name() {
        return report_doctor_name;
    }

    public String getReport_no() {
        return report_no;
    }

    public String getReport_time() {
        return report_time;
    }

    public String getReport_type() {
        return report_type;
    }

    public String getSpecimen_collect_time() {
        return specimen_collect_time;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPrint_status(int print_status) {
        this.print_status = print_status;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public void setReport_dept_code(String report_dept_code) {
        this.report_dept_code = report_dept_code;
    }

    public void setReport_dept_name(String report_dept_name) {
        this.report_dept_name = report_dept_name;
    }

    public void setReport_doctor_code(String report_doctor_code) {
        this.report_doctor_code = report_doctor_code;
    }

    public void setReport_doctor_name(String report_doctor_name) {
        this.report_doctor_name = report_doctor_name;
    }

    public void setReport_no(String report_no) {
        this.report_no = report_no;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public void setSpecimen_collect_time(String specimen_collect_time) {
        this.specimen_collect_time = specimen_collect_time;
    }
}
