/*
 * Models the child row of a LongAdviceBean: a date and a list of DataBean records. Each record
 * describes one execution with its time, nurse, done value, order number, charge status and
 * effect. It reports item type 1, so the adapter draws it apart from the type-0 parent.
 */
package com.alleno.prototype.module.doctor_advice.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LongAdviceDetail implements MultiItemEntity {

    private String date;
    /**
     * Read and written through getData and setData despite its name.
     */
    private List<DataBean> orders;

    public List<DataBean> getData() {
        return orders;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setData(List<DataBean> data) {
        this.orders = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public static class DataBean {

        private String time; //时间
        private String nurse_name; //护士姓名
        private String done; //执行
        private String order_no;
        private String charge_status; //收费状态
        private String effect; //效果

        public String getCharge_status() {
            return charge_status;
        }

        public String getDone() {
            return done;
        }

        public String getEffect() {
            return effect;
        }

        public String getNurse_name() {
            // Swaps null for an empty string, so callers can show it directly; the other getters
            // can still return null.
            if(nurse_name == null){
                return "";
            }
            return nurse_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        // 只保留日期后面的时和分
        public String getTime() {
            // Keeps the text between the first space and the last colon when the value has both a
            // colon and a space: "day 08:30:00" gives "08:30". Null, or text lacking either mark
            // such as "08:30", comes back unchanged.
            if(time != null && (time.split(":")).length > 1){
                if(time.split(" ").length > 1){
                    return time.substring(time.indexOf(" ")+1,time.lastIndexOf(":"));
                }
            }

            return time;
        }

        public void setCharge_status(String charge_status) {
            this.charge_status = charge_status;
        }

        public void setDone(String done) {
            this.done = done;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setNurse_name(String nurse_name) {
            this.nurse_name = nurse_name;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
