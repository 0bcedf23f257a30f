/*
 * Plain data holder for one department row in a multi-type list. It keeps a code, a name, a single
 * Patient, a patient count and a show flag, each set and read through an accessor with no checks
 * and no link between the fields.
 */
package com.alleno.prototype.module.patient.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @描述 当前科室
 */
public class Dept implements MultiItemEntity {
    private String dept_code;
    private String dept_name;
    private Patient patient;
    private int  patient_size;
    private boolean dept_show;

    @Override
    public int getItemType() {
        // Always reports type 0, so an adapter keyed on this value uses its type-0 layout for
        // every Dept.
        return 0;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public Patient getPatient() {
        return patient;
    }

    public int getPatient_size() {
        return patient_size;
    }

    public boolean isDept_show() {
        return dept_show;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDept_show(boolean dept_show) {
        this.dept_show = dept_show;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public void setPatient_size(int patient_size) {
        this.patient_size = patient_size;
    }
}
