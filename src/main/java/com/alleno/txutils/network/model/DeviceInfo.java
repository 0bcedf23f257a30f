/*
 * Holds a device's id, name and version with a numeric id, a times count and creation and update
 * times, and implements Serializable so instances can go through Java serialization. Each setter
 * assigns its field and returns this, so calls chain: new
 * DeviceInfo().setDevice_id(id).setTimes(1) yields one filled instance.
 */
package com.alleno.txutils.network.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    private String device_id;
    private String device_name;
    private String device_version;
    private int id;
    /**
     * An int with no range check that reads as 0 until setTimes is called.
     */
    private int times;
    private String create_time;
    private String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_version() {
        return device_version;
    }

    public int getId() {
        return id;
    }

    public int getTimes() {
        return times;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Returns this same instance rather than a copy, so every call in a chain changes one object.
     */
    public DeviceInfo setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }

    public DeviceInfo setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public DeviceInfo setDevice_name(String device_name) {
        this.device_name = device_name;
        return this;
    }

    public DeviceInfo setDevice_version(String device_version) {
        this.device_version = device_version;
        return this;
    }

    public DeviceInfo setId(int id) {
        this.id = id;
        return this;
    }

    public DeviceInfo setTimes(int times) {
        this.times = times;
        return this;
    }

    public DeviceInfo setUpdate_time(String update_time) {
        this.update_time = update_time;
        return this;
    }
}
