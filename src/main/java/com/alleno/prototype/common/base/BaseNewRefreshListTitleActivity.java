/*
 * Title-bar activity counterpart of the pull-to-refresh list fragment, using the same
 * fragment_base_refresh layout and XRecyclerView wiring. initData calls loadData directly instead
 * of triggering a refresh, so the first load skips the loading listener. The empty and error paths
 * check refreshView for null before adding a message header, and createErrorView returns null when
 * there is no refresh view. Each successful load converts the S results and replaces the whole
 * item list.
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

public abstract class BaseNewRefreshListTitleActivity<T, S> extends BaseTitleActivity implements RefreshDataView<T, S>, BaseAdapter.OnItemClickListener {

    protected XRecyclerView refreshView;
    protected FrameLayout refreshContainer;
    /**
     * Declared as a raw type, unlike the fragment variant's BaseAdapter<T>.
     */
    protected BaseAdapter adapter;
    protected ListCallback<S> callback;
    protected List<T> items = new ArrayList<>();

    @Override
    public int getViewByXml() {
        return R.layout.fragment_base_refresh;
    }

    @Override
    public void initData() {
        // This bypasses refresh, so removeAllHeaderView runs only on later pulls, not before the
        // first load.
        loadData();
    }

    @Override
    public void initView() {
        refreshView = (XRecyclerView) findViewById(R.id.xrv);
        refreshContainer = (FrameLayout) findViewById(R.id.fl_base_refresh);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        if (getItemDecoration() != null) {
            refreshView.addItemDecoration(getItemDecoration());
        }
        refreshView.setRefreshProgressStyle(7);
        refreshView.setLoadingMoreEnabled(false);
        refreshView.setArrowImageView(R.drawable.iconfont_downgrey);
        refreshView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each pull clears the message headers and reloads the data.
                refreshView.removeAllHeaderView();
                loadData();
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
    public abstract void onItemClick(BaseAdapter adapter, View view, int position);

    public void onAfterDataLoaded(BaseAdapter<T> adapter) {

    }

    protected void loadData() {
        callback = new ListCallback<S>() {
            @Override
            protected void onEmpty() {
                items.clear();
                // Covers a result arriving before initView has set refreshView.
                if(refreshView!=null){
                    refreshView.addSingleHeaderView(createErrorView(getResources().getString(R.string.no_data)));
                }
            }

            @Override
            protected void onDataLoaded(List<S> list) {
                onBeforeDataLoaded(adapter, refreshView);
                items.clear();
                // The list from ListCallback goes to convertData without a null check, so
                // convertData receives whatever ListCallback delivers.
                items.addAll(convertData(list));
                adapter.notifyDataSetChanged();
                onAfterDataLoaded(adapter);
            }

            @Override
            public void onError(TxException exception) {
                items.clear();
                if(refreshView!=null){
                    refreshView.addSingleHeaderView(createErrorView(exception.getMessage()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh indicator for every outcome that reaches onFinish.
                if (refreshView != null)
                    refreshView.refreshComplete();
            }
        };
        request(callback);
    }

    public void onBeforeDataLoaded(BaseAdapter<T> adapter, XRecyclerView refreshView) {

    }

    protected View createErrorView(String msg) {
        // Both callers check refreshView first, so this null return is reached only through direct
        // calls.
        if(refreshView==null){
            return null;
        }
        View errorView = LayoutInflater.from(this).
                inflate(R.layout.tx_error_view, (ViewGroup) refreshView.getParent(), false);
        TextView tvError = (TextView) errorView.findViewById(R.id.tv_error);
        tvError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvError.setBackgroundColor(Color.WHITE);
        tvError.setText(msg);
        return errorView;
    }
}
