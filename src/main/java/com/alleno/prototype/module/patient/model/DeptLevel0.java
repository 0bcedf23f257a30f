/*
 * Top-level department row for an expandable multi-type list; the inherited expandable item holds
 * its DeptLevel1 children, while name and count are public fields that also have accessors.
 */
package com.alleno.prototype.module.patient.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @描述 配置科室Item
 */
public class DeptLevel0 extends AbstractExpandableItem<DeptLevel1> implements MultiItemEntity {

    public String deptName;

    /**
     * Count is kept as text, so it is shown as given and never computed from the children.
     */
    public String count;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getCount() {
        return count;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
