package com.alleno.prototype.widget.popupwindows;

import com.alleno.prototype.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the drop-down list: a line of text, with a divider above every row but the first.
 */
public class TopListAdaper extends BaseQuickAdapter<CharSequence, BaseViewHolder> {

    public TopListAdaper(int layoutResId, List<CharSequence> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharSequence item) {
        helper.setGone(R.id.top_pop_divider, helper.getLayoutPosition() - getHeaderLayoutCount() != 0);
        helper.setText(R.id.tv_item_list_top, item);
    }
}
