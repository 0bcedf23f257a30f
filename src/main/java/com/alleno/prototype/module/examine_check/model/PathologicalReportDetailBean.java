/*
 * Holds the full detail of one pathology report. This covers patient identity and location, the
 * applying, reporting and auditing doctors, report type, several time fields, report content, a
 * diagnosis prompt and PDF information. Each member is a plain getter or setter over its field,
 * with no validation or conversion. Like PathologicalReportBean, it does not implement
 * Serializable.
 */
package com.alleno.prototype.module.examine_check.model;

/**
 * No field is derived from another, so related values such as a code and its name must be set
 * together by the caller.
 */
public class PathologicalReportDetailBean {

    /**
     * Age and birthday are both Strings; neither is computed from the other.
     */
    private String age;
    /**
     * The audit doctor's name pairs with report_audit_doctor_code below, but nothing links them.
     */
    private String report_audit_doctor_name;
    /**
     * The applying doctor's name pairs with apply_doctor_code; each is set separately.
     */
    private String apply_doctor_name;
    private String report_no;
    private String bed_no;
    /**
     * Report type and report_type_code are stored independently and can disagree.
     */
    private String report_type;
    private String report_type_code;
    private String room_name;
    private String birthday;
    private String hospital_area;
    private String local_id;
    /**
     * The reporting doctor's code pairs with report_doctor_name; neither is filled in from the
     * other.
     */
    private String report_doctor_code;
    private String patient_id;
    /**
     * Open time, report date and simple time are all raw Strings with no format enforced here.
     */
    private String open_time;
    private String apply_doctor_code;
    /**
     * The file name is kept apart from pdf and has_pdf; this class ties none of them together.
     */
    private String filename;
    private String name;
    private String report_date;
    /**
     * A primitive boolean, so it reads false when never set, even if pdf holds a value.
     */
    private boolean has_pdf;
    private String report_view;
    private String clinic_type;
    /**
     * Stored as given; callers should check has_pdf as well, since the two are not kept in sync.
     */
    private String pdf;
    private String report_audit_doctor_code;
    /**
     * An int with no value mapping defined here; it reads 0 when never set.
     */
    private int gender;
    /**
     * Report content and diagnose prompt are plain text with no length or format limits in this
     * class.
     */
    private String report_content;
    private String diagnose_prompt;
    /**
     * The apply number is stored as text, so leading zeros or letters are kept as given.
     */
    private String apply_no;
    private String report_doctor_name;
    private String simple_time;

    public String getAge() {
        return age;
    }

    public String getReport_audit_doctor_name() {
        return report_audit_doctor_name;
    }

    public String getApply_doctor_name() {
        return apply_doctor_name;
    }

    public String getReport_no() {
        return report_no;
    }

    public String getBed_no() {
        return bed_no;
    }

    public String getReport_type() {
        return report_type;
    }

    public String getReport_type_code() {
        return report_type_code;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHospital_area() {
        return hospital_area;
    }

    public String getLocal_id() {
        return local_id;
    }

    public String getReport_doctor_code() {
        return report_doctor_code;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getApply_doctor_code() {
        return apply_doctor_code;
    }

    public String getFilename() {
        return filename;
    }

    public String getName() {
        return name;
    }

    public String getReport_date() {
        return report_date;
    }

    /**
     * The boolean getter uses the "is" prefix with the field name, giving isHas_pdf, and its
     * setter is setHas_pdf.
     */
    public boolean isHas_pdf() {
        return has_pdf;
    }

    public String getReport_view() {
        return report_view;
    }

    public String getClinic_type() {
        return clinic_type;
    }

    public String getPdf() {
        return pdf;
    }

    public String getReport_audit_doctor_code() {
        return report_audit_doctor_code;
    }

    public int getGender() {
        return gender;
    }

    public String getReport_content() {
        return report_content;
    }

    public String getDiagnose_prompt() {
        return diagnose_prompt;
    }

    public String getApply_no() {
        return apply_no;
    }

    public String getReport_doctor_name() {
        return report_doctor_name;
    }

    public String getSimple_time() {
        return simple_time;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setReport_audit_doctor_name(String report_audit_doctor_name) {
        this.report_audit_doctor_name = report_audit_doctor_name;
    }

    public void setApply_doctor_name(String apply_doctor_name) {
        this.apply_doctor_name = apply_doctor_name;
    }

    public void setReport_no(String report_no) {
        this.report_no = report_no;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public void setReport_type_code(String report_type_code) {
        this.report_type_code = report_type_code;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHospital_area(String hospital_area) {
        this.hospital_area = hospital_area;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public void setReport_doctor_code(String report_doctor_code) {
        this.report_doctor_code = report_doctor_code;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setApply_doctor_code(String apply_doctor_code) {
        this.apply_doctor_code = apply_doctor_code;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public void setHas_pdf(boolean has_pdf) {
        this.has_pdf = has_pdf;
    }

    public void setReport_view(String report_view) {
        this.report_view = report_view;
    }

    public void setClinic_type(String clinic_type) {
        this.clinic_type = clinic_type;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setReport_audit_doctor_code(String report_audit_doctor_code) {
        this.report_audit_doctor_code = report_audit_doctor_code;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public void setDiagnose_prompt(String diagnose_prompt) {
        this.diagnose_prompt = diagnose_prompt;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public void setReport_doctor_name(String report_doctor_name) {
        this.report_doctor_name = report_doctor_name;
    }

    public void setSimple_time(String simple_time) {
        this.simple_time = simple_time;
    }
}
