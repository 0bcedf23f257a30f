/*
 * Models one child row of LongAdvice0: a date plus a list of DataBean entries, each holding a
 * time, a nurse and a done value as plain Strings.
 */
package com.alleno.prototype.module.doctor_advice.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LongAdvice1 implements MultiItemEntity {

    private String date;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getItemType() {
        // Fixed at 1, which sets it apart from the parent type 0 in the multi-item adapter.
        return 1;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Nested holder with no logic; its getters return null for unset fields.
     */
    public static class DataBean {

        private String time; //时间
        private String nurse; //护士姓名
        private String done; //执行
        public String getDone() {
            return done;
        }

        public String getNurse() {
            return nurse;
        }

        public String getTime() {
            return time;
        }

        public void setDone(String done) {
            this.done = done;
        }

        public void setNurse(String nurse) {
            this.nurse = nurse;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
