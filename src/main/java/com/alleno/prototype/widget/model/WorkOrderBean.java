/*
 * Read-only work order for an offline service. It holds the patient's details, the service name,
 * the booking date or the ward booking date, and a nested PatientAddressBean for the visit.
 */
package com.alleno.prototype.widget.model;

/**
 * 线下服务工单：患者信息、服务名称、预约时间和上门地址。
 * patient_sex "0" 为女，"1" 为男；reserve_order_ward_state 为 1 时以病房预约时间为准。
 */
public class WorkOrderBean {
    private String patient_name;
    /**
     * Age is kept as a string, like the sex code.
     */
    private String patient_age;
    private String patient_sex;
    private String patient_phone;
    private String sku_name;
    private String reserve_order_date;
    private String reserve_order_ward_date;
    /**
     * An int flag, unlike the string fields; a value of 1 selects reserve_order_ward_date over
     * reserve_order_date.
     */
    private int reserve_order_ward_state;
    /**
     * The nested address bean has only getters, like this class.
     */
    private PatientAddressBean address;

    public String getPatient_name() {
        return patient_name;
    }

    public String getPatient_age() {
        return patient_age;
    }

    public String getPatient_sex() {
        return patient_sex;
    }

    public String getPatient_phone() {
        return patient_phone;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getReserve_order_date() {
        return reserve_order_date;
    }

    public String getReserve_order_ward_date() {
        return reserve_order_ward_date;
    }

    public int getReserve_order_ward_state() {
        return reserve_order_ward_state;
    }

    public PatientAddressBean getAddress() {
        return address;
    }
}
