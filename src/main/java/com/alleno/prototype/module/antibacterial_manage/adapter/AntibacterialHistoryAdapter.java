/*
 * Adapts a list of AntibacterialHistory items for a BaseQuickAdapter built from the given row
 * layout; rows are inflated, but no item data is bound to them.
 */
package com.alleno.prototype.module.antibacterial_manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.module.antibacterial_manage.model.AntibacterialHistory;

import java.util.List;

public class AntibacterialHistoryAdapter extends BaseQuickAdapter<AntibacterialHistory, BaseViewHolder> {
    public AntibacterialHistoryAdapter(int layoutResId, List<AntibacterialHistory> data) {
        super(layoutResId, data);
    }

    /**
     * Leaves each row exactly as inflated, because nothing is read from the item.
     */
    @Override
    protected void convert(BaseViewHolder helper, AntibacterialHistory item) {

    }
}
