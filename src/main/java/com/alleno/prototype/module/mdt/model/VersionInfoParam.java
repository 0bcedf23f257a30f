/*
 * Holds seven string values describing an app build and the device it runs on, each read and
 * written through a plain getter and setter. Nothing is checked or converted, so any field stays
 * null until its setter runs, and a setter accepts null or empty input.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * Accessor names keep the underscore field names as they are, so app_name is read with getApp_name
 * and written with setApp_name.
 */
public class VersionInfoParam {
    /**
     * app_name
     */
    private String app_name;

    /**
     * 设备id
     */
    private String device_id;

    /**
     * 设备名称
     */
    private String device_name;

    /**
     * 系统版本
     */
    private String device_version;

    /**
     * 系统类型
     */
    private String system;

    /**
     * 版本号
     */
    private String version_code;

    /**
     * 版本名称
     */
    private String version_name;

    public String getApp_name() {
        return app_name;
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

    public String getSystem() {
        return system;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    /**
     * system is a free-form string, and no set of allowed values is enforced here.
     */
    public void setSystem(String system) {
        this.system = system;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
