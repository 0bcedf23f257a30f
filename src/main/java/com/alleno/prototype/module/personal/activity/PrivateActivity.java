/*
 * Drives the privacy screen. initView checks the phone switch when the session user's is_hide
 * equals 1 and makes the switch unclickable, so a toggle can only come through the surrounding
 * row. The row sends the opposite of the switch's current state to HideSettingApi.
 * HideSettingCallback then updates the switch and the session only from the server reply. The
 * statement row opens a hosted page without a title bar.
 */
package com.alleno.prototype.module.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import api.HideSettingApi;
import session.UserSession;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityPrivateBinding;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.setting.activity.StatementInfoActivity;
import com.alleno.txutils.ServiceProvider;

public class PrivateActivity extends BaseTitleActivity {
    private ActivityPrivateBinding binding;

    /**
     * Package-level access to the private binding, so HideSettingCallback can set the switch.
     */
    static ActivityPrivateBinding getBinding(PrivateActivity activity) {
        return activity.binding;
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityPrivateBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView tv) {
        tv.setText("隐私设置");
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.llPrivateStatement.setOnClickListener(
                v -> {
                    HybridActivityParams params = new HybridActivityParams();
                    params.setUrl("https://article.vendor.example/#/newsDetail?id=76409");
                    params.setHasTitleBar(false);
                    StatementInfoActivity.start(this, params);
                }
        );
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        User user = UserSession.getUserAs(User.class);
        binding.scPhone.setChecked(user.getIs_hide() == 1);
        binding.scPhone.setClickable(false);

        binding.llPrivate.setOnClickListener(v -> {

            togglePhoneHide(user, v);

        });
    }

    private void togglePhoneHide(User user, View v) {
        // Requests the inverse of what is shown: a checked switch sends 0 and an unchecked one
        // sends 1. The switch itself is not changed here.
        int is_hide = binding.scPhone.isChecked() ?0 : 1;
        ServiceProvider.getService(HideSettingApi.class)
                .updateHideStatus(is_hide)
                .enqueue(new HideSettingCallback(this, user));
    }

}
