/*
 * Shows one line of text per row: each CharSequence in the list is set into the
 * tv_item_list_bottom text view of a row inflated from the layout passed to the constructor.
 */
package com.alleno.prototype.widget.popupwindows;

import com.alleno.prototype.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of a bottom list: one line of text each.
 */
public class BottomListAdaper extends BaseQuickAdapter<CharSequence, BaseViewHolder> {

    public BottomListAdaper(int layoutResId, List<CharSequence> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharSequence item) {
        helper.setText(R.id.tv_item_list_bottom, item);
    }
}
