/*
 * Child department row shown under a DeptLevel0; it carries the parent's name, its own name and
 * the index of its parent row.
 */
package com.alleno.prototype.module.patient.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @描述 配置科室Item
 */
public class DeptLevel1 implements MultiItemEntity {
    public String deptName;

    public String childDeptName;

    /**
     * Only stored here; nothing in this class recomputes it when rows move.
     */
    public int parentPosition;

    @Override
    public int getItemType() {
        // Type 1 separates child rows from DeptLevel0, which reports type 0.
        return 1;
    }

    public String getChildDeptName() {
        return childDeptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setChildDeptName(String childDeptName) {
        this.childDeptName = childDeptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
