/*
 * Shows an about screen with the app name and version. It checks for updates when the user taps a
 * row, or automatically when the opening intent sets autoCheckUpdate, and it opens the middleware
 * debug route on a long press of the logo. initView and initClick rely on the binding stored by
 * getViewByBinding.
 */
package com.alleno.prototype;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.AppUpdater;
import app.config.RouterHelper;

import com.blankj.utilcode.util.AppUtils;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseTitleActivity {

    private ActivityAboutBinding binding;

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (getIntent().getBooleanExtra("autoCheckUpdate", false)) {
            AppUpdater.checkUpdate(this, true);
        }

        // When the version name is empty, the label keeps its layout text.
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName())) {
            binding.tvVersionName.setText(getString(R.string.app_name) + " v" + AppUtils.getAppVersionName());
        }
        binding.ivAboutLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RouterHelper.openMiddlewareDebug();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.llCheckUpdate.setOnClickListener(v -> AppUpdater.checkUpdate(this, true));
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText("关于" + getString(R.string.app_name));
    }

}
