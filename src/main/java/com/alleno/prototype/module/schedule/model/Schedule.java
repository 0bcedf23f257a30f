/*
 * Holds one day's schedule as three mutable strings, a date plus morning and afternoon entries,
 * which ScheduleAdapter writes straight into a list row. Nothing checks the values for null or
 * format.
 */
package com.alleno.prototype.module.schedule.model;

/**
 * 日程
 */
public class Schedule {

    /** 日期 */
    private String date;

    /** 上午 */
    private String am;

    /** 下午 */
    private String pm;

    public Schedule(String date, String am, String pm) {
        this.date = date;
        this.am = am;
        this.pm = pm;
    }

    public String getAm() {
        return am;
    }

    public String getDate() {
        return date;
    }

    public String getPm() {
        return pm;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }
}
