/*
 * Holds one option of how many consultations can be given, as read from data. Only checked can be
 * changed, and it records the user's choice on this device only.
 */
package com.alleno.prototype.widget.model;

/**
 * 可赠送的咨询次数选项，例如 num 3、unit_desc "次"；checked 只在本地记录选中状态
 */
public class GiveMsgPatientBean {
    private int id;
    private int num;
    private String unit_desc;
    private String description;
    /**
     * checked starts out false, and setChecked is the only setter in this class.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getUnit_desc() {
        return unit_desc;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
