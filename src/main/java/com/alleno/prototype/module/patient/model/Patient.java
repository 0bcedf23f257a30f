/*
 * Serializable patient record used as a row in a multi-type expandable list, holding admission,
 * staff, ward, diagnosis and billing fields. Most values move through plain getters and setters.
 * One field has two names: the in_date and in_time accessors both read and write in_time.
 * getTimesArray builds one label per admission from characters of the admission number, and
 * isSelect carries a UI selection flag. Being Serializable lets a whole record travel inside an
 * Intent or Bundle.
 */
package com.alleno.prototype.module.patient.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @描述 病人信息
 */
public class Patient extends AbstractExpandableItem<Patient> implements MultiItemEntity, Serializable {
    private String patient_id;//病人id
    private String name;//姓名
    private String age;//年龄
    /**
     * Stored as a number, unlike most fields here, which are text; no mapping to a label happens
     * in this class.
     */
    private int gender;//性别
    private String in_time;//入院时间
    /**
     * Held separately from in_time; nothing here derives it from the admission date.
     */
    private int in_days;//住院天数

    /**
     * Also the source of the admission count that getTimesArray parses.
     */
    private String in_hospital_sn;//住院号
    private String in_doctor_code;//住院医生编号
    private String in_doctor_name;//住院医生名称
    private String pro_doctor_code;//主治医生编号
    private String pro_doctor_name;//主治医生名称
    private String nurse_code;//病区护士编号
    private String nurse_name;//病区护士名称
    private String attend_doctor_code;//主检医生编号
    private String attend_doctor_name;//主检医生名称
    private String charge_doctor_code;//科主任
    private String charge_doctor_name;//科主任
    private String in_source;//病人来源
    private String medical_type;//医疗保险
    private String medical_limit;//病种
    private String in_diagnosis;//入院诊断
    private String clinic_path;//临床路径
    private String is_signal;//是否其他科病人
    private String diagnosis;//诊断

    private String dept_code;//科室编码
    private String dept_name;//科室名称

    private String ward_code;//病区编码
    private String ward_name;//病区名称
    private String bed_no;//床位编号

    private String care_level;//护理等级
    private String critical_level;//病危级别
    private String out_time;//出院时间
    private String dept_type;// 科室类型
    /**
     * Both fee fields are doubles; setPre_fee also has an int overload that widens into the same
     * field.
     */
    private double total_fee;//账户总余额
    private double pre_fee;//预缴费用用



    //是否选中
    private boolean isSelect;
    /**
     * Public and separate from in_time: writing one never changes the other.
     */
    public String time;


    @Override
    public int getLevel() {
        // Level 0 makes every patient a root in the expandable list; the inherited child list can
        // still hold other Patient records.
        return 0;
    }

    @Override
    public int getItemType() {
        // Type 1 lets the adapter give patients a different layout from type-0 rows such as Dept.
        return 1;
    }


    public String getAge() {
        return age;
    }

    public String getAttend_doctor_code() {
        return attend_doctor_code;
    }

    public String getAttend_doctor_name() {
        return attend_doctor_name;
    }

    public String getBed_no() {
        return bed_no;
    }

    public String getCare_level() {
        return care_level;
    }

    public String getCharge_doctor_code() {
        return charge_doctor_code;
    }

    public String getCharge_doctor_name() {
        return charge_doctor_name;
    }

    public String getClinic_path() {
        // Concatenating an empty string turns a null path into the text "null", so callers never
        // receive null here.
        return clinic_path + "";
    }

