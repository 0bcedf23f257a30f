/*
 * Read-only visiting address of a patient: region (province, city, county), street detail, house
 * number and contact phone, each a string that only has a getter.
 */
package com.alleno.prototype.widget.model;

/**
 * 上门服务地址
 */
public class PatientAddressBean {
    private String province;
    private String city;
    private String county;
    /**
     * The detail address and the house number are kept apart, so showing a full address means
     * joining them with the region.
     */
    private String detail_address;
    private String house_number;
    private String phone;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getPhone() {
        return phone;
    }
}
