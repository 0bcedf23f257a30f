/*
 * A mutable holder of ten private fields, each read and written directly by a getter and setter
 * with no checks or conversion. No constructor is declared, so the implicit no-argument one builds
 * an empty instance that the setters then fill.
 */
package com.alleno.txutils.network.model;

public class TreatingQueueBean {

    private String begin_time;
    /**
     * Typed as Object while begin_time is a String, so a caller must test its runtime type before
     * using it as text; like every reference field here it stays null until set.
     */
    private Object end_time;
    private String group_id;
    /**
     * The int fields default to 0 when never set, so a 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int id;
    private String last_send_time;
    private int patient_id;
    private String patient_name;
    private int server_id;
    private int status;
    private String type;

    public String getBegin_time() {
        return begin_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public String getLast_send_time() {
        return last_send_time;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public int getServer_id() {
        return server_id;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_send_time(String last_send_time) {
        this.last_send_time = last_send_time;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