    public String getCritical_level() {
        return critical_level;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDept_type() {
        return dept_type;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public int getGender() {
        return gender;
    }

    public String getIn_date() {
        // Alias of getIn_time: both read in_time.
        return in_time;
    }

    public int getIn_days() {
        return in_days;
    }

    public String getIn_diagnosis() {
        return in_diagnosis;
    }

    public String getIn_doctor_code() {
        return in_doctor_code;
    }

    public String getIn_doctor_name() {
        return in_doctor_name;
    }

    public String getIn_hospital_sn() {
        return in_hospital_sn;
    }

    public String getIn_source() {
        return in_source;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getIs_signal() {
        return is_signal;
    }

    public String getMedical_limit() {
        return medical_limit;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public String getName() {
        return name;
    }

    public String getNurse_code() {
        return nurse_code;
    }

    public String getNurse_name() {
        return nurse_name;
    }

    public String getOut_time() {
        return out_time;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public double getPre_fee() {
        return pre_fee;
    }

    public String getPro_doctor_code() {
        return pro_doctor_code;
    }

    public String getPro_doctor_name() {
        return pro_doctor_name;
    }

    public String getTime() {
        return time;
    }

    //获取住院次数数组
    public ArrayList<String> getTimesArray() {
        // A new list is built on each call; it stays empty when the admission number is null,
        // empty or shorter than four characters.
        ArrayList<String> timesArray = new ArrayList<>();
        if(!TextUtils.isEmpty(in_hospital_sn)&&in_hospital_sn.length()>3){
            // Characters at indexes 2 and 3 are read as the admission count. For "AB03xyz" the
            // substring is "03", so times is 3 and the list becomes 第1次住院, 第2次住院, 第3次住院. Non-digit
            // characters there make Integer.valueOf throw NumberFormatException, which this method
            // does not catch.
            int times = Integer.valueOf(in_hospital_sn.substring(2, 4));
            // Counting starts at 1 and includes times, so "00" yields no entries.
            for (int i = 1; i<=times; i++){
                timesArray.add("第"+i+"次住院");
            }

        }
        return timesArray;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public String getWard_code() {
        return ward_code;
    }

    public String getWard_name() {
        return ward_name;
    }

    /**
     * Selection flag for list UI state; it is an ordinary field, so it is serialized with the rest
     * of the record.
     */
    public boolean isSelect() {
        return isSelect;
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

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public void setCare_level(String care_level) {
        this.care_level = care_level;
    }

    public void setCharge_doctor_code(String charge_doctor_code) {
        this.charge_doctor_code = charge_doctor_code;
    }

    public void setCharge_doctor_name(String charge_doctor_name) {
        this.charge_doctor_name = charge_doctor_name;
    }

    public void setClinic_path(String clinic_path) {
        this.clinic_path = clinic_path;
    }

    public void setCritical_level(String critical_level) {
        this.critical_level = critical_level;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDept_type(String dept_type) {
        this.dept_type = dept_type;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIn_date(String in_date) {
        // Writes in_time, the same field setIn_time writes, so whichever call runs later wins.
        this.in_time = in_date;
    }

    public void setIn_days(int in_days) {
        this.in_days = in_days;
    }

    public void setIn_diagnosis(String in_diagnosis) {
        this.in_diagnosis = in_diagnosis;
    }

    public void setIn_doctor_code(String in_doctor_code) {
        this.in_doctor_code = in_doctor_code;
    }

    public void setIn_doctor_name(String in_doctor_name) {
        this.in_doctor_name = in_doctor_name;
    }

    public void setIn_hospital_sn(String in_hospital_sn) {
        this.in_hospital_sn = in_hospital_sn;
    }

    public void setIn_source(String in_source) {
        this.in_source = in_source;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setIs_signal(String is_signal) {
        this.is_signal = is_signal;
    }

    public void setMedical_limit(String medical_limit) {
        this.medical_limit = medical_limit;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNurse_code(String nurse_code) {
        this.nurse_code = nurse_code;
    }

    public void setNurse_name(String nurse_name) {
        this.nurse_name = nurse_name;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPre_fee(double pre_fee) {
        this.pre_fee = pre_fee;
    }

    public void setPro_doctor_code(String pro_doctor_code) {
        this.pro_doctor_code = pro_doctor_code;
    }

    public void setPro_doctor_name(String pro_doctor_name) {
        this.pro_doctor_name = pro_doctor_name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public void setWard_code(String ward_code) {
        this.ward_code = ward_code;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }

    public void setPre_fee(int pre_fee) {
        // This overload takes an int and widens it to double: setPre_fee(5) stores 5.0 in the same
        // field as the double setter.
        this.pre_fee = pre_fee;
    }
}
