/*
 * Shows the signed-in account and this phone's device details, then runs one of two bind flows
 * chosen by two intent flags. With selfNewDevice set, the button either goes to SMS verification
 * targeting LoginActivity or calls submitBind directly; otherwise it either opens SMS verification
 * targeting this screen or calls applyBindNewDevice. A verification event on RxBus sets
 * bindVerified, and the next onResume turns that into a bind request. Bind responses are split by
 * code into a success tip dialog, a picker of devices to release and resubmit, or an error toast.
 */
package com.alleno.prototype.module.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;
import app.account.DeviceBindApi;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityDeviceBindBinding;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.security_verify.VerifyCodeActivity;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.prototype.widget.MultiChooseDialog;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.BindDeviceBean;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.DeviceUtils;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import com.alleno.prototype.rxbus.RxBus;

import session.UserSession;

/**
 * 设备绑定页面
 */
public class DeviceBindActivity extends BaseTitleActivity {
    private ActivityDeviceBindBinding binding;

    /**
     * Read from UserSession in initData; when it is null the account rows are left untouched.
     */
    private User user;
    private String phone;
    private String employeeId;

    private String deviceId;
    private String deviceName;
    private String deviceVersion;

    /**
     * Sent with every bind request; it starts true and is flipped by tapping ivSendSms, whose icon
     * mirrors the state.
     */
    private boolean agreementChecked = true;
    // 收到验证码校验完成的事件后置为 true，onResume 时提交绑定申请
    private boolean bindVerified;

    /**
     * Both flags are filled only by parseIntent, which runs from setTitleName; until then they
     * read false.
     */
    private boolean selfNewDevice;
    private boolean needVerifySms;

    /**
     * selfNew picks the self-device flow and needVerifySms adds an SMS step before binding; the
     * extra keys must match those read in parseIntent.
     */
    public static void start(Activity activity, boolean selfNew, boolean needVerifySms) {
        Intent intent = new Intent(activity, DeviceBindActivity.class);
        intent.putExtra("selfNewDevice", selfNew);
        intent.putExtra("needVerifySMS2Bind", needVerifySms);
        activity.startActivity(intent);
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityDeviceBindBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.ivSendSms.setOnClickListener(v -> {
            agreementChecked = !agreementChecked;
            if (agreementChecked) {
                binding.ivSendSms.setImageResource(R.mipmap.ic_statement_1);
            } else {
                binding.ivSendSms.setImageResource(R.mipmap.ic_statement_0);
            }
        });

        // 执行绑定
        binding.tvBind.setOnClickListener(v -> {
            // Four cases: own device with SMS goes to VerifyCodeActivity targeting LoginActivity;
            // own device without SMS submits directly; another device with SMS verifies first and
            // applies later from onResume; another device without SMS applies at once.
            if (selfNewDevice) {
                if (needVerifySms) {
                    // 如果是新设备，则是执行登录操作 - 访问验证码输入页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("target_class", LoginActivity.class);
                    VerifyCodeActivity.start(this, bundle, false);
                } else {
                    submitBind();
                }
            } else {
                if (needVerifySms) {
                    openVerifyCode();
                } else {
                    applyBindNewDevice();
                }
            }

        });
    }

    @Override
    public void initData() {
        // 用户账号信息
        user = UserSession.getUserAs(User.class);
        if (user != null) {
            phone = user.getPhone();
            employeeId = user.getEmployee_id();
            // 设置账号信息
            if (StringUtils.isPhoneNumber(phone)) {
                StringBuilder sb = new StringBuilder(phone);
                sb.replace(3, 7, "****");
                binding.tvPhone.setText(sb.toString());
            } else {
                binding.tvPhone.setText(StringUtils.emptyToDash(phone));
            }
            binding.tvEmployeeId.setText(StringUtils.emptyToDash(employeeId));
        }

        // 设备信息
        deviceId = DeviceUtils.getDeviceId(this);
        deviceName = DeviceUtils.getDeviceName();
        deviceVersion = DeviceUtils.getDeviceVersion();
        binding.tvDeviceName.setText(StringUtils.emptyToDash(deviceName));
        binding.tvDeviceVersion.setText(StringUtils.emptyToDash(deviceVersion));

        String mask = StringUtils.maskMiddle(deviceId);
        binding.tvDeviceNumber.setText(StringUtils.emptyToDash(mask));

        // 接收验证码输入完毕的事件
        addSubscription(RxBus.getDefault()
                .toObservable(EventAction.class)
                .subscribe(eventAction -> {
                    String actionId = eventAction.id;
                    if ("EventBindDeviceVerify" == actionId) {
                        bindVerified = true;
                    }
                }));

    }

