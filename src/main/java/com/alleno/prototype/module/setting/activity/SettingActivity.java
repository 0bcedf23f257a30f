/*
 * The settings screen: each row opens a subpage or dialog, the notification switch stores a
 * do-not-disturb flag and mirrors it to the NIM SDK, and the cache row clears storage then asks
 * the view model to recompute the size shown through LiveData. Logging out goes through a bottom
 * list dialog whose item fires a remote request with LogoutCallback and then logs out locally. The
 * lock switch cannot be clicked here; onResume sets it from whether a lock password is stored.
 */
package com.alleno.prototype.module.setting.activity;


import com.blankj.utilcode.util.AppUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;
import app.account.UserUtils;
import app.popup.BottomListDialog;

import com.alleno.prototype.AboutActivity;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivitySettingBinding;
import com.alleno.prototype.module.personal.activity.PrivateActivity;
import com.alleno.prototype.module.security_verify.LockActivity;
import com.alleno.prototype.module.setting.vm.VMSettingActivity;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.widget.CustomDialog;
import com.netease.nimlib.sdk.NIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends BaseTitleActivity {

    private ActivitySettingBinding binding;
    private VMSettingActivity viewModel;

    @Override
    protected ViewBinding getViewByBinding() {
        // viewModel is only assigned here and initView observes it, so this must run before
        // initView.
        viewModel = new ViewModelProvider(this).get(VMSettingActivity.class);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();

        binding.llSettingAboutUs.setOnClickListener(v -> {
            startAnimActivity(new Intent(SettingActivity.this, AboutActivity.class));
        });

        binding.tvLogout.setOnClickListener(v -> showLogoutDialog());

        // 《隐私协议》
        binding.llPrivate.setOnClickListener(v -> {
            startActivity(new Intent(this, PrivateActivity.class));
        });

        // 锁屏保护
        binding.llLockView.setOnClickListener(v -> {
            LockActivity.start(this, true, true);
        });

        // 设备列表
        binding.llDeviceList.setOnClickListener(v -> {
            startActivity(new Intent(this, DeviceListActivity.class));
        });

        // 清除缓存
        binding.llClearCache.setOnClickListener(v -> {
            new CustomDialog(this)
                    .setTitleText("提示")
                    .setContent("清除缓存？")
                    .setConfirmButton("确定", this::onClearCacheConfirmed)
                    .setCancelButton("取消", null)
                    .presentDefault();
        });

        // 关于我们
        binding.llAbout.setOnClickListener(v -> {
            startActivity(new Intent(this, AboutActivity.class));
        });

        // 账号与安全
        binding.llAccountDeviceSafe.setOnClickListener(v -> {
            AccountDeviceSafeActivity.start(this);
        });

        binding.llAppSetting.setOnClickListener(v -> {
            AppUtils.launchAppDetailsSettings();
        });
    }

    @Override
    public void initData() {
        String appName = getString(R.string.app_name);
        String text = "关于" + appName;
        binding.tvAppAbout.setText(text);
    }

    @Override
    public void initView() {
        // The stored value is applied before the listener is attached, so restoring it does not
        // write it back or toggle notifications.
        boolean noDisturb = SpUtils.get(this, "IM_NO_DISTURB", false);
        binding.switchNotification.setChecked(noDisturb);
        binding.switchNotification.setOnCheckedChangeListener(this::onNotificationToggled);

        // Observing with this activity as owner ties updates to its lifecycle; culCacheSize after
        // clearing pushes a new value here.
        viewModel.getCacheSize().observe(this, this::showCacheSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //手机锁屏界面状态的开关
        binding.scLockView.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String lockPass = UserUtils.getLockPassword(this);
        // Re-read on every resume so the switch reflects a password set or removed in
        // LockActivity; a null or empty password means off.
        binding.scLockView.setChecked(!TextUtils.isEmpty(lockPass));
    }

    // 登出操作
    private void logout() {
        AccountApi.logout(this);
        EventBus.getDefault().post("logout");
    }

    private void onClearCacheConfirmed(CustomDialog d, View v) {
        // Clear first, then recompute, so the size reported afterwards reflects the emptied cache.
        AccountApi.clearCache(this);
        viewModel.culCacheSize();
        toast("缓存清除成功");
        d.dismiss();
    }

    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        // The stored flag means do-not-disturb, so NIM notifications are set to the opposite:
        // checked turns them off.
        SpUtils.put(this, "IM_NO_DISTURB", isChecked);
        NIMClient.toggleNotification(!isChecked);
    }

    private void showCacheSize(String size) {
        binding.tvCacheSize.setText(size);
    }

    private void onLogoutItemClick(View parent, CharSequence itemString) {
        // The remote call is fired and logout runs straight away without waiting for its result,
        // which LogoutCallback only logs.
        AccountApi.refreshToken(new LogoutCallback(this));
        logout();
    }

    private void showLogoutDialog() {
        BottomListDialog dialog = new BottomListDialog(this);
        dialog.setTitle("确定退出此账号吗");
        // A single red item; any item tap logs out, since onLogoutItemClick ignores which item it
        // got.
        dialog.setItems(new CharSequence[]{
                Html.fromHtml("<font color='#ff3b3b'>退出</font>")
        });
        dialog.show();
        dialog.setItemClick(this::onLogoutItemClick);
    }

    @Override
    protected void setTitleName(TextView tv_title) {
        tv_title.setText("设置");
    }
}
