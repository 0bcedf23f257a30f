/*
 * A list screen that shows notification rows and opens the detail screen for any row that is
 * tapped. The rows come from createAdapter, which builds ten blank MessageModel items locally. The
 * request, convertData and finishLoading hooks do no work, so nothing fetched ever reaches the
 * adapter.
 */
package com.alleno.prototype.module.notification.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseListTitleActivity;
import com.alleno.prototype.module.notification.adapter.NotificationListAdapter;
import com.alleno.prototype.module.notification.model.MessageModel;
import com.alleno.prototype.network.callback.ListCallback;
import com.alleno.prototype.recyclerview.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import com.alleno.txutils.util.DisplayUtils;
import app.common.EmptyViewHelper;

public class NotificationListActivity extends BaseListTitleActivity<MessageModel, MessageModel> {
    @Override
    protected String getTitleString() {
        return "消息列表";
    }

    /**
     * The callback is never invoked here, so no result is delivered through it.
     */
    @Override
    public void request(ListCallback<MessageModel> callback) {
    }

    @Override
    public List<MessageModel> convertData(List<MessageModel> entities) {
        // Returns null, not an empty list, so any caller must handle a null result.
        return null;
    }

    /**
     * The list shows 10 empty MessageModel placeholders built here, not data from request.
     */
    @Override
    public BaseQuickAdapter<MessageModel, BaseViewHolder> createAdapter() {
        List<MessageModel> datas = new ArrayList<>();
        int i = 0;
        // Exactly ten items, indices 0 through 9; each MessageModel is built with its no-argument
        // constructor and no fields set.
        for (; i < 10; ++i) {
            datas.add(new MessageModel());
        }
        BaseQuickAdapter<MessageModel, BaseViewHolder> adapter = new NotificationListAdapter(R.layout.item_list_notification2, datas);
        // Adds a 15 dp block in #efefef, converted to pixels for this screen's density, as a
        // header above the first row, so the list starts with a grey gap.
        adapter.addHeaderView(EmptyViewHelper.createColorBlock(this, Color.parseColor("#efefef"), DisplayUtils.dpToPx(this, 15)));
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new ListDividerDecoration(this, 0, 0);
    }

    @Override
    public void finishLoading(BaseQuickAdapter<MessageModel, BaseViewHolder> listAdapterWrap, RecyclerView recyclerView) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position and item are not read and no extras are added, so every row opens the same
        // detail screen.
        startAnimActivity(new Intent(this, NotificationDetailActivity.class));
    }
}
