/*
 * Fragment base that builds its root view from a subclass ViewBinding or, failing that, a layout
 * id, optionally wrapped in a shared title layout. It then runs a fixed setup sequence.
 * onCreateView passes the arguments to handleArguments and calls initPage, which runs initView,
 * initClick and initData and registers for network status changes. onDestroyView undoes this: it
 * cancels request, unregisters the listener, unsubscribes the tracked subscriptions and drops the
 * binding. getView returns rootView, so findView already works while onCreateView is still
 * running.
 */
package com.alleno.prototype.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alleno.prototype.R;
import com.alleno.txutils.util.ToastHelper2;

import contract.BaseView;
import app.network.adapter.CancelableCall;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements BaseView, NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Stays null when createBinding returns null and getLayoutId returns 0; getView and findView
     * then return null.
     */
    protected View rootView;
    protected CancelableCall request;
    /**
     * Filled through addSubscription; every entry is unsubscribed and the list emptied in
     * onDestroyView.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    /**
     * 0 means no layout; the id is consulted only when createBinding returns null.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * View由两种方式加载：
     * ViewBinding；
     * XML 文件
     *
     * 加载优先级为：ViewBinding > XML。
     */
    private ViewBinding binding;



    protected void initPage() {
        initView();
        initClick();
        initData();
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    public void handleArguments(Bundle bundle) {
    }

    protected  <T extends View> T findView(int id) {
        if(getView() != null){
            return getView().findViewById(id);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a title bar, the shared title layout becomes the root and the binding's root goes
        // to setTitleView for placement; without one, the binding's root is the root itself.
        binding = createBinding(container);
        if (binding != null) {
            if (hasTitleBar()) {
                // The tab holder in the title layout is shown or hidden from isTabVisible.
                rootView = inflater.inflate(R.layout.activity_root_title, container, false);
                View tabView = rootView.findViewById(R.id.v_base_tab_holder);
                if (isTabVisible()) {
                    tabView.setVisibility(View.VISIBLE);
                } else {
                    tabView.setVisibility(View.GONE);
                }
                setTitleView(binding.getRoot());
            } else {
                rootView = binding != null ? binding.getRoot() : null;
            }
        } else if (getLayoutId() != 0) {
            if (hasTitleBar()) {
                rootView = inflater.inflate(R.layout.activity_root_title, container, false);
                View tabView = rootView.findViewById(R.id.v_base_tab_holder);
                if (isTabVisible()) {
                    tabView.setVisibility(View.VISIBLE);
                } else {
                    tabView.setVisibility(View.GONE);
                }
                // In the layout-id path with a title bar, getLayoutId is not inflated here and
                // setTitleView receives null.
                setTitleView(null);
            } else {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
        }
        // Arguments are handed over before initPage, so initView and initData can use them; this
        // repeats each time the view is recreated.
        handleArguments(getArguments());
        initPage();
        return rootView;
    }
    /**
     * 子类可重写，返回非空的 ViewBinding 时优先使用
     */
    @Nullable
    protected ViewBinding createBinding(@Nullable ViewGroup container) {
        return null;
    }
    /**
     * hasTitleBar() 返回 true 时调用，子类可重写以放入内容布局
     */
    protected void setTitleView(@Nullable View contentView) {
    }
    public boolean hasTitleBar() {
        return false;
    }
    public boolean isTabVisible() {return false;}

    protected void initClick() {
    }

    public void openIntent(Intent intent) {
        ActivityUtils.startActivity(intent);
    }

    public void openActivity(Class<? extends Activity> className) {
        ActivityUtils.startActivity(className);
    }

    public void showToast(String text) {
        ToastHelper2.showShortToast(text);
    }

    @Override
    public View getView() {
        // Returns the field rather than the framework's view, so it is usable during onCreateView,
        // before the framework stores the view.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.cancel();
        }
        // Matches the registration made in initPage.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        // Entries that are already unsubscribed are skipped.
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        // Cleared so a recreated view starts with no stale entries.
        subscriptions.clear();
        if (binding != null) {
            // Dropped so the binding does not keep the destroyed views alive.
            binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {

    }

    protected void addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
    }

}
