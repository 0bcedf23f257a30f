/*
 * Header entry of an expandable, multi-type list that holds a date string. Fixed type and level
 * values tell the adapter to draw it as a top-level header.
 */
package com.alleno.prototype.module.patient.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 出院患者列表的日期标题（类型 0），其子项为当天出院的患者（类型 1）
 */
public class PatientTip extends AbstractExpandableItem<Patient> implements MultiItemEntity {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        // Every instance returns 0, so all date headers share one view type.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 places the header at the outermost level of the expandable tree.
        return 0;
    }
}
