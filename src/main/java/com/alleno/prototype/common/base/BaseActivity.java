/*
 * Adds network-call cancellation, optional EventBus registration, a login check and a per-screen
 * config dialog lookup to the base activity. Calls passed to addCall or stored in mCall are
 * cancelled in onDestroy. EventBus registration happens in init only if setEventBusEnabled ran
 * before init, while unregistration in onDestroy depends only on whether the activity is currently
 * registered.
 */
package com.alleno.prototype.common.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.txutils.network.model.TxUser;

import app.config.AppConfigManager;
import app.network.adapter.CancelableCall;
import org.greenrobot.eventbus.EventBus;
import session.UserSession;

import java.util.ArrayList;

/**
 * BaseActivity的封装
 *
 */
public abstract class BaseActivity extends BaseTxActivity {

    /**
     * Read only inside init, so enabling it after init has run does not register the activity.
     */
    private boolean isEventBusEnabled=false;
    protected ArrayList<CancelableCall> mCallList;
    protected CancelableCall mCall;

    protected TxUser currentUser;

    private void initAppConfig() {
        // The runtime subclass's simple name is the config key; anonymous subclasses have an empty
        // simple name and get no lookup.
        String className = getClass().getSimpleName();
        if (!TextUtils.isEmpty(className)) {
            AppConfigManager.showDialogConfigs(this, className);
        }
    }

    protected final void addCall(CancelableCall call) {
        if (mCallList == null) {
            mCallList = new ArrayList<>();
        }
        mCallList.add(call);
    }

    @Override
    protected void beforeOnCreate(Bundle savedInstanceState) {
        // Recreated here, so any call added before beforeOnCreate is dropped without being
        // cancelled.
        mCallList = new ArrayList<>();
        super.beforeOnCreate(savedInstanceState);
    }

    /**
     * 检查是否登录，如果没有登录，直接finish掉
     */
    protected boolean checkLogin() {
        // Refreshes currentUser on every call; on false the activity is already finishing, so the
        // caller should stop its setup.
        currentUser = UserSession.getUser();
        if (currentUser == null) {
            toast(getString(R.string.login_first));
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void init() {
        initAppConfig();
        if(isEventBusEnabled){//判断是否使用EventBus
            EventBus.getDefault().register(this);
        }
        super.init();
    }

    @Override
    protected void onDestroy() {
        // Each collected call is cancelled, then the list is cleared so it no longer holds them.
        if (mCallList != null && mCallList.size() > 0) {
            for (CancelableCall call : mCallList) {
                call.cancel();
            }
            mCallList.clear();
        }
        if (mCall != null) {
            mCall.cancel();
        }
        // The registration check covers activities that never enabled EventBus.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    public void setEventBusEnabled(){
        isEventBusEnabled=true;
    }
}
