/*
 * Binds one CheckResult into one list row. convert fills the row's six TextViews through chained
 * setText calls on the BaseViewHolder. Only the doctor line gets a fixed label; the other fields
 * are shown as they come.
 */
package com.alleno.prototype.module.examine_check.adapter;

import com.alleno.prototype.R;
import com.alleno.prototype.module.examine_check.model.CheckResult;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;

/**
 * 检查报告列表：时间、医生、项目、部位、诊断和描述
 */
public class CheckAdapter extends BaseAdapter<CheckResult> {

    public CheckAdapter(int layoutResId, List<CheckResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckResult item) {
        // setText returns the holder, which lets the six calls chain.
        helper.setText(R.id.tv_check_time, item.getTime())
                .setText(R.id.tv_check_doctor, "医生：" + item.getDoctor_name())
                .setText(R.id.tv_check_name, item.getItem_name())
                .setText(R.id.tv_check_point, item.getCheck_point())
                .setText(R.id.tv_check_diagnosis, item.getDiagnosis())
                .setText(R.id.tv_check_desc, item.getDesc());
    }
}
