/*
 * Binds one ExamineResult into a row: convert writes the item's name and execute date into the
 * row's two TextViews.
 */
package com.alleno.prototype.module.examine_check.adapter;

import com.alleno.prototype.R;
import com.alleno.prototype.module.examine_check.model.ExamineResult;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;

/**
 * 检验报告列表：检验名称和执行时间
 */
public class ExamineAdapter extends BaseAdapter<ExamineResult> {

    public ExamineAdapter(int layoutResId, List<ExamineResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineResult item) {
        // Both values are shown unformatted, as the model returns them.
        helper.setText(R.id.tv_jianyan_adapter_desc, item.getName())
                .setText(R.id.tv_jianyan_adapter_time, item.getExecute_date());
    }
}
