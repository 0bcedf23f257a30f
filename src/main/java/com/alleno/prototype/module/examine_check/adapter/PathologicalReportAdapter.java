/*
 * Binds one PathologicalReportBean into a row: convert sets the report time, a labelled doctor
 * name, a printed or not-printed text and the specimen collection time.
 */
package com.alleno.prototype.module.examine_check.adapter;

import com.alleno.prototype.R;
import com.alleno.prototype.module.examine_check.model.PathologicalReportBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;

/**
 * 病理报告列表：报告时间、医生、打印状态（1 为已打印）和采集时间
 */
public class PathologicalReportAdapter extends BaseAdapter<PathologicalReportBean> {

    public PathologicalReportAdapter(int layoutResId, List<PathologicalReportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PathologicalReportBean item) {
        helper.setText(R.id.tv_time, item.getReport_time())
                .setText(R.id.tv_doctor_name, "医生：" + item.getReport_doctor_name())
                .setText(R.id.tv_print_state, item.getPrint_status() == 1 ? "已打印" : "未打印")
                .setText(R.id.tv_gather_time, item.getSpecimen_collect_time());
    }
}
