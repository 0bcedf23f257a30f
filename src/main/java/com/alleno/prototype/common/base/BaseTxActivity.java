/*
 * Root activity base that enforces a fixed creation order and shared cleanup. onCreate runs
 * beforeOnCreate, then the platform onCreate, then afterOnCreate, and then picks the content. A
 * ViewBinding from getViewByBinding wins over a layout id from getViewByXml, and either is wrapped
 * in the title root layout when hasTitleBar is true. init then calls initView, initClick and
 * initData in that order and registers for network changes. onDestroy unsubscribes the collected
 * subscriptions and removes that listener.
 */
package com.alleno.prototype.common.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.NetworkUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.module.setting.activity.StatementActivity;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.util.DisplayUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.umeng.analytics.MobclickAgent;

import com.alleno.txutils.log.Logger;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import app.common.KeyboardHelper;

public abstract class BaseTxActivity extends AppCompatActivity implements NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Filled through addSubscription. onDestroy unsubscribes every entry that is non-null and
     * still subscribed.
     */
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    protected void beforeOnCreate(Bundle savedInstanceState) {

    }


    public void getIntentData(Intent getTent) {
    }

    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    protected void setTitleView(@Nullable View titleView) {
    }

    /**
     * Runs at the end of onCreate, after any content view is set, so views exist when initView
     * looks them up.
     */
    protected void init() {
        initView();
        initClick();
        initData();
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    protected void initClick() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    public boolean hasTitleBar() {
        return false;
    }


    @Override
    public Resources getResources() {
        // Every resource lookup returns whatever DisplayUtils.resetFontScale produces from the
        // platform resources.
        return DisplayUtils.resetFontScale(this, super.getResources());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        /**
         * Activity does not process opening tasks when it is not a root task to open a page.
         */
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            String intentAction = intent.getAction();
            // A launcher MAIN intent reaching an activity that is not its task's root means the
            // app's task already has an activity beneath it. This copy is finished before any
            // content is set or init runs.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        afterOnCreate(savedInstanceState);
        int xmlLayout = getViewByXml();
        ViewBinding viewByBinding = getViewByBinding();
        if (viewByBinding != null) {
            if (hasTitleBar()) {
                setContentView(R.layout.activity_root_title);
                // The binding root goes to setTitleView to be placed inside the title layout. The
                // base version of setTitleView does nothing.
                setTitleView(viewByBinding.getRoot());
            } else {
                setContentView(viewByBinding.getRoot());
            }
        } else {
            // With no binding and a zero layout id, no content view is set, yet init still runs.
            if (xmlLayout != 0) {
                if (hasTitleBar()) {
                    setContentView(R.layout.activity_root_title);
                    // A null view makes subclasses such as BaseTitleActivity inflate getViewByXml
                    // themselves.
                    setTitleView(null);
                } else {
                    setContentView(xmlLayout);
                }
            }
        }
        init();
    }

    public void log(Object message) {
        Logger.log(message);
    }


    protected ViewBinding getViewByBinding() {
        return null;
    }


    protected int getViewByXml() {
        return 0;
    }

    protected int getTransBarId() {
        return 0;
    }

    /**
     * Both overloads only call startActivity; no transition is set here.
     */
    public void startAnimActivity(Intent intent) {
        startActivity(intent);

    }

    public void startAnimActivity(Class<?> cla) {
        startActivity(new Intent(this, cla));
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // StatementActivity is left out of MobclickAgent page tracking, here and in onResume.
        if (!(this instanceof StatementActivity)) {
            MobclickAgent.onPause(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!(this instanceof StatementActivity)) {
            MobclickAgent.onResume(this);
        }

    }

    public void toast(String msg) {
        ToastHelper2.showShortToast(msg);
    }

    public void toastLong(String msg) {
        ToastHelper2.showLongToast(msg);
    }

    public void toast(@StringRes int msgId) {
        ToastHelper2.showShortToast(msgId);
    }

    public void toastLong(@StringRes int msgId) {
        ToastHelper2.showLongToast(msgId);
    }

    /**
     * Shows the exception's detail message as a short toast.
     */
    public void toast(TxException tx) {
        toast(tx.getDetailMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The network listener is registered in init, and init is skipped when onCreate finished
        // early. The unregister call still runs in that case.
        KeyboardHelper.hideKeyboard(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        for (Subscription subscription : mSubscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
