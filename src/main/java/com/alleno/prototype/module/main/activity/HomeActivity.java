package com.alleno.prototype.module.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;

import app.contacts.section.SectionManager;

import app.account.AccountApi;
import app.account.AppUpdater;
import app.account.UserUtils;

import app.ca.CaSignManager;

import com.alleno.txutils.service.KeepAliveService;
import app.idle.IdleTimer;

import app.config.RouterHelper;

import app.commonvideo.CommonVideoHelper;

import com.blankj.utilcode.util.ClickUtils;
import com.alleno.ccvideolibrary.service.FloatVideoWindowService;
import com.alleno.prototype.CustomApplication;
import session.BooleanConstants;
import com.alleno.prototype.R;
import com.alleno.prototype.databinding.ActivityHomeBinding;
import com.alleno.prototype.module.common_video.activity.BaseCommonVideoActivity;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.main.activity.editHeaderTag.EditHeaderTagActivity;
import com.alleno.prototype.module.main.fragment.MainFragment;
import com.alleno.prototype.module.main.vm.VMHomeActivity;
import com.alleno.prototype.module.message.model.ActionEvent;
import com.alleno.prototype.module.security_verify.LockActivity;
import com.alleno.prototype.module.session.SessionHelper;
import com.alleno.prototype.module.session.reminder.ReminderItem;
import com.alleno.prototype.module.session.reminder.ReminderManager;
import com.alleno.prototype.module.session.tools.IMObserverHelper;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.txutils.util.AppBadgeHelper;
import com.alleno.txutils.util.SafeChecker;
import com.alleno.txutils.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvofen.xksocket.XKVideoServLib;

import com.alleno.txutils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.alleno.prototype.rxbus.RxBus;

public class HomeActivity extends BaseCommonVideoActivity implements ReminderManager.UnreadNumChangedCallback {

    private ActivityHomeBinding binding;
    private VMHomeActivity viewModel;
    private ArrayList<Fragment> fragments;
    private boolean isFromSplash;

    private void initEmergencyFloat() {
        FloatingView.get().customView(R.layout.layout_float_emergency);
        FloatingView.get().add();
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                EmergencyCallActivity.EmergencyCallLauncher.start(HomeActivity.this);

            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.setMargins(20, params.topMargin, params.rightMargin, 300);
        FloatingView.get().layoutParams(params);
        FloatingView.get().attach(this);
    }

    private void initImObserver() {
        registerImListeners(true);
        new Handler().postDelayed(this::connectImIfNeeded, 30000);
    }

    private void initVideoService() {
        if (BooleanConstants.VIDEO_SERVICE) {
            XKVideoServLib.getInstance().initWithAppId(this, "", System.getProperty("video.url", getString(R.string.video_url)));
            new Handler().postDelayed(this::initChannelStatus, 2000);
        }
    }


    private void startCallService() { KeepAliveService.start(this); }

    private void checkLockPassword() {
        if (TextUtils.isEmpty(UserUtils.getLockPassword(this))) {
            LockActivity.start(this, true, false);
        }
    }

    private void loadSections() {
        SectionManager.getInstance().reloadSections();
        viewModel.loadTabs(this);
        viewModel.getSections().observe(this, this::setupTabs);
    }

    private void registerImListeners(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
        IMObserverHelper.getInstance().observe(register);
    }

    private void toggleEmergencyFloat(boolean enabled) {
        if (enabled) {
            initEmergencyFloat();
            startCallService();
        } else {
            KeepAliveService.stop(this);
            FloatingView.get().remove();
        }
    }

    private void startIdleTimer() {
        IdleTimer.getInstance().startTimer();
    }

    //是否有了互联网医院
    public static boolean hasInternetSection = false;

    private void setupTabs(@NotNull List<SectionBean> sections) {
        final String[] titles = new String[sections.size()];
        fragments = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {

            SectionBean taskBean = sections.get(i);
            if (!hasInternetSection) {
                if (TextUtils.equals("internet", taskBean.getBiz_type())) {
                    hasInternetSection = true;
                }
            }
            if (i == 0) {
                MessageDataEx.setCurrentTabPos(sections.get(i).setCurrentTabPos(i));
            }
            titles[i] = StringUtils.emptyToDash(taskBean.getName());
            fragments.add(MainFragment.newInstance(taskBean));
        }


        PagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Nullable
            @Override
            // 不保存Fragment状态
            public Parcelable saveState() {
                return null;
            }


        };

        binding.viewPager.setAdapter(adapter);
        binding.tab.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            binding.tab.addTab(binding.tab.newTab().setText(title));
        }

        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                SectionBean taskBean = sections.get(position);
                MessageDataEx.setCurrentTabPos(taskBean.setCurrentTabPos(position));
                RxBus.getInstance().post(new ActionEvent("2h2y345k6k6j7h5"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.tab.setScrollPosition(0, 0, false);
        adapter.notifyDataSetChanged();
        initPage();
    }

    private static boolean onAddEditLongClick(View view) {
        RouterHelper.openMiddlewareDebug();
        return false;
    }


    private void connectImIfNeeded() {
        StatusCode us = NIMClient.getStatus();
        if (us == StatusCode.UNLOGIN || us.wontAutoLogin()) {
            IMTools.connectNIM(this, false);
        }
    }

    private void initChannelStatus() {
        CommonVideoHelper.loginCommonVideo(this);
    }

    private void initPage() {
        if (isFromSplash) {
            AppUpdater.checkUpdate(this, false);
        }
        checkLockPassword();
        toggleEmergencyFloat(MessageDataEx.findBySectionId("9") != null);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        isFromSplash = intent.getBooleanExtra("is_splash", false);
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (message != null) {
                switch (message.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(this, message.getSessionId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(this, message.getSessionId());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static void start(Activity activity, boolean showLock, boolean isSplash) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("show_lock", showLock);
        intent.putExtra("is_splash", isSplash);
        activity.startActivity(intent);
    }


    @Override
    protected ViewBinding getViewByBinding() {
        viewModel = new ViewModelProvider(this).get(VMHomeActivity.class);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView tvCenter) {
        tvCenter.setText("首页");
        ivLeft.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);

    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.ivAddEdit.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                startAnimActivity(EditHeaderTagActivity.class);

            }
        });
        binding.ivAddEdit.setOnLongClickListener(HomeActivity::onAddEditLongClick);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        loadSections();
        initImObserver();
        startIdleTimer();
        initVideoService();
        CaSignManager.getInstance().initServer(this);
        SafeChecker.checkEnv(this);
        IMTools.checkPush(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
    }

    @Override
    public void initView() {
        parseIntent();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 此部分往Fragment传值
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        ClickUtils.back2HomeFriendly("再按一次退出");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerImListeners(false);
        AccountApi.clearSession(this);
        toggleEmergencyFloat(false);
        FloatVideoWindowService.stopFloatService(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        IMTools.setIMNotificationConfig(true);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("HomeActivity", "onResume");
        if (CustomApplication.isShowKODialog || CustomApplication.isWontAutoLogin) {
            //被踢 跳转登录
            startAnimActivity(LoginActivity.class);

        }
        IMTools.setIMNotificationConfig(false);
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        int unread = item.getUnread();
        if (unread == 0) {
            unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        }
        AppBadgeHelper.setBadgeCountWithIcon(this, unread, R.mipmap.logo);
        viewModel.setTabIndex(unread);
    }
}