    @Override
    public void initView() {
        if (selfNewDevice) {
            binding.vSwitchSms.setVisibility(View.GONE);
            binding.tvTipsBindDevice.setText(R.string.tip_bind_self_new_device);
            binding.tvBind.setText("绑定该设备");
        } else {
            binding.vSwitchSms.setVisibility(View.VISIBLE);
            binding.tvTipsBindDevice.setText(R.string.tip_bind_new_device);
            binding.tvBind.setText("申请绑定新设备");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request so a later resume does not submit the same
        // application twice.
        if (bindVerified) {
            bindVerified = false;
            applyBindNewDevice();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        selfNewDevice = intent.getBooleanExtra("selfNewDevice", false);
        needVerifySms = intent.getBooleanExtra("needVerifySMS2Bind", false);
    }

    private void submitBind() {
        // 指定设备绑定
        addCall(mCall = AccountApi.unregisterDevice(this, new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew data) {
                if (data.getCode() == 0 || 30009 == data.getCode()) {
                    RxBus.getDefault().post(new EventAction("EventBindDeviceSuccess"));
                    if (DeviceBindActivity.this != null) {
                        finish();
                    }
                } else {
                    onError(new TxException(data.getMessage()));
                }
            }
        }));
    }

    /**
     * 申请绑定新设备
     */
    private void applyBindNewDevice() {
        applyBindDevices(null, null);
    }

    /**
     * deviceIds is null on the first application and holds the devices chosen for release on a
     * retry; dialog is the picker to dismiss once a response other than 30023 arrives.
     */
    private void applyBindDevices(ArrayList<String> deviceIds, MultiChooseDialog dialog) {
        addCall(mCall = DeviceBindApi.bindDevice(this, user.getId(), agreementChecked, deviceIds, new LoadingCallback<HttpResultNew<List<BindDeviceBean>>>(this) {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<List<BindDeviceBean>> data) {
                // Code 30023 is reported as an error while the picker, if any, stays open so the
                // user can change the choice; every other code first dismisses the picker.
                if (30023 == data.getCode()) {
                    onError(new TxException(data.getMessage()));
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (data.getCode() == 0) { // 申请绑定成功
                        showTipDialog("新设备绑定申请已提交，请耐心等候……");
                        RxBus.getDefault().post(new EventAction("EventApplyBindDeviceSuccess"));
                    } else if (data.getCode() == 30009) { // 请选择要解绑的设备
                        // The response data is the list of bound devices offered for selection,
                        // and the server message becomes the dialog text.
                        showDeviceSelectDialog(data.getData(), data.getMessage());
                    } else if (data.getCode() == 30010) {
                        showTipDialog(data.getMessage());
                    } else { // 其他的错误
                        onError(new TxException(data.getMessage()));
                    }
                }
            }
        }));
    }

    /**
     * 展示已绑定的设备，供用户在弹窗内选择要解绑的设备
     */
    private void showDeviceSelectDialog(List<BindDeviceBean> deviceList, String content) {
        // Confirming with nothing ticked only shows a toast and leaves the dialog open; otherwise
        // the ids of the ticked entries are collected and applyBindDevices runs again with this
        // dialog, so a later success closes it.
        MultiChooseDialog dialog = new MultiChooseDialog(this, deviceList);
        dialog.setDialogTitle("温馨提示");
        if (!TextUtils.isEmpty(content)) {
            dialog.setContent(content);
        }
        dialog.setCancelButton("取消", null);
        dialog.setConfirmButton("确定", (dialog1, view, selected) -> {

            if (selected == null || selected.size() == 0) {
                ToastHelper2.showShortToast("请勾选需要解绑的设备");
                return;
            }
            ArrayList<String> deivceIds = new ArrayList<>();
            // The selection is cast to BindDeviceBean because the dialog was built from that list.
            for (BindDeviceBean bindDeviceBean : (List<BindDeviceBean>) selected) {
                deivceIds.add(bindDeviceBean.getDevice_id());
            }
            // 带上要解绑的设备重新提交绑定申请
            applyBindDevices(deivceIds, dialog1);
        });
        dialog.showDialog(false);
    }

    /**
     * The tip has no cancel button and its only button also finishes the page, so this dialog
     * always ends the bind screen.
     */
    private void showTipDialog(String tip) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContent(tip);
        dialog.setCancelVisibility(View.GONE);
        dialog.setConfirmButton("知道了", (dialog1, view) -> {
            dialog1.dismiss();
            finish();
        });
        dialog.present(false);
    }

    /**
     * 打开验证码输入页面
     */
    private void openVerifyCode() {
        // VerifyCodeActivity gets this class as its target; the bind request then depends on an
        // EventBindDeviceVerify event arriving before onResume.
        Bundle bundle = new Bundle();
        bundle.putSerializable("target_class", DeviceBindActivity.class);
        VerifyCodeActivity.start(this, bundle, false);
    }

    @Override
    protected void setTitleName(TextView tv_title) {
        // This is the only place the intent flags are loaded, so the title and the click flow rely
        // on it.
        parseIntent();
        if (selfNewDevice) {
            tv_title.setText("绑定设备");
        } else {
            tv_title.setText("绑定新设备");
        }
    }
}
