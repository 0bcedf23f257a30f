/*
 * Runs the registration screen, where the user enters an account, a phone number, an SMS code and
 * a password, asks for a code and then submits. A send-code request that returns code 0 starts the
 * countdown on tvResend, and the onStart2 and onFinish2 callbacks here turn clicks on that button
 * off and back on. On submit, validateRegisterInput first copies the four inputs into fields, and
 * only after it passes does requestRegister send them. A zero result stores the phone number and
 * tokens, posts a LabelItem on EventBus and closes the screen, while a text watcher restyles the
 * password field as the user types.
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

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.databinding.ActivityRegisterBinding;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.TimeCountDown;
import com.alleno.txutils.TxSdkManager;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.CheckStrength;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.ToastHelper2;

import com.alleno.txutils.log.Logger;

import app.common.StringHelper;

import app.model.LabelItem;

import session.UserSession;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements TimeCountDown.OnTimerCountDownListener {
    /**
     * Assigned in getViewByBinding; the click, data and view setup methods and onDestroy all reach
     * the views through it.
     */
    private ActivityRegisterBinding binding;
    /**
     * These four fields are filled by validateRegisterInput and read later by requestRegister and
     * saveRegisterSession. They therefore hold the values from the last submit attempt, not the
     * live contents of the fields.
     */
    private String account;
    private String phone;
    private String code;
    private String pwd;

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Each listener hands off to a method below; the close icon just finishes the activity and
        // sends no request.
        binding.tvResend.setOnClickListener(v -> sendVerifyCode());
        binding.tvActivityDone.setOnClickListener(v -> submitRegister());
        binding.ivClose.setOnClickListener(v -> finish());
    }

    private void submitRegister() {
        // The request goes out only when every check passes; a failed check has already shown its
        // own toast.
        if (validateRegisterInput()) {
            requestRegister();
        }
    }

    @Override
    public void initData() {
        // These locals hide the fields of the same name, so prefilled values reach the fields only
        // on submit. Both inputs are filled only if the phone is non-empty and passes
        // isPhoneNumber and the code is non-empty. For example, a phone extra with no code extra
        // leaves both inputs untouched.
        String phone = getIntent().getStringExtra("phone");
        String code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(phone) && StringHelper.isPhoneNumber(phone) && !TextUtils.isEmpty(code)) {
            binding.etPhone.setText(phone);
            binding.editCode.setText(code);
        }
    }

    private void sendVerifyCode() {
        String phoneInput = binding.etPhone.getText().toString();
        // An empty or malformed number is turned down here with a toast, and no request is made.
        if (TextUtils.isEmpty(phoneInput)) {
            ToastHelper2.showShortToast("请输入手机号");
        } else if (!StringHelper.isPhoneNumber(phoneInput)) {
            ToastHelper2.showShortToast(R.string.find_pwd_error_phone);
        } else
            AccountApi.sendSmsCode(binding.etPhone.getText().toString(), new LoadingCallback<HttpResultNew>(this) {

                @Override
                public void onSuccess(HttpResultNew response) {
                    // A zero code means success, and only then does the countdown start, which
                    // makes the resend button unclickable through onStart2.
                    if (response.getCode() == 0) {
                        if (binding.tvResend != null) {
                            binding.tvResend.start();
                        }
                        Logger.log("TimeCountDown", "点击");
                    } else {
                        // A non-zero result is wrapped in a TxException and passed to onError, so
                        // both failure paths show the same detail-message toast.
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
        // Posted so the slide runs after layout, when the view's own height is known for the
        // relative offset.
        binding.llAnim.post(() -> playShakeAnimation(binding.llAnim, 0.5f));
        watchPwdStrength();
    }

    private boolean validateRegisterInput() {
        // The inputs are copied into fields before any check, so requestRegister sends exactly
        // what was validated.
        account = binding.etAccount.getText().toString();
        phone = binding.etPhone.getText().toString();
        code = binding.editCode.getText().toString();
        pwd = binding.etPwd.getText().toString();
        // The checks run in this order and stop at the first failure, so each attempt shows only
        // one toast: account, phone present, phone format, code, password present,
        // isValidPassword, isStrongPassword.
        if (TextUtils.isEmpty(account)) {
            ToastHelper2.showShortToast(R.string.find_pwd_empty_account);
            return false;
        }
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
        if (!StringHelper.isValidPassword(pwd)) {
            ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd));
            return false;
        }
        if (!StringHelper.isStrongPassword(pwd)) {
            ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd_level));
            return false;
        }
        return true;
    }

    private void watchPwdStrength() {
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text or a password that isValidPassword accepts gets the normal style,
                // with the tip hidden. Anything else turns the field red and shows the
                // CheckStrength tip. Only isValidPassword is checked while typing;
                // isStrongPassword is enforced only at submit.
                String pwd = binding.etPwd.getText().toString();
                if (TextUtils.isEmpty(pwd) || StringHelper.isValidPassword(pwd)) {
                    binding.etPwd.setBackgroundResource(R.drawable.bg_edit_corner);
                    binding.etPwd.setClearDrawableColor(Color.TRANSPARENT);
                    binding.tvPwdTip.setVisibility(View.GONE);
                } else {
                    binding.etPwd.setBackgroundResource(R.drawable.bg_edit_corner_red);
                    binding.etPwd.setClearDrawableColor(Color.RED);
                    binding.tvPwdTip.setVisibility(View.VISIBLE);
                    binding.tvPwdTip.setText(CheckStrength.getStrengthTip(pwd));
                }
            }
        });
    }

    private void saveRegisterSession(String phone, HttpResultNew<SessionResult> response) {
        // Save session
        if (response.getCode() == 0) {
            // If the data carries no user, nothing is stored and the screen stays open.
            if (response.getData().getUser() == null) return;
            // Saves the phone number under user_name, then the access and refresh tokens into
            // UserSession, all against the SDK's context.
            SpUtils.put(TxSdkManager.getInstance().getContext(), "user_name", phone);
            UserSession.getInstance().setAccessToken(TxSdkManager.getInstance().getContext(), response.getData().getAccess_token());
            UserSession.getInstance().setRefreshToken(TxSdkManager.getInstance().getContext(), response.getData().getRefresh_token());
            // Posts the account and password on EventBus for any subscriber, then closes the
            // screen.
            EventBus.getDefault().post(new LabelItem(account, pwd, true));
            finish();
        }
    }

    private void requestRegister() {
        AccountApi.registerDoctor(this, account, phone, code, pwd, new LoadingCallback<HttpResultNew<SessionResult>>(this) {

            @Override
            public void onSuccess(HttpResultNew<SessionResult> response) {
                if (response.getCode() == 0) {
                    // Passes the phone captured at validation, which becomes the stored user name.
                    saveRegisterSession(phone, response);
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

    @SuppressLint("WrongConstant")
    private void playShakeAnimation(View view, float translateY) {
        view.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        // Slides the view from translateY times its own height below its resting place back to
        // zero over 600 ms. For example, with 0.5f a view 200px tall starts 100px lower.
        Animation panimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                translateY, Animation.RELATIVE_TO_SELF, 0.0f);
        panimation.setDuration(600);
        view.startAnimation(panimation);
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown while the screen is torn down.
        binding.tvResend.stop();
        super.onDestroy();
    }

    @Override
    public void onStart2() {
        // Turns off clicks on the resend button until onFinish2 turns them back on, so no new
        // send-code request can be tapped in between.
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
