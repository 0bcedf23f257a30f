/*
 * Runs the sign-in flow. login() checks the fields and calls the password or SMS API;
 * onLoginResult then branches on the reply code. The follow-up screens report back through RxBus
 * events handled in initData, which either complete the held session or run login() again.
 * Register and password screens fill the fields through the EventBus subscriber onLabelItem.
 * smsMode, pendingSession and afterBind carry state between these callbacks.
 */
package com.alleno.prototype.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.alleno.prototype.module.session.tools.IMTools;

import com.alleno.prototype.CustomApplication;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.databinding.ActivityLoginBinding;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.security_verify.VerifyCodeActivity;
import com.alleno.prototype.module.setting.activity.DeviceBindActivity;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.rxbus.RxBus;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.prototype.widget.TimeCountDown;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.DeviceUtils;
import com.alleno.txutils.util.SafeChecker;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.ToastHelper2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountApi;
import app.model.LabelItem;
import session.UserSession;

/**
 * Sign-in with account and password, or with phone and SMS code. Code 0 stores the session and
 * opens Home; 30020 (first password), 30400 (SMS check of a new device) and 30401 (device binding,
 * or the application for a new device after a bind) go to the screens that finish the sign-in.
 */
public class LoginActivity extends BaseActivity implements TimeCountDown.OnTimerCountDownListener {
    /**
     * Set in getViewByBinding; every other method reads it, so it stays null until that call.
     */
    private ActivityLoginBinding binding;
    /**
     * false at start, so the screen opens in password mode.
     */
    private boolean smsMode;
    /** The reply that waits for the SMS check (30400) before it is used as a sign-in. */
    private SessionResult pendingSession;
    /** Set by a bind of this device: a 30401 that follows means the device limit kept it unbound. */
    private boolean afterBind;

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void beforeOnCreate(Bundle savedInstanceState) {
        // Enables event delivery for this screen before the base setup runs; onLabelItem is the
        // subscriber that relies on it.
        setEventBusEnabled();
        super.beforeOnCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.tvResend.setOnTimerCountDownListener(this);
        // Restores the account saved after a code 0 or 30400 reply; empty on first use.
        binding.editAccount.setText(SpUtils.get(this, "user_name", ""));
        showLoginWay();
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.tvSwitchLoginWay.setOnClickListener(v -> {
            // Switching mode only changes which inputs show; text already typed stays in the
            // fields.
            smsMode = !smsMode;
            showLoginWay();
        });
        // The countdown starts only after the server accepts the send, and its callbacks lock and
        // unlock this button.
        binding.tvResend.setOnClickListener(v -> sendSmsCode());
        binding.tvActivityNext.setOnClickListener(v -> login());
        binding.tvForgetPasswd.setOnClickListener(v -> {
            Intent intent = new Intent(this, ResetPwdActivity.class);
            // The account field is passed on as the phone number.
            intent.putExtra("phone", binding.editAccount.getText().toString());
            startAnimActivity(intent);
        });
        binding.tvRegister.setOnClickListener(v -> startAnimActivity(RegisterActivity.class));
        binding.tvGoRegister.setOnClickListener(v -> startAnimActivity(RegisterActivity.class));
    }

    @Override
    public void initData() {
        addSubscription(RxBus.getInstance().toObservable(EventAction.class).subscribe(event -> {
            // pendingSession is set only by a 30400 reply. Without one, a verify event is ignored.
            if (TextUtils.equals(EventAction.EventBindDeviceVerify, event.id) && pendingSession != null) {
                onLoginSuccess(pendingSession);
            } else if (TextUtils.equals(EventAction.EventBindDeviceSuccess, event.id)) {
                // Marks the next login() as a retry after a bind, so a second 30401 opens the
                // new-device application instead of binding again. login() reuses whatever the
                // fields and mode hold now.
                afterBind = true;
                login();
            } else if (TextUtils.equals(EventAction.EventApplyBindDeviceSuccess, event.id)) {
                ToastHelper2.showShortToast("新设备绑定申请已提交，请等待审核");
            }
        }));
    }

    private void showLoginWay() {
        binding.llLoginPwd.setVisibility(smsMode ? View.GONE : View.VISIBLE);
        binding.llLoginSms.setVisibility(smsMode ? View.VISIBLE : View.GONE);
        binding.tvCurrentLoginWay.setText(smsMode ? "验证码登录" : "密码登录");
        binding.tvSwitchLoginWay.setText(smsMode ? "密码登录" : "验证码登录");
    }

