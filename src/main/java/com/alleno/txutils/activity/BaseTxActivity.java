/*
 * Base activity that fixes the creation order for subclasses: beforeOnCreate, the platform
 * onCreate, afterOnCreate, content setup, then init. init runs initView, initClick and initData
 * and registers for network status changes. Content comes from getViewByBinding or getViewByXml,
 * wrapped in the title layout when hasTitleBar is true. onDestroy hides the keyboard, unregisters
 * the network listener and unsubscribes held subscriptions; analytics pause and resume are
 * reported only when a stored flag is true.
 */
package com.alleno.txutils.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alleno.txutils.R;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * des：基类
 */
public abstract class BaseTxActivity extends AppCompatActivity implements NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * 用于保存事件订阅者
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    protected void beforeOnCreate(Bundle savedInstanceState) {

    }

    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content view exists.
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // A launcher intent reaching an instance that is not the task root means the task already
        // exists, so this duplicate closes itself and skips all setup, including init.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        afterOnCreate(savedInstanceState);
        int contentLayoutId = getViewByXml();
        ViewBinding viewBinding = getViewByBinding();
        // A non-null binding wins over the layout id; when both are absent no content view is set,
        // but init still runs.
        if (viewBinding != null) {
            if (hasTitleBar()) {
                setContentView(R.layout.activity_root_title);
                setTitleView(viewBinding.getRoot());
            } else {
                setContentView(viewBinding.getRoot());
            }
        } else if (contentLayoutId != 0) {
            if (hasTitleBar()) {
                setContentView(R.layout.activity_root_title);
                setTitleView(null);
            } else {
                setContentView(contentLayoutId);
            }
        }
        init();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every resource lookup passes through DisplayUtils.resetFontScale.
        return DisplayUtils.resetFontScale(this, res);
    }

    /**
     * 当前页面初始化入口
     */
    protected void init() {
        initView();
        initClick();
        initData();
        // Registered last, after the subclass hooks; onDestroy unregisters it.
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    /**
     * 注册点击监听
     */
    protected void initClick() {

    }

    /**
     * 初始化控件
     */
    protected void initView() {

    }

    /**
     * 数据
     */
    protected void initData() {

    }

    /**
     * 获取根布局(xml)
     *
     * @return xml
     */
    protected int getViewByXml() {
        return 0;
    }

    /**
     * 获取根布局(ViewBinding),与 getViewByXml冲突，只能有一个生效
     *
     * @return ViewBinding
     */
    protected ViewBinding getViewByBinding() {
        return null;
    }

    public boolean hasTitleBar() {
        return false;
    }

    protected void setTitleView(@Nullable View rootView) {
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first here, while subclasses such as BaseActivity do their own
        // cleanup before calling into this method.
        super.onDestroy();
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(this);
        //取消网络监听
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics calls depend on a stored boolean that defaults to false and is read on
        // every resume and pause.
        if (SpUtils.get(this, "sp1", Boolean.FALSE).booleanValue()) {
            MobclickAgent.onResume(BaseTxActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SpUtils.get(this, "sp1", Boolean.FALSE).booleanValue()) {
            MobclickAgent.onPause(this);
        }
    }
}
