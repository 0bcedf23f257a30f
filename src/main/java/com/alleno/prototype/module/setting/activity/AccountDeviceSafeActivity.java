/*
 * A settings screen that routes to three security pages: the lock row opens LockActivity, the
 * device row opens DeviceListActivity, and the password row opens ModifyPasswdActivity through the
 * animated start helper. The layout comes from a resource id rather than a view binding, so
 * initView and initData have nothing to set up.
 */
package com.alleno.prototype.module.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.personal.activity.ModifyPasswdActivity;
import com.alleno.prototype.module.security_verify.LockActivity;

public class AccountDeviceSafeActivity extends BaseTitleActivity {
    /**
     * Launches the screen from any activity with no extras, since this page reads nothing from its
     * intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountDeviceSafeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_account_device_safe;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initClick() {
        super.initClick();
        // 锁屏保护
        findViewById(R.id.ll_lock_view).setOnClickListener(v -> {
            LockActivity.start(this, true, true);
        });

        // 设备列表
        findViewById(R.id.ll_device_list).setOnClickListener(v -> {
            startActivity(new Intent(this, DeviceListActivity.class));
        });

        // 修改密码
        findViewById(R.id.ll_modify_passwd).setOnClickListener(v -> {
            startAnimActivity(new Intent(this, ModifyPasswdActivity.class));
        });
    }


    @Override
    protected void setTitleName(TextView tv_title) {
        tv_title.setText("账号与设备安全");
    }
}