    private void sendSmsCode() {
        String phone = binding.editAccount.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper2.showShortToast("请输入手机号");
            return;
        }
        AccountApi.sendSmsCode(phone, new LoadingCallback<HttpResultNew>(this) {
            @Override
            public void onSuccess(HttpResultNew result) {
                // A non-zero code is turned into a TxException and shown by onError, and the
                // countdown does not start.
                if (result.getCode() == 0) {
                    binding.tvResend.start();
                } else {
                    onError(new TxException(result));
                }
            }

            @Override
            public void onError(TxException error) {
                ToastHelper2.showShortToast(error.getDetailMessage());
            }
        });
    }

    private void login() {
        String account = binding.editAccount.getText().toString();
        // The account is checked first, so an empty account is reported even when the password or
        // code is also empty.
        if (TextUtils.isEmpty(account)) {
            ToastHelper2.showShortToast("请输入账号");
            return;
        }
        // One callback serves both paths, so both reach onLoginResult with the typed account.
        LoadingCallback<HttpResultNew<SessionResult>> callback = new LoadingCallback<HttpResultNew<SessionResult>>(this) {
            @Override
            public void onSuccess(HttpResultNew<SessionResult> result) {
                onLoginResult(account, result);
            }

            @Override
            public void onError(TxException error) {
                ToastHelper2.showShortToast(error.getDetailMessage());
            }
        };
        if (smsMode) {
            String code = binding.editCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastHelper2.showShortToast("请输入验证码");
                return;
            }
            AccountApi.loginChecked(this, "doctor", account, code, callback);
        } else {
            String pwd = binding.editPwd.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastHelper2.showShortToast("请输入密码");
                return;
            }
            // The password path also sends the device id.
            addCall(AccountApi.loginByPassword("doctor", "password", account, pwd, DeviceUtils.getDeviceId(this), callback));
        }
    }

    private void onLoginResult(String account, HttpResultNew<SessionResult> result) {
        // Read once for all branches; the default branch does not use it.
        SessionResult session = result.getData();
        switch (result.getCode()) {
            case 0:
                // The account is remembered only on success and on the 30400 path.
                SpUtils.put(this, "user_name", account);
                onLoginSuccess(session);
                break;
            case TxException.PWD_NOTINIT:
                // Tokens and user are stored but the logged-in flag is not set, so the verify
                // screen can make requests as this user.
                saveSession(session);
                VerifyCodeActivity.start(this, new Bundle(), true);
                break;
            case TxException.NEED_VERFY:
                SpUtils.put(this, "user_name", account);
                // Only the user is stored here; tokens wait in pendingSession until the verify
                // event calls onLoginSuccess.
                UserSession.saveUser(session.getUser());
                pendingSession = session;
                Bundle bundle = new Bundle();
                bundle.putSerializable("target_class", LoginActivity.class);
                VerifyCodeActivity.start(this, bundle, true);
                break;
            case TxException.NEED_BIND_DEVICE:
                // The binding that follows is a request of this user: it needs the session. Once a
                // bind did not help (the device limit), the user applies for a new device instead.
                saveSession(session);
                // Example: the first 30401 finds afterBind false and calls start(this, true,
                // true). After EventBindDeviceSuccess sets afterBind and login() gets 30401 again,
                // it calls start(this, false, false). The reset makes a later 30401 count as a
                // first one.
                DeviceBindActivity.start(this, !afterBind, !afterBind);
                afterBind = false;
                break;
            default:
                ToastHelper2.showShortToast(new TxException(result).getDetailMessage());
                break;
        }
    }

    private void saveSession(SessionResult session) {
        // Stores only tokens, expiry and user; the logged-in flag and IM credentials are set in
        // onLoginSuccess.
        UserSession.getInstance().setAccessToken(this, session.getAccess_token());
        UserSession.getInstance().setRefreshToken(this, session.getRefresh_token());
        UserSession.getInstance().setExpiresIn(this, session.getExpires_in());
        UserSession.saveUser(session.getUser());
    }

    private void onLoginSuccess(SessionResult session) {
        // The session and IM credentials are stored before the IM connection and the events, so
        // the code that runs afterwards can read them. finish() comes last.
        saveSession(session);
        UserSession.getInstance().setNimAccount(this, session.getNim_account());
        UserSession.getInstance().setNimToken(this, session.getNim_token());
        UserSession.getInstance().setLoggedIn(this, true);
        AccountApi.bindAnalyticsUser(this);
        CustomApplication.isShowKODialog = false;
        CustomApplication.isWontAutoLogin = false;
        IMTools.connectNIM(this, false);
        // This screen's own RxBus subscription does not match these two ids, so it ignores them.
        RxBus.getInstance().post(new EventAction(EventAction.EventLoginSuccess));
        RxBus.getInstance().post(new EventAction(EventAction.EventFinishStatement));
        HomeActivity.start(this, false, true);
        finish();
    }

    /** Register (account and password), first password and changed password fill the fields. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelItem(LabelItem item) {
        // An empty key keeps the typed account. The value always replaces the password, and the
        // screen switches to password mode.
        if (!TextUtils.isEmpty(item.key)) {
            binding.editAccount.setText(item.key);
        }
        binding.editPwd.setText(item.value);
        smsMode = false;
        showLoginWay();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the app instead of the previous screen.
        SafeChecker.exitApp();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown that a successful send started.
        binding.tvResend.stop();
        super.onDestroy();
    }

    @Override
    public void onStart2() {
        // The resend button stays unclickable while the countdown runs; onFinish2 makes it
        // clickable again.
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
