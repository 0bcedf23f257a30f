/*
 * Carries the same six fields as ApplyDeviceParams through plain getters and setters; unlike that
 * class it exposes is_notify only through isIs_notify.
 */
package com.alleno.txutils.network.model;

import java.util.List;

/**
 * @Description 类描述: 绑定设备请求参数对象
 * @Package com.alleno.txutils.network.model
 */
public class BindDeviceParams {
    private String device_id;
    private String device_name;
    private String device_version;
    private boolean is_notify; // 是否发送推送
    /**
     * The caller's List is stored as given rather than copied, so edits made after
     * setUnbinding_device_ids are visible through the getter; it stays null if never set.
     */
    private List<String> unbinding_device_ids;//待解绑的设备ID
    /**
     * A String here, whereas BindDeviceBean stores user_id as an int.
     */
    private String user_id;

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_version() {
        return device_version;
    }

    public List<String> getUnbinding_device_ids() {
        return unbinding_device_ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_notify() {
        return is_notify;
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

    public void setIs_notify(boolean is_notify) {
        this.is_notify = is_notify;
    }

    public void setUnbinding_device_ids(List<String> unbinding_device_ids) {
        this.unbinding_device_ids = unbinding_device_ids;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
