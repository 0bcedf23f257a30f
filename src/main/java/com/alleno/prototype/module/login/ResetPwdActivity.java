/*
 * Runs the forgotten-password flow: the user asks for an SMS code for a phone number, enters it
 * along with the new password twice, and submits. sendVerifyCode sets the verified flag, and on a
 * zero code it starts the countdown on tvResend, which the callbacks here lock and unlock.
 * validateResetInput copies the inputs into fields and refuses to submit until verified is set.
 * Once it passes, requestResetPwd calls AccountApi.resetPassword and closes the screen on success,
 * while a text watcher restyles the new-password field as the user types.
 */
package com.alleno.prototype.module.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;

import com.blankj.utilcode.util.KeyboardUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.databinding.ActivityResetpwdBinding;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.TimeCountDown;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.CheckStrength;
import com.alleno.txutils.util.ToastHelper2;

import com.alleno.txutils.log.Logger;

import app.common.StringHelper;

public class ResetPwdActivity extends BaseActivity implements TimeCountDown.OnTimerCountDownListener {
    private ActivityResetpwdBinding binding;

    /**
     * Set by validateResetInput and read by requestResetPwd, so validation has to run before each
     * request.
     */
    private String phone;
    private String code;
    private String pwd;
    private String rePwd;
    /**
     * Starts false and turns true the first time a send-code request reaches onSuccess. Nothing
     * here clears it, so it stays true for every later submit on this screen instance.
     */
    private boolean verified = false;

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityResetpwdBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.tvResend.setOnClickListener(v -> sendVerifyCode());
        binding.tvActivityDone.setOnClickListener(v -> submitReset());
        binding.ivClose.setOnClickListener(v -> finish());
    }

    private void submitReset() {
        if (validateResetInput()) {
            requestResetPwd();
        }
    }

    @Override
    public void initData() {
        String phone = getIntent().getStringExtra("phone");
        // The phone extra may be absent, so it goes through StringHelper.emptyIfNull before
        // filling the field; no code is prefilled on this screen.
        binding.etPhone.setText(StringHelper.emptyIfNull(phone));
    }

    private void sendVerifyCode() {
        String phoneInput = binding.etPhone.getText().toString();
        // An empty or malformed number is turned down with a toast, and no request is made.
        if (TextUtils.isEmpty(phoneInput)) {
            ToastHelper2.showShortToast("请输入手机号");
        } else if (!StringHelper.isPhoneNumber(phoneInput)) {
            ToastHelper2.showShortToast(R.string.find_pwd_error_phone);
        } else
            AccountApi.sendSmsCode(binding.etPhone.getText().toString(), new LoadingCallback<HttpResultNew>(this) {

                @Override
                public void onSuccess(HttpResultNew response) {
                    // Set before the result code is checked, so any call to onSuccess satisfies
                    // the verified check in validateResetInput.
                    verified = true;
                    // Only a zero code starts the countdown; other codes are wrapped in a
                    // TxException and handled in onError.
                    if (response.getCode() == 0) {
                        if (binding.tvResend != null) {
                            binding.tvResend.start();
                        }
                        Logger.log("TimeCountDown", "点击");
                    } else {
                        this.onError(new TxException(response));
                    }
                }

                @Override
                public void onError(TxException ex) {
                    ToastHelper2.showShortToast(ex.getDetailMessage());
                }
            });
    }

    @Override
    public void initView() {
        binding.tvResend.setOnTimerCountDownListener(this);
        // Posted so the slide runs once the view is laid out and its height is known.
        binding.llAnim.post(() -> playShakeAnimation(binding.llAnim, 0.5f));
        watchPwdStrength();
    }

    private boolean validateResetInput() {
        // All four inputs are copied into fields first. The checks then stop at the first failure,
        // in this order: phone present, phone format, code, password, confirmation, equality,
        // isValidPassword, isStrongPassword, verified. For example, two matching weak passwords
        // entered before any code was requested report the strength error, not the verify-code
        // one.
        phone = binding.etPhone.getText().toString();
        code = binding.editCode.getText().toString();
        pwd = binding.editPwd.getText().toString();
        rePwd = binding.editRePwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper2.showShortToast(R.string.find_pwd_empty_phone);
            return false;
        }
        if (!StringHelper.isPhoneNumber(phone)) {
            ToastHelper2.showShortToast(R.string.find_pwd_error_phone);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper2.showShortToast(R.string.find_pwd_empty_verify_code);
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper2.showShortToast(R.string.find_pwd_empty_new_pwd);
            return false;
        }
        if (TextUtils.isEmpty(rePwd)) {
            ToastHelper2.showShortToast(R.string.find_pwd_empty_re_new_pwd);
            return false;
        }
        // Compares the contents of the two entries; any difference stops the submit before the
        // format checks.
        if (!TextUtils.equals(pwd, rePwd)) {
            ToastHelper2.showShortToast(R.string.find_pwd_empty_pwd_diff);
            return false;
        }
        if (!StringHelper.isValidPassword(pwd)) {
            ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd));
            return false;
        }
        if (!StringHelper.isStrongPassword(pwd)) {
            ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd_level));
            return false;
        }
        if (!verified) {
            ToastHelper2.showShortToast(R.string.find_error_verify_code);
            return false;
        }
        return true;
    }

    private void watchPwdStrength() {
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, or text that isValidPassword accepts, keeps the plain style with the
                // tip hidden. Otherwise the field turns red and shows the CheckStrength tip;
                // strength is enforced only at submit.
                String pwd = binding.editPwd.getText().toString();
                if (TextUtils.isEmpty(pwd) || StringHelper.isValidPassword(pwd)) {
                    binding.editPwd.setBackgroundResource(R.drawable.bg_edit_corner);
                    binding.editPwd.setClearDrawableColor(Color.TRANSPARENT);
                    binding.tvPwdTip.setVisibility(View.GONE);
                } else {
                    binding.editPwd.setBackgroundResource(R.drawable.bg_edit_corner_red);
                    binding.editPwd.setClearDrawableColor(Color.RED);
                    binding.tvPwdTip.setVisibility(View.VISIBLE);
                    binding.tvPwdTip.setText(CheckStrength.getStrengthTip(pwd));
                }
            }
        });
    }

    private void requestResetPwd() {
        // Sends the phone, code and password captured by validateResetInput; the confirmation
        // entry is not sent.
        AccountApi.resetPassword(phone, code, pwd, new LoadingCallback<HttpResultNew>(this) {

            @Override
            public void onSuccess(HttpResultNew response) {
                // A zero code shows a success toast and closes the screen; other codes go through
                // onError.
                if (response.getCode() == 0) {
                    ToastHelper2.showShortToast("密码修改成功");
                    ResetPwdActivity.this.finish();
                } else {
                    this.onError(new TxException(response));
                }
            }

            @Override
            public void onError(TxException ex) {
                // Result code 30012 gets a fixed toast in place of the server's detail message;
                // every other code shows the detail message.
                if (ex.getResultCode() != 30012) {
                    ToastHelper2.showShortToast(ex.getDetailMessage());
                } else {
                    ToastHelper2.showShortToast("该手机号不存在");
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void playShakeAnimation(View view, float translateY) {
        view.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        // Moves the view from translateY times its own height below rest back to zero over 600 ms;
        // with 0.5f a view 200px tall starts 100px lower.
        Animation panimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                translateY, Animation.RELATIVE_TO_SELF, 0.0f);
        panimation.setDuration(600);
        view.startAnimation(panimation);
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown, then unregisters any KeyboardUtils soft-input listener for
        // this window before the base class teardown.
        binding.tvResend.stop();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();
    }

    @Override
    public void onStart2() {
        // Turns off clicks on the resend button until onFinish2 turns them back on, blocking
        // repeated send-code requests while the countdown runs.
        binding.tvResend.setClickable(false);
    }

    @Override
    public void onTick2(int i) {

    }

    @Override
    public void onFinish2() {
        binding.tvResend.setClickable(true);
    }

    @Override
    public void onError2() {

    }
}
