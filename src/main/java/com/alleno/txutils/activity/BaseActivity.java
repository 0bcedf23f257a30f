/*
 * Extends the base activity with cleanup of network calls: subclasses add CancelableCall objects
 * to pendingCalls or set currentCall, and onDestroy cancels them before the superclass teardown.
 * It also applies per-class dialog configs and optional EventBus registration during init.
 */
package com.alleno.txutils.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.network.adapter.CancelableCall;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConfigManager;

public abstract class BaseActivity extends BaseTxActivity {
    /**
     * 标识
     */
    private boolean registerEventBus = false;
    /**
     * 网络请求的回调
     */
    protected ArrayList<CancelableCall> pendingCalls;
    protected CancelableCall currentCall;

    @Override
    protected void beforeOnCreate(Bundle savedInstanceState) {
        // Created before super.beforeOnCreate so the list exists before any subclass code in
        // onCreate can add calls.
        pendingCalls = new ArrayList<CancelableCall>();
        super.beforeOnCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        initAppConfig();
        if (registerEventBus) EventBus.getDefault().register(this);
        super.init();
    }

    /**
     * 初始化配置
     */
    private void initAppConfig() {
        // Dialog configs are looked up by the simple class name; anonymous classes have an empty
        // name and are skipped.
        String clsName = this.getClass().getSimpleName();
        if (!TextUtils.isEmpty(clsName)) {
            AppConfigManager.showDialogConfigs(this, clsName);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        //取消所有正在执行的网络请求
        if (pendingCalls != null && pendingCalls.size() > 0) {
            for (CancelableCall pendingCall : pendingCalls) {
                pendingCall.cancel();
            }
            pendingCalls.clear();
        }
        if (currentCall != null) {
            currentCall.cancel();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



}
