/*
 * A mutable holder of seven fields, each with a plain getter and setter; the implicit no-argument
 * constructor leaves the reference fields null and the int fields 0.
 */
package com.alleno.txutils.network.model;

public class UnTreatQueueBean {

    private String creat_time;
    /**
     * customer_id is an Object rather than a number or String, so callers must check for null and
     * its runtime type before use.
     */
    private Object customer_id;
    private int id;
    /**
     * is_triage is held as an int rather than a boolean, and the class places no limit on its
     * values.
     */
    private int is_triage;
    private int patient_id;
    private String type;
    private String username;

    public String getCreat_time() {
        return creat_time;
    }

    public Object getCustomer_id() {
        return customer_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_triage() {
        return is_triage;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public void setCustomer_id(Object customer_id) {
        this.customer_id = customer_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_triage(int is_triage) {
        this.is_triage = is_triage;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
