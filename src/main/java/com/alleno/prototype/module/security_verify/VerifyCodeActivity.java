/*
 * Verifies an SMS code sent to the logged-in user's phone, then either confirms a password-reset
 * login or binds the phone, depending on the resetPwdMode extra. initView reads the intent and
 * masks the number, initData triggers the first send, and the Next button picks one of two
 * AccountApi calls. On success the optional target_class extra decides where control goes next: an
 * RxBus event, a device-unregister request, or a new activity, with ResetNewPwdActivity as the
 * fallback. A TimeCountDown on the resend view locks resending while its countdown runs.
 */
package com.alleno.prototype.module.security_verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityVerifycodeBinding;
import com.alleno.prototype.module.login.ResetNewPwdActivity;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.setting.activity.DeviceBindActivity;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.prototype.widget.TimeCountDown;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.ToastHelper2;

import com.alleno.prototype.rxbus.RxBus;

import session.UserSession;

public class VerifyCodeActivity extends BaseTitleActivity implements TimeCountDown.OnTimerCountDownListener {

    private String phoneNumber;
    /**
     * Read from the intent in parseIntent; selects which API the Next button calls.
     */
    private boolean resetPwdMode;//是否是重置密码模式，true，重置密码，false：手机绑定
    /**
     * Optional destination from the target_class extra; null means ResetNewPwdActivity, while the
     * simple names LoginActivity and DeviceBindActivity trigger event or unbind paths instead of a
     * plain start.
     */
    private Class<?> targetClass;

    private ActivityVerifycodeBinding binding;

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityVerifycodeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.tvResend.setOnClickListener(v -> {
            sendVerifyCode();
        });
        binding.tvActivityNext.setOnClickListener(v -> {
            // Any non-empty input is sent; only an empty field gets the format toast.
            if (binding.editCode.getText().length() > 0) {
                if (resetPwdMode) {
                    AccountApi.loginChecked(this, "doctor", phoneNumber, binding.editCode.getText().toString(),
                            new LoadingCallback<HttpResultNew<SessionResult>>(this) {
                                @Override
                                public void onError(TxException error) {
                                    ToastHelper2.showShortToast(error.getDetailMessage());
                                }

                                @Override
                                public void onSuccess(HttpResultNew<SessionResult> result) {
                                    if (result.getCode() == 0) {
                                        // Matched by simple name, so any class called
                                        // LoginActivity takes the event path instead of being
                                        // started.
                                        if (targetClass != null && targetClass.getSimpleName().equals("LoginActivity")) {
                                            RxBus.getInstance().post(new EventAction("EventBindDeviceVerify"));
                                        } else {
                                            startAnimActivity(new Intent(VerifyCodeActivity.this, targetClass == null ? ResetNewPwdActivity.class : targetClass));
                                        }
                                        if (VerifyCodeActivity.this != null) {
                                            VerifyCodeActivity.this.finish();
                                        }
                                    } else {
                                        // A non-zero server code is routed through onError so the
                                        // server's detail message is shown the same way as a
                                        // network failure.
                                        onError(new TxException(result));
                                    }
                                }
                            });
                } else {//手机绑定
                    AccountApi.bindPhone(this, phoneNumber, binding.editCode.getText().toString(), new LoadingCallback<HttpResultNew>(this) {
                        @Override
                        public void onError(TxException error) {
                            ToastHelper2.showShortToast(error.getDetailMessage());
                        }

                        @Override
                        public void onSuccess(HttpResultNew hrn) {
                            if (hrn.getCode() == 0) {
                                if (targetClass != null && targetClass.getSimpleName().equals("LoginActivity")) {
                                    // Any DeviceBindActivity still on the stack is closed before
                                    // the device-unregister request runs.
                                    ActivityStack.getInstance().finishActivitiesBySimpleName(DeviceBindActivity.class);
                                    requestBindDevice();
                                } else if (targetClass != null && targetClass.getSimpleName().equals("DeviceBindActivity")) {//进入设备绑定验证手机
                                    RxBus.getInstance().post(new EventAction("EventBindDeviceVerify"));
                                } else {
                                    startAnimActivity(new Intent(VerifyCodeActivity.this, targetClass == null ? ResetNewPwdActivity.class : targetClass));
                                }
                                // The screen closes after every successful branch, including the
                                // event-only ones.
                                VerifyCodeActivity.this.finish();
                            } else {
                                onError(new TxException(hrn));
                            }
                        }
                    });
                }
            } else {
                toast("验证码格式不正确");
            }
        });
    }

    @Override
    public void initData() {
        // Simulates a tap so the resend listener set in initClick sends the first code as soon as
        // the screen opens.
        binding.tvResend.performClick();
    }

    @Override
    public void initView() {
        parseIntent();
        binding.tvResend.setOnTimerCountDownListener(this);
        // The number comes from the stored session user, not from the intent, and both the send
        // and verify calls use it.
        phoneNumber = UserSession.getUserAs(User.class).getPhone();
        StringBuilder stringBuilder = new StringBuilder(phoneNumber);
        // Masks four digits: 12345678901 becomes 123****8901. The number needs at least 3
        // characters or replace throws.
        stringBuilder.replace(3, 7, "****");
        binding.tvPhone.setText(stringBuilder.toString());
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown when the screen is destroyed.
        binding.tvResend.stop();
        super.onDestroy();
    }

    private void sendVerifyCode() {
        AccountApi.sendSmsCode(phoneNumber, new LoadingCallback<HttpResultNew>(VerifyCodeActivity.this) {
            @Override
            public void onError(TxException error) {
                ToastHelper2.showShortToast(error.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew result) {
                if (result.getCode() == 0) {
                    if(binding.tvResend != null){
                        // The countdown starts only after the server accepts the send, so a failed
                        // request leaves resend available at once.
                        binding.tvResend.start();
                    }
                } else {
                    onError(new TxException(result));
                }
            }
        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Defaults to true, reset-password mode, when the extra is absent.
        resetPwdMode = intent.getBooleanExtra("resetPwdMode", true);
        targetClass = (Class<?>) intent.getSerializableExtra("target_class");
    }

    @Override
    public void onError2() {
    }

    @Override
    public void onStart2() {
        // Countdown callback registered in initView: resend is disabled while it runs and enabled
        // again in onFinish2.
        binding.tvResend.setClickable(false);
    }

    @Override
    public void onTick2(int time) {
    }

    @Override
    public void onFinish2() {
        binding.tvResend.setClickable(true);
    }

    public static void start(Context context, Bundle bundle, boolean resetPwdMode) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtras(bundle);
        // Put after putExtras, so this argument overrides any resetPwdMode key already in the
        // bundle.
        intent.putExtra("resetPwdMode", resetPwdMode);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleName(TextView tv) {
        tv.setText("填写验证码");
    }

    private void requestBindDevice() {
        AccountApi.unregisterDevice(this, new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException error) {
                ToastHelper2.showShortToast(error.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew hrn) {
                // 30009 is treated as success as well
                if (hrn.getCode() == 0 || 30009 == hrn.getCode()) {
                    // Either accepted code posts EventBindDeviceSuccess on RxBus; any other code
                    // shows the server message through onError.
                    RxBus.getInstance().post(new EventAction("EventBindDeviceSuccess"));
                } else {
                    onError(new TxException(hrn.getMessage()));
                }
            }
        });
    }
}
