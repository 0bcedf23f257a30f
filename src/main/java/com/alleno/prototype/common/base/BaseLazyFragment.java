/*
 * Fragment base that delays initData until the views are set up and the fragment is reported
 * visible to the user, then runs it at most once per instance. onActivityCreated marks the data
 * ready and tries lazyLoad; setUserVisibleHint records visibility and tries again through
 * onVisible, so whichever of the two arrives last starts the load. The pending request and the
 * tracked subscriptions are stopped in onDestroyView.
 */
package com.alleno.prototype.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;

import contract.BaseView;
import app.network.adapter.CancelableCall;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 */

public abstract class BaseLazyFragment extends Fragment implements BaseView {
    protected View rootView;
    protected CancelableCall request;
    /**
     * Never reset to true, so initData does not run again when the view is recreated.
     */
    private boolean firstLoad = true;
    private boolean dataReady;
    protected boolean visible;
    private List<Subscription> subscriptions = new ArrayList<>();


    public void handleArguments(Bundle bundle) {

    }

    protected <T extends View> T findView(int id) {
        // Requires rootView to be set; getView returns rootView, so this dereferences null before
        // onCreateView has produced a view.
        return getView().findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createView takes priority over getLayoutId; a null result falls back to inflating the
        // layout id.
        if (createView(container) != null) {
            rootView = createView(container);
        } else if (getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleArguments(getArguments());
        initView();
        // Set only after initView, so initData can never run before the views are found.
        dataReady = true;
        lazyLoad();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.cancel();
        }

        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions.clear();
        super.onDestroyView();
    }

    protected void addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
    }

    protected View createView(@Nullable ViewGroup container) {
        return null;
    }

    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a true hint arriving before onActivityCreated sets visible, but lazyLoad
        // returns because dataReady is false; onActivityCreated then calls lazyLoad and the load
        // happens.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void lazyLoad() {
        // Runs initData only if the views are ready, the fragment is visible, and no load has
        // happened yet.
        if (!dataReady || !visible || !firstLoad) {
            return;
        }
        initData();
        firstLoad = false;
    }

    protected void onInvisible() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    public void openIntent(Intent intent) {
        ActivityUtils.startActivity(intent);
    }
}
