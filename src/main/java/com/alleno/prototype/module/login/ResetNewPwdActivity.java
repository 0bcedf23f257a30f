/*
 * Lets the user set a new password in place of the initial one. The done button checks both
 * entries, then calls AccountApi.changePassword with 123456 as the current password and the new
 * password as the replacement. On result code 0 it posts a LabelItem holding the new password on
 * EventBus, shows a toast and closes. Any other code, or a request error, shows the server's
 * detail message. As the user types, the first field is restyled and a strength tip appears
 * whenever isValidPassword rejects the text.
 */
package com.alleno.prototype.module.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityResetNewPwdBinding;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.ResetPwdResult;
import com.alleno.txutils.util.CheckStrength;
import com.alleno.txutils.util.ToastHelper2;

import app.common.StringHelper;

import app.model.LabelItem;

import org.greenrobot.eventbus.EventBus;

public class ResetNewPwdActivity extends BaseTitleActivity {

    private ActivityResetNewPwdBinding binding;

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityResetNewPwdBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.tvActivityDone.setOnClickListener(v -> {
            String pwd = binding.editPwd.getText().toString();
            String pwdconfirm = binding.editPwdconfirm.getText().toString();
            // If either field is empty, this stops with one toast. The later format and strength
            // checks look only at the first field; the confirmation is used only in the equality
            // test.
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdconfirm)) {
                ToastHelper2.showShortToast("输入不能为空");
            } else {
                // Format and then strength are checked before the entries are compared, so a weak
                // password is reported even when the confirmation differs.
                if (!StringHelper.isValidPassword(pwd)) {
                    ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd));
                    return;
                }
                if (!StringHelper.isStrongPassword(pwd)) {
                    ToastHelper2.showShortToast(getString(R.string.find_pwd_error_pwd_level));
                    return;
                }
                if (pwd.equals(pwdconfirm)) {
                    // 不能设置初始密码
                    if (!pwd.equals("123456")) {
                        // The literal 123456 is sent as the old password, the same value the new
                        // password was just required to differ from.
                        AccountApi.changePassword("123456", pwd, new LoadingCallback<HttpResultNew<ResetPwdResult>>(ResetNewPwdActivity.this) {
                            @Override
                            public void onSuccess(HttpResultNew<ResetPwdResult> response) {
                                if (response.getCode() == 0) {
                                    // Posts the new password in a LabelItem with
                                    // setSelected(false) for EventBus subscribers before the toast
                                    // and finish.
                                    EventBus.getDefault().post(new LabelItem(pwd).setSelected(false));
                                    ToastHelper2.showShortToast("密码修改成功");
                                    ResetNewPwdActivity.this.finish();
                                } else {
                                    // A non-zero code becomes a TxException, so it shares the
                                    // detail-message toast in onError.
                                    this.onError(new TxException(response));
                                }
                            }

                            @Override
                            public void onError(TxException ex) {
                                ToastHelper2.showShortToast(ex.getDetailMessage());
                            }
                        });
                    } else {
                        ToastHelper2.showShortToast("不能设置初始密码");
                    }
                } else {
                    ToastHelper2.showShortToast("两次密码不一致");
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        watchPwdStrength();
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
                // Empty text, or text that isValidPassword accepts, keeps the plain background
                // with the tip hidden. Otherwise the field turns red and tvPwdTip shows the
                // CheckStrength tip for the current text.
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

    @Override
    protected void setTitleName(TextView titleTv) {
        // Fills the title view handed in by the base class with this screen's fixed title.
        titleTv.setText("设置密码");
    }
}
