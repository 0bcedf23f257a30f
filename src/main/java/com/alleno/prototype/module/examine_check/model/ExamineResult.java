/*
 * An examination result with id, execute date, name and a list of Detail entries. Each Detail
 * holds name, value, unit, range, status and description as Strings. Both classes are Serializable
 * and do no validation; getters return the stored values, including the list itself.
 */
package com.alleno.prototype.module.examine_check.model;

import java.io.Serializable;
import java.util.List;

public class ExamineResult implements Serializable {
    /**
     * Null until setDetail is called. The getter hands back this same list, so edits a caller
     * makes to it change this object.
     */
    private List<Detail> detail;
    private String examine_id;
    /**
     * The date is held as text; nothing here parses it or checks its format.
     */
    private String execute_date;
    private String name;

    public List<Detail> getDetail() {
        return detail;
    }

    public String getExamine_id() {
        return examine_id;
    }

    public String getExecute_date() {
        return execute_date;
    }

    public String getName() {
        return name;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public void setExamine_id(String examine_id) {
        this.examine_id = examine_id;
    }

    public void setExecute_date(String execute_date) {
        this.execute_date = execute_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static nested class, so Detail entries can be built without an ExamineResult instance.
     */
    public static class Detail implements Serializable{

        private String desc;
        private String name;
        private String range;
        /**
         * Status is free text; this class does not interpret or restrict its values.
         */
        private String status;
        private String unit;
        private String value;

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public String getRange() {
            return range;
        }

        public String getStatus() {
            return status;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
