/*
 * Fills each patient detail row with the item's image resource and title, then measures the title
 * view and logs its width.
 */
package com.alleno.prototype.module.patient.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import log.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.model.PatientItem;

import java.util.List;

public class PatientDetailAdapter extends BaseQuickAdapter<PatientItem, BaseViewHolder> {
    public PatientDetailAdapter(@LayoutRes int layoutResId, @Nullable List<PatientItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientItem item) {
        helper.setImageResource(R.id.iv_patient, item.getPic());
        helper.setText(R.id.tv_title, item.getTitle());

        TextView textView = helper.getView(R.id.tv_title);
        // A spec of 0 is UNSPECIFIED mode, so the text is measured at its natural size. getWidth
        // reports the width from the last layout pass, not from getMeasuredWidth.
        textView.measure(0, 0);
        int width = textView.getWidth();
        LogUtil.logInfo(width + "");
    }
}
