/*
 * Title-bar activity base that shows a single list in a RecyclerView. It inflates a fixed layout
 * and wires an adapter from createAdapter with item click and long-click listeners. On initData it
 * issues a request whose results of type S are converted to display items of type T. A successful
 * load replaces the items and refreshes the adapter. Empty and failed results instead show a
 * default empty view, or an error view with the exception message, through EmptyViewHelper.
 */
package com.alleno.prototype.common.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.EmptyViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import contract.ListDataView;
import com.alleno.prototype.network.callback.ListCallback;
import com.alleno.txutils.network.exception.TxException;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的列表页基类
 *
 */
public abstract class BaseListTitleActivity<T, S> extends BaseTitleActivity implements ListDataView<T, S>,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * 获取标题名称，子类实现
     */
    protected abstract String getTitleString();

    protected RecyclerView recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Replaced wholesale on each successful load and announced only through notifyDataSetChanged,
     * so the adapter reflects it only if the adapter is built on this same list.
     */
    protected List<T> items = new ArrayList<>();
    protected ListCallback<S> callback;

    @Override
    public int getViewByXml() {
        return R.layout.activity_base_list_title;
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        // A new callback is created for each load and kept in the field; it receives this
        // activity.
        callback = new ListCallback<S>(this) {
            @Override
            protected void onEmpty() {
                EmptyViewHelper.bindDefaultEmptyView(BaseListTitleActivity.this,
                        recyclerView, adapter);
            }

            @Override
            protected void onDataLoaded(List<S> list) {
                // Loading state is ended before the items are swapped.
                finishLoading(adapter, recyclerView);
                items.clear();
                items.addAll(convertData(list));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(TxException exception) {
                EmptyViewHelper.bindErrorViewWithText(BaseListTitleActivity.this, recyclerView, adapter, exception.getMessage());
            }
        };
        request(callback);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null decoration means none is added.
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }

        // The callbacks dereference recyclerView and adapter, so initView must have run before any
        // result arrives.
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    protected void setTitleName(TextView title) {
        title.setText(getTitleString());

    }


}
