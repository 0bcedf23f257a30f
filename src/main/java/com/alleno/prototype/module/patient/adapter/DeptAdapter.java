/*
 * Binds each department to a list row by showing its name, using the name as the row's content
 * description and tagging the row as a parent item for ExpandStickyRecyclerView.
 */
package com.alleno.prototype.module.patient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.model.Dept;
import com.alleno.prototype.widget.ExpandStickyRecyclerView;

public class DeptAdapter extends BaseQuickAdapter<Dept, BaseViewHolder> {
    protected DeptAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dept item) {
        helper.setText(R.id.tv_dept0, item.getDept_name());
        helper.itemView.setContentDescription(item.getDept_name());
        helper.itemView.setTag(ExpandStickyRecyclerView.itemTypeParent);
    }
}
