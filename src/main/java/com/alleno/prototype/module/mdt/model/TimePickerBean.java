package com.alleno.prototype.module.mdt.model;

/**
 * Configures a time picker with an int mode and begin, minimum and maximum dates. The dates are
 * kept as strings that are never parsed or compared here. mode is 0 until set, and the setters
 * chain.
 */
public class TimePickerBean {
    int mode;//模式
    String beginDate;//开始日期
    String minDate;//最小日期
    String maxDate;//最大日期
    public String getBeginDate() {
        return beginDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    public int getMode() {
        return mode;
    }

    public TimePickerBean setBeginDate(String beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    public TimePickerBean setMaxDate(String maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public TimePickerBean setMinDate(String minDate) {
        this.minDate = minDate;
        return this;
    }

    public TimePickerBean setMode(int mode) {
        this.mode = mode;
        return this;
    }
}
