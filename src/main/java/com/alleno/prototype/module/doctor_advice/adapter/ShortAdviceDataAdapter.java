/*
 * Binds whole LongAdviceDetail items, one per row, but shows only the first DataBean of each
 * item's data list. Rows without usable data are blanked, and the last row gets the same divider
 * toggle as the per-record adapter.
 */
package com.alleno.prototype.module.doctor_advice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.doctor_advice.model.LongAdviceDetail;

import java.util.List;

public class ShortAdviceDataAdapter extends BaseQuickAdapter<LongAdviceDetail, BaseViewHolder> {


    public ShortAdviceDataAdapter(int layoutRes, List<LongAdviceDetail> data) {
        super(layoutRes, data);
    }


    /**
     * Takes a raw List so it accepts any data list; null and empty both count as no data.
     */
    private boolean hasData(List lists) {
        return lists != null && lists.size() > 0;
    }

    //只显示第一条
    @Override
    protected void convert(BaseViewHolder helper, LongAdviceDetail item) {
        // Rows with no records or an empty date show blank text; otherwise only the first record is
        // shown.
        if (hasData(item.getData()) && !TextUtils.isEmpty(item.getDate())) {
            // Index 0 exists here because hasData already confirmed a size above zero; any later
            // records in the list are not displayed.
            LongAdviceDetail.DataBean data = (LongAdviceDetail.DataBean) item.getData().get(0);
            helper.setText(R.id.tv_advice_explv2_time, data.getTime());
            helper.setText(R.id.tv_advice_done, data.getNurse_name() + " " + data.getDone());
        } else {
            // Both texts are cleared explicitly so a recycled holder does not keep text from a row
            // that had data.
            helper.setText(R.id.tv_advice_explv2_time, "");
            helper.setText(R.id.tv_advice_done, "");
        }
        // 根据当前item的位置对下划线和空白位进行控制
        if (helper.getAbsoluteAdapterPosition() == getItemCount() - 1) {//当前条目是最后一条
            helper.setGone(R.id.view_advice_split2, true);
            helper.setGone(R.id.view_advice_split1, false);
        } else {
            helper.setGone(R.id.view_advice_split2, false);
            helper.setGone(R.id.view_advice_split1, true);
        }

    }
}
