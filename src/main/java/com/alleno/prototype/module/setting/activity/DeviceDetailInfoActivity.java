/*
 * Displays one bound device passed in as a serialized DeviceInfo and lets the user unbind it after
 * a confirmation dialog. initView must run before initData, because the parseIntent call there is
 * what fills deviceInfo. After a successful unbind, removing this phone's own id logs the user
 * out, while removing any other device posts EventUnBindDevice and closes the page.
 */
package com.alleno.prototype.module.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;
import app.account.DeviceBindApi;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityDeviceDetailInfoBinding;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.DeviceInfo;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.DeviceUtils;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;

import com.alleno.prototype.rxbus.RxBus;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailInfoActivity extends BaseTitleActivity {
    private ActivityDeviceDetailInfoBinding binding;
    private DeviceInfo deviceInfo;

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityDeviceDetailInfoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initData() {
        binding.tvDeviceName.setText(StringUtils.emptyToDash(deviceInfo.getDevice_name()));
        binding.tvDeviceVersion.setText(StringUtils.emptyToDash(deviceInfo.getDevice_version()));
        // Last login falls back from update time to create time to a dash, e.g. an empty update
        // time with a create time set shows the create time.
        String last = (!TextUtils.isEmpty(deviceInfo.getUpdate_time())) ? deviceInfo.getUpdate_time() : (!TextUtils.isEmpty(deviceInfo.getCreate_time()) ? deviceInfo.getCreate_time() : "--");
        binding.tvDeviceLastLogin.setText(last);
        // The id is masked in the middle before display, with emptyToDash covering an empty
        // result.
        String mask = StringUtils.maskMiddle(deviceInfo.getDevice_id());
        binding.tvDeviceNumber.setText(StringUtils.emptyToDash(mask));
    }

    @Override
    public void initView() {
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        deviceInfo = (DeviceInfo) intent.getSerializableExtra("info");
    }

    @Override
    protected void initClick() {
        super.initClick();
        // 设备解绑
        binding.tvUnbind.setOnClickListener(v -> {
            showUnbindConfirm();
        });
    }

    private void showUnbindConfirm() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContent(getString(R.string.tip_unbind_device));
        dialog.setCancelButton("取消", null);
        // Confirm dismisses the dialog and then sends the request; cancel has no handler.
        dialog.setConfirmButton("确定", (dialog1, view) -> {
            dialog1.dismiss();
            requestUnbind();
        });
        dialog.presentDefault();
    }


    private void requestUnbind() {
        String deviceId = deviceInfo.getDevice_id();
        // Only code 0 counts as success; other codes are wrapped in a TxException and toasted
        // through onError.
        DeviceBindApi.unbindDevice(deviceId, new LoadingCallback<HttpResultNew>(this) {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew data) {
                if (data.getCode() == 0) {
                    ToastHelper2.showShortToast("设备解绑成功");
                    // 判断是否是本机
                    String current = DeviceUtils.getDeviceId(DeviceDetailInfoActivity.this);
                    if (TextUtils.equals(current, deviceId)) {
                        logout();
                    } else {
                        RxBus.getDefault().post(new EventAction("EventUnBindDevice"));
                        finish();
                    }
                } else {
                    onError(new TxException(data.getMessage()));
                }
            }
        });
    }

    /**
     * Clears the account through AccountApi and posts the plain string logout on EventBus for its
     * subscribers; this page itself is not finished here.
     */
    private void logout() {
        AccountApi.logout(this);
        EventBus.getDefault().post("logout");
    }


    /**
     * The DeviceInfo travels as a serializable extra under the key info, which parseIntent reads
     * back.
     */
    public static void start(Activity activity, DeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, DeviceDetailInfoActivity.class);
        intent.putExtra("info", deviceInfo);
        activity.startActivity(intent);
    }


    @Override
    protected void setTitleName(TextView tv_title) {
        tv_title.setText("设备信息");
    }
}
