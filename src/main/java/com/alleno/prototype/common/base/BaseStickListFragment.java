/*
 * Lazy-loading fragment base for a list with a sticky header. initView inflates the subclass's
 * sticky layout into a frame over the list and hides it. It then gives the RecyclerView a vertical
 * linear layout, sets the adapter from createAdapter, and registers the fragment as that adapter's
 * item-click listener. initData then passes the adapter and the list view to bindAdapter.
 */
package com.alleno.prototype.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alleno.prototype.R;
import com.alleno.prototype.widget.ExpandStickyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStickListFragment<T extends MultiItemEntity, S> extends BaseLazyFragment implements BaseQuickAdapter.OnItemClickListener {


    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_sticklist_title;
    }


    /**
     * T must be a MultiItemEntity, so each row carries its own item type for the multi-item
     * adapter.
     */
    protected List<T> items = new ArrayList<>();
    ExpandStickyRecyclerView stickyRecyclerView;
    FrameLayout expandListLayout;
    private View stickView;

    private void prepareData() {
    }

    public abstract void initStickView(View stickView);

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    public void bindAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView recyclerView) {

    }

    @Override
    public void initData() {
        // This needs initView to have set adapter and stickyRecyclerView already, otherwise both
        // are still null. bindAdapter does nothing unless a subclass overrides it.
        bindAdapter(adapter, stickyRecyclerView);
        prepareData();

    }

    @Override
    public void initView() {
        expandListLayout = (FrameLayout) rootView.findViewById(R.id.fl_expand_list);
        stickyRecyclerView = (ExpandStickyRecyclerView) rootView.findViewById(R.id.expand_sticky_rv);
        // The view is inflated with no parent, so the frame's layout params below set its size:
        // full width, height wrapped to content.
        stickView = LayoutInflater.from(getActivity()).inflate(getStickLayoutId(), null);
        expandListLayout.addView(stickView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        initStickView(stickView);
        // It starts hidden even after initStickView has filled it in.
        stickView.setVisibility(View.GONE);

        // A null decoration means none is added. The getter runs a second time to fetch the
        // decoration that is actually added.
        if (getItemDecoration() != null) {
            stickyRecyclerView.addItemDecoration(getItemDecoration());
        }
        stickyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        stickyRecyclerView.setAdapter(adapter);
    }

    public abstract BaseMultiItemQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract int getStickLayoutId();


}
