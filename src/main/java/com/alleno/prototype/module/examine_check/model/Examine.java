/*
 * One examination with barcode, item name, time and a list of SubitemsBean rows.
 * ExamineDetailAdapter renders each sub-item as one list row, taking its name, unit, value, range
 * and flags. Examine and SubitemsBean are both Serializable, so an Examine can be serialized along
 * with its list when the list implementation allows it.
 */
package com.alleno.prototype.module.examine_check.model;

import java.io.Serializable;
import java.util.List;

public class Examine implements Serializable {
    private String barcode;
    private String item_name;
    /**
     * Stays null until setSubitems is called. The getter returns this stored list, not a copy, so
     * changes a caller makes to it show here.
     */
    private List<SubitemsBean> subitems;
    private String time;

    public String getBarcode() {
        return barcode;
    }

    public String getItem_name() {
        return item_name;
    }

    public List<SubitemsBean> getSubitems() {
        return subitems;
    }

    public String getTime() {
        return time;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setSubitems(List<SubitemsBean> subitems) {
        this.subitems = subitems;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested class, so instances need no enclosing Examine; it is also the item type of
     * ExamineDetailAdapter.
     */
    public static class SubitemsBean implements Serializable{

        /**
         * A primitive boolean, so it defaults to false when never set.
         */
        private boolean flag;
        /**
         * Shown in the range column, where it may be cut to the name's line count.
         */
        private String range_info;
        /**
         * Shown verbatim in the flag column, colored by result_flag.
         */
        private String report_flag;
        private String report_value;
        /**
         * The adapter compares this to "Down", "Up" and "Normal" to choose the text color.
         */
        private String result_flag;
        private String subitem_name;
        private String unit;
        /**
         * This is the text the adapter shows in the report value column.
         */
        private String value;

        public String getRange_info() {
            return range_info;
        }

        public String getReport_flag() {
            return report_flag;
        }

        public String getReport_value() {
            return report_value;
        }

        public String getResult_flag() {
            return result_flag;
        }

        public String getSubitem_name() {
            return subitem_name;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setRange_info(String range_info) {
            this.range_info = range_info;
        }

        public void setReport_flag(String report_flag) {
            this.report_flag = report_flag;
        }

        public void setReport_value(String report_value) {
            this.report_value = report_value;
        }

        public void setResult_flag(String result_flag) {
            this.result_flag = result_flag;
        }

        public void setSubitem_name(String subitem_name) {
            this.subitem_name = subitem_name;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
