/*
 * Draws one row of the gift-count list: the amount with its unit, a description, and a check icon
 * that follows the item's isChecked flag.
 */
package com.alleno.prototype.widget;

import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.prototype.widget.model.GiveMsgPatientBean;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.adapter.base.BaseViewHolder;

import java.util.List;

public class GivePatientTimesAdapter extends BaseQuickAdapter<GiveMsgPatientBean> {

    public GivePatientTimesAdapter(List<GiveMsgPatientBean> data) {
        super(R.layout.item_give_patient_times, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveMsgPatientBean msgPatientBean) {

        // For num 3 and unit_desc "次" the title reads "3 次"; the leading "" makes the whole
        // expression string concatenation.
        helper.setText(R.id.tv_title,"" + msgPatientBean.getNum() + " " + msgPatientBean.getUnit_desc());
        helper.setText(R.id.tv_desc,"" + msgPatientBean.getDescription());

        ImageView isCheckedImage = (ImageView) helper.getView(R.id.iv_check);
        if (msgPatientBean.isChecked()) {
            isCheckedImage.setImageResource(R.mipmap.ic_statement_1);
            isCheckedImage.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
        } else {
            isCheckedImage.setImageResource(R.mipmap.ic_statement_0);
            // Clearing the tint matters because rows are recycled and may still carry a checked
            // row's filter.
            isCheckedImage.setColorFilter(null);

        }
    }
}
