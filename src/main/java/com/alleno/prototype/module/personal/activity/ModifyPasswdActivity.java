/*
 * Provides a change-password screen. While the user types, the new-password field is flagged when
 * its text fails StringHelper.isValidPassword. The title's right button runs validateInput, which
 * stores oldPasswd and newPasswd, and only then runs requestPasswordChange, which reads them. A
 * reply with code 0 posts the new password as a LabelItem and logs out. Any other code is turned
 * into a TxException and shown as a toast.
 */
package com.alleno.prototype.module.personal.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;

import app.model.LabelItem;

import app.common.KeyboardHelper;
import app.common.StringHelper;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityModifyPasswdBinding;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.CheckStrength;
import com.alleno.txutils.util.ToastHelper2;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ModifyPasswdActivity extends BaseTitleActivity {
    /**
     * Assigned in getViewByBinding; every other method reads views through it, so that must run
     * first.
     */
    private ActivityModifyPasswdBinding binding;

    // Input variables
    String oldPasswd;
    String newPasswd;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        addPasswordWatcher();

    }
    private void addPasswordWatcher() {
        binding.etNewPasswd.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text or a valid password restores the normal border and hides the tip.
            // Non-empty invalid text gets a red border, a red clear icon and a strength tip.
            // Strength itself is checked only on submit.
            public void afterTextChanged(Editable s) {
                String passwd = binding.etNewPasswd.getText().toString();
                if (!TextUtils.isEmpty(passwd) && !StringHelper.isValidPassword(passwd)) {
                    binding.etNewPasswd.setBackgroundResource(R.drawable.bg_edit_corner_red);
                    binding.etNewPasswd.setClearDrawableColor(Color.RED);
                    binding.tvPwdTip.setVisibility(View.VISIBLE);
                    binding.tvPwdTip.setText(CheckStrength.getStrengthTip(passwd));
                } else {
                    binding.etNewPasswd.setBackgroundResource(R.drawable.bg_edit_corner);
                    binding.etNewPasswd.setClearDrawableColor(Color.TRANSPARENT);
                    binding.tvPwdTip.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityModifyPasswdBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView name) {
        name.setText("修改密码");
        setupRightButton();
    }

    private void setupRightButton() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation must pass first because it stores the values the request sends.
                if (!validateInput()) return;
                KeyboardHelper.hideKeyboardForView(ModifyPasswdActivity.this, getCurrentFocus());
                requestPasswordChange();
            }
        });
    }

    private void requestPasswordChange() {
        mCall = AccountApi.updatePassword(oldPasswd, newPasswd, new LoadingCallback<HttpResultNew<User>>(this) {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<User> httpResultNew) {
                // A non-zero code reuses onError, so server failures show the same toast as
                // network errors.
                if (httpResultNew.getCode() == 0) {
                    // Subscribers receive the new password as a selected LabelItem before the
                    // logout.
                    LabelItem item = new LabelItem(newPasswd).setSelected(true);
                    EventBus.getDefault().post(item);
                    ToastHelper2.showShortToast("密码修改成功，请重新登录");
                    logoutUser();
                } else {
                    onError(new TxException(httpResultNew));
                }
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. For example,
     * "abc 123" fails on the space check even if the confirmation differs.
     */
    private boolean validateInput() {
        oldPasswd = binding.etOldPasswd.getText().toString();
        newPasswd = binding.etNewPasswd.getText().toString();
        String newPasswd2 = binding.etNewPasswd2.getText().toString();

        if (TextUtils.isEmpty(oldPasswd)) {
            ToastHelper2.showShortToast(getString(R.string.modify_passwd_empty_old));
            return false;
        }
        if (TextUtils.isEmpty(newPasswd)) {
            ToastHelper2.showShortToast(getString(R.string.modify_passwd_empty_new));
            return false;
        }

        if (TextUtils.isEmpty(newPasswd2)) {
            ToastHelper2.showLongToast(R.string.hint_surepasswd);
            return false;
        }

        if (newPasswd.contains(" ")) {
            ToastHelper2.showShortToast(getString(R.string.modify_passwd_contain_blank));
            return false;
        }
        // Every character must lie outside U+4E00–U+9FA5, so a single character in that range
        // fails. Empty input was already rejected above.
        if (!Pattern.matches("[^\\u4e00-\\u9fa5]+", newPasswd)) {
            ToastHelper2.showShortToast(getString(R.string.modify_passwd_chinese_pwd));
            return false;
        }
        if (oldPasswd.equals(newPasswd)) {
            ToastHelper2.showLongToast(R.string.modify_passwd_same);
            return false;
        }

        if (!newPasswd.equals(newPasswd2)) {
            ToastHelper2.showLongToast(R.string.modify_passwd_check_confirm);
            return false;
        }

        // Validity is checked before strength, each failure having its own message.
        if (!StringHelper.isValidPassword(newPasswd)) {
            ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd));
            return false;
        } else if (!StringHelper.isStrongPassword(newPasswd)) {
            ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd_level));
            return false;
        }

        return true;
    }


    /**
     * Posts the plain string "logout" for EventBus subscribers after AccountApi.logout.
     */
    private void logoutUser() {
        AccountApi.logout(this);
        EventBus.getDefault().post("logout");
    }

}
