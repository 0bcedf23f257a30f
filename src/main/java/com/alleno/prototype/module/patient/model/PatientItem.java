/*
 * Grid item that pairs an icon resource id with a title; the constructor sets both, and the
 * getters only read them.
 */
package com.alleno.prototype.module.patient.model;

/**
 * 患者详情宫格项：图标和标题
 */
public class PatientItem {
    private int pic;
    private String title;

    public PatientItem(int pic, String title) {
        this.pic = pic;
        this.title = title;
    }

    public int getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
