/*
 * Lazy-loading fragment base for a pull-to-refresh XRecyclerView list. initData triggers
 * refreshView.refresh, and the loading listener then clears header views and calls requestData.
 * The request's ListCallback converts the S results into T items. An empty or failed result
 * instead clears the items and shows a single header view carrying a no-data or error message.
 * onFinish ends the refresh indicator, and load-more is disabled, so each load replaces the whole
 * list.
 */
package com.alleno.prototype.common.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alleno.prototype.R;
import app.adapter.BaseAdapter;
import contract.RefreshDataView;
import com.alleno.prototype.network.callback.ListCallback;
import com.alleno.txutils.network.exception.TxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewRefreshListFragment<T, S> extends BaseLazyFragment implements RefreshDataView<T, S>, BaseAdapter.OnItemClickListener {
    protected XRecyclerView refreshView;
    protected FrameLayout refreshContainer;
    protected BaseAdapter<T> adapter;
    protected ListCallback<S> callback;
    protected List<T> items = new ArrayList<>();

    /**
     * Each call builds a fresh callback, stored in the field, and starts a request with it.
     */
    protected void requestData() {
        callback = new ListCallback<S>() {
            @Override
            protected void onEmpty() {
                items.clear();
                // The no-data text is shown as the list's single header.
                refreshView.addSingleHeaderView(createErrorView(getResources().getString(R.string.no_data)));
            }

            @Override
            protected void onDataLoaded(List<S> list) {
                // The hook runs before the items are replaced, so a subclass still sees the
                // previous contents.
                onBeforeDataLoaded(adapter, refreshView);
                items.clear();
                // A null result list leaves items empty and is not passed to convertData.
                if (list != null) {
                    items.addAll(convertData(list));
                }
                adapter.notifyDataSetChanged();
                onAfterDataLoaded(adapter);
            }

            @Override
            public void onError(TxException exception) {
                items.clear();
                refreshView.addSingleHeaderView(createErrorView(exception.getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check lets a late result finish without a refresh view.
                if (refreshView != null)
                    refreshView.refreshComplete();
            }
        };
        request(callback);
    }

    @Override
    public void initData() {
        // Going through refresh routes the first load and later pulls through the same listener
        // path.
        refreshView.refresh();
    }

    @Override
    public void initView() {
        refreshView = findView(R.id.xrv);
        refreshContainer = findView(R.id.fl_base_refresh);
        refreshView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getItemDecoration() != null) {
            refreshView.addItemDecoration(getItemDecoration());
        }
        refreshView.setRefreshProgressStyle(7);
        refreshView.setLoadingMoreEnabled(false);
        refreshView.setArrowImageView(R.drawable.iconfont_downgrey);
        refreshView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Old headers are removed first, so a previous error or no-data header does not
                // stay above new data.
                refreshView.removeAllHeaderView();
                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        refreshView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }

    @Override
    public abstract void onItemClick(BaseAdapter adapter, View view, int position);

    public void onAfterDataLoaded(BaseAdapter<T> adapter) {

    }

    public void onBeforeDataLoaded(BaseAdapter<T> adapter, XRecyclerView refreshView) {

    }

    protected View createErrorView(String msg) {
        View errorView = LayoutInflater.from(getActivity()).
                inflate(R.layout.tx_error_view, (ViewGroup) refreshView.getParent(), false);
        TextView tvError = (TextView) errorView.findViewById(R.id.tv_error);
        tvError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvError.setBackgroundColor(Color.WHITE);
        tvError.setText(msg);
        return errorView;
    }
}
