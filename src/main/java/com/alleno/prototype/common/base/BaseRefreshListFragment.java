/*
 * Lazy-loading fragment base for a pull-to-refresh list whose response comes wrapped in
 * HttpResultNew with a status code. Unlike the ListCallback variants, it inspects the result
 * itself. Code 0 means data, which is converted and shown, or replaced by a no-data header when
 * conversion yields nothing. Any other code becomes a TxException and follows the same onError
 * path as a transport failure. initData triggers refresh, which clears the headers and calls
 * requestData.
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
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshListFragment<T, S> extends BaseLazyFragment implements RefreshDataView<T, S>, BaseAdapter.OnItemClickListener {
    protected XRecyclerView refreshView;
    protected FrameLayout refreshContainer;
    protected BaseAdapter adapter;
    /**
     * Typed for the wrapped response, because status checking happens in onSuccess here.
     */
    protected LoadingCallback<HttpResultNew<List<S>>> callback;
    protected List<T> items = new ArrayList<>();

    protected void requestData() {
        callback = new LoadingCallback<HttpResultNew<List<S>>>() {
            @Override
            public void onError(TxException exception) {
                items.clear();
                if (refreshView != null) {
                    refreshView.addSingleHeaderView(createErrorView(exception.getMessage()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshView != null) {
                    refreshView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(HttpResultNew<List<S>> result) {
                // The hook runs and the items are cleared even when refreshView is null; the
                // method then returns before touching the adapter.
                onBeforeDataLoaded(adapter, refreshView);
                items.clear();
                if (refreshView == null) {
                    return;
                }
                // Example: code 3 with message m becomes onError(new TxException(3, m)), which
                // clears the items and shows m as a header; onAfterDataLoaded is skipped for it.
                if (result.getCode() != 0) {
                    onError(new TxException(result.getCode(), result.getMessage()));
                } else {
                    List<T> list = convertData(result.getData());
                    // A null or empty converted list shows the no-data header instead of adding
                    // items.
                    if (list != null && list.size() != 0) {
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        refreshView.addSingleHeaderView(createErrorView(getResources().getString(R.string.no_data)));
                    }
                    // Runs for code 0 whether or not items were added.
                    onAfterDataLoaded(adapter);
                }
            }
        };
        request(callback);
    }

    @Override
    public void initData() {
        // The first load goes through the loading listener, as pulls do.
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
                // Clears the message headers before each new request.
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
        // Returns null when there is no refresh view; both callers in onError and onSuccess check
        // refreshView first.
        if (refreshView == null) {
            return null;
        }
        View errorView = LayoutInflater.from(getActivity()).
                inflate(R.layout.tx_error_view, (ViewGroup) refreshView.getParent(), false);
        TextView tvError = (TextView) errorView.findViewById(R.id.tv_error);
        tvError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvError.setBackgroundColor(Color.WHITE);
        tvError.setText(msg);
        return errorView;
    }
}
