/*
 * Binds each ResultPhraseBean to a row, putting its reply text in the row and showing the iv image
 * only when getShow() is true.
 */
package com.alleno.prototype.widget;

import android.view.View;
import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.adapter.base.BaseViewHolder;
import com.alleno.txutils.network.model.ResultPhraseBean;

import java.util.List;

public class PhraseListAdapter extends BaseQuickAdapter<ResultPhraseBean> {

    public PhraseListAdapter(List<ResultPhraseBean> data) {
        super(R.layout.item_list_bottom_list_cyy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultPhraseBean item) {

        ImageView iv = helper.getView(R.id.iv);

        helper.setText(R.id.tv_item_list_bottom, item.getReply());
        // Both branches set visibility so a reused row never keeps the previous item's image
        // state.
        if (item.getShow()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

    }
}
