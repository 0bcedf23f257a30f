/*
 * Models a top-level expandable list entry whose children are LongAdvice1 rows. It reports item
 * type 0 and level 0 to the multi-item adapter, while LongAdvice1 reports type 1. It holds the
 * order fields as Strings. Its execute list is kept apart from the expandable children.
 */
package com.alleno.prototype.module.doctor_advice.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LongAdvice0 extends AbstractExpandableItem<LongAdvice1> implements MultiItemEntity {

    private String order_no; //医嘱号
    private String begin_time; //开始时间
    private String end_time; //停止时间
    /**
     * Reads null until setExecute is called, and filling it adds no sub items to this entry.
     */
    private List<LongAdvice1> execute;
    private String doctor_name; //签发医生
    /**
     * Stored as a String, unlike the int comb of DoctorOrderResult and LongAdviceBean.
     */
    private String comb;
    private String comb_no; //组合编号
    private String finished;
    private String desc; // 副标题，描述

    //详细内容
    private String content;

    public String getBegin_time() {
        return begin_time;
    }

    public String getComb() {
        return comb;
    }

    public String getComb_no() {
        return comb_no;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<LongAdvice1> getExecute() {
        return execute;
    }

    public String getFinished() {
        return finished;
    }

    @Override
    public int getItemType() {
        // Fixed at 0, so the adapter treats every LongAdvice0 as a parent row.
        return 0;
    }

    @Override
    public int getLevel() {
        // Fixed at 0, the outermost nesting level.
        return 0;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setComb(String comb) {
        this.comb = comb;
    }

    public void setComb_no(String comb_no) {
        this.comb_no = comb_no;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExecute(List<LongAdvice1> execute) {
        this.execute = execute;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
