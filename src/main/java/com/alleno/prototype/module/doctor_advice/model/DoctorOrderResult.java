/*
 * Holds one order row of the list that OrderApi.getOrders returns to both advice fragments, with a
 * getter and setter per field and no logic. LongAdviceBean's constructor copies every field across
 * through these getters. A field added here therefore needs a matching copy there before it
 * reaches the list.
 */
package com.alleno.prototype.module.doctor_advice.model;

public class DoctorOrderResult {

    /**
     * Order number, passed on unchanged to the list item.
     */
    private String order_no;
    private String base_dose; //开立剂量
    private String dose_once; //用量
    private String dose_unit; //计量单位
    private String usage; //医嘱用法
    private String content; //医嘱内容
    /**
     * Copied as-is into LongAdviceBean.
     */
    private String frequency_code;
    private String begin_time; //开始时间
    private String end_time; //停止时间
    /**
     * Primitive int, so it reads 0 when never set. It is separate from the row type the list
     * adapter uses, which LongAdviceBean fixes at 0.
     */
    private int item_type;
    private String doctor_name; //签发医生
    /**
     * An int here, while LongAdvice0 keeps comb as a String.
     */
    private int comb;
    private String comb_no; //组合编号
    /**
     * Primitive int, defaulting to 0 when absent; LongAdvice0 stores finished as a String instead.
     */
    private int finished;
    private String desc; // 描述
    private String type_name; //短期医嘱中文名
    private String type_code; //短期医嘱的英文code
    /**
     * Primitive int, 0 unless set.
     */
    private int state;

    /**
     * Getters return the stored values with no defaults, so String fields read null when the
     * response left them out.
     */
    public String getBase_dose() {
        return base_dose;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public int getComb() {
        return comb;
    }

    public String getComb_no() {
        return comb_no;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDose_once() {
        return dose_once;
    }

    public String getDose_unit() {
        return dose_unit;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getFinished() {
        return finished;
    }

    public String getFrequency_code() {
        return frequency_code;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getState() {
        return state;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsage() {
        return usage;
    }

    /**
     * Setters store the value unchanged, with no checks.
     */
    public void setBase_dose(String base_dose) {
        this.base_dose = base_dose;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setComb(int comb) {
        this.comb = comb;
    }

    public void setComb_no(String comb_no) {
        this.comb_no = comb_no;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setDose_once(String dose_once) {
        this.dose_once = dose_once;
    }

    public void setDose_unit(String dose_unit) {
        this.dose_unit = dose_unit;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setFrequency_code(String frequency_code) {
        this.frequency_code = frequency_code;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
