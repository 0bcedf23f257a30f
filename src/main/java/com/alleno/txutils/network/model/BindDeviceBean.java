/*
 * Holds one bound-device record: the device's id, name and version, the owner's user id, name,
 * employee id, department and phone, an audit status, a bind count and a notify flag, plus a
 * checked flag. Each member only reads or writes its own field, with no checks or derived values.
 */
package com.alleno.txutils.network.model;

public class BindDeviceBean {

    private int id;
    private String device_id;
    /**
     * Typed int here, while ApplyDeviceParams and BindDeviceParams hold user_id as a String, so
     * moving a value between them needs a conversion.
     */
    private int user_id;
    private String name;
    private String device_name;
    private String device_version;
    private boolean is_notify;
    private String employee_id;

    private String dept_name;
    private String phone;

    /**
     * Both are plain ints with no range check and read as 0 until set, so an unset value and a
     * real 0 look the same.
     */
    private int audit_status;
    private int bind_count;

    /**
     * Starts false on each new instance; only setChecked and isChecked touch it, and no other
     * member depends on it.
     */
    private boolean isChecked;//设备选中状态

    public int getId() {
        return id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_version() {
        return device_version;
    }

    public boolean isIs_notify() {
        return is_notify;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public int getBind_count() {
        return bind_count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setBind_count(int bind_count) {
        this.bind_count = bind_count;
    }

    /**
     * The setter drops the is prefix of the field name, pairing with the isChecked getter.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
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

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_notify(boolean is_notify) {
        this.is_notify = is_notify;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
