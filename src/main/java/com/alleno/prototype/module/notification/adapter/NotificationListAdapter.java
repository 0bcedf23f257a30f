/*
 * Renders MessageModel rows with fixed colours only. Every row gets the same card background and
 * the same solid fill on its inner view, and no field of the item is ever read.
 */
package com.alleno.prototype.module.notification.adapter;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.notification.model.MessageModel;

import java.util.List;

import app.common.ViewStyleHelper;

public class NotificationListAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    public NotificationListAdapter(int layoutResId, List<MessageModel> data) {
        // The caller supplies both the row layout and the initial list.
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        ((CardView)helper.getView(R.id.cv_item_list_notification)).setCardBackgroundColor(Color.parseColor("#009cff"));
        new ViewStyleHelper().setSolidColor(helper.getView(R.id.view_item_notification),  Color.parseColor("#00a1e9"));
    }
}
