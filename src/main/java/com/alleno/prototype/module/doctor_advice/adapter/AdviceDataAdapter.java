/*
 * Binds LongAdviceDetail.DataBean records into rows through BaseQuickAdapter. convert writes each
 * record's time and a nurse-plus-done line, then toggles two divider views so the final row looks
 * different from the rest.
 */
package com.alleno.prototype.module.doctor_advice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.doctor_advice.model.LongAdviceDetail;

import java.util.List;

public class AdviceDataAdapter extends BaseQuickAdapter<LongAdviceDetail.DataBean, BaseViewHolder> {

    private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public AdviceDataAdapter(int layoutRes, List<LongAdviceDetail.DataBean> data) {
        super(layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LongAdviceDetail.DataBean item) {

        helper.setText(R.id.tv_advice_explv2_time, item.getTime());
        // Nurse name and done value are joined with one space, so N and D give "N D"; a null field
        // prints as "null" through string concatenation.
        helper.setText(R.id.tv_advice_done, item.getNurse_name() + " " + item.getDone());
        //根据当前item的位置对下划线和空白位进行控制
        if (helper.getAbsoluteAdapterPosition() == getItemCount() - 1) {//当前条目是最后一条
            helper.setGone(R.id.view_advice_split2, true);
            helper.setGone(R.id.view_advice_split1, false);
        } else {
            helper.setGone(R.id.view_advice_split2, false);
            helper.setGone(R.id.view_advice_split1, true);
        }

    }
}
