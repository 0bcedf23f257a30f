/*
 * A modal dialog that asks for an SMS code and checks it with the server. Constructing it inflates
 * the layout, fills the views and at once asks PhoneProtector to send a code, so each new instance
 * requests a code even if it is never shown. A full code input, or a confirm click, submits the
 * code with verifyKey through AccountManager.submitCipherCode. A good reply dismisses the dialog
 * and passes the returned string to VerifyListener, and any failure is written in red into the
 * content view. Call setVerifyKey and setListener before the user can finish typing, then call
 * showDialog.
 */
package com.alleno.txutils.safe.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.alleno.txutils.R;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.manager.AccountManager;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.DisplayUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import app.config.AppConfigManager;
import safe.PhoneProtector;

public class SmsVerifyDialog extends Dialog {
    private final Context context;
    private final View layoutView;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    private View dividerView;
    private VerifyCodeEditText codeInput;
    private String verifyKey;
    private VerifyListener listener;

    public SmsVerifyDialog(@NonNull Context mContext) {
        super(mContext, R.style.CornerDialog);//自定义dialog的主题样式
        // createView must run before initData because initData uses the views it looks up.
        // requestWindowFeature comes after both but still before the setContentView call in
        // showDialog, which Android requires.
        this.context = mContext;
        //设置自定义布局
        layoutView = createView();
        //设置默认属性
        initData();
        //无头部
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void verifyInput() {
        String input = codeInput.getInputValue();
        if (!TextUtils.isEmpty(input)) {
            AccountManager.submitCipherCode(verifyKey, input, new HttpCallback<HttpResultNew<String>>() {
                @Override
                public void onError(TxException error) {
                    contentView.setTextColor(Color.RED);
                    contentView.setText(error.getDetailMessage());
                }

                @Override
                public void onSuccess(HttpResultNew<String> hrn) {
                    // Success needs both code 0 and non-null data; dismiss runs before the
                    // listener, so the dialog is already closing when the caller receives the
                    // data.
                    if (hrn.getCode() == 0 && hrn.getData() != null) {
                        dismiss();
                        listener.onCodeVerified(hrn.getData());
                    } else {
                        // Any other reply is wrapped in a TxException and sent through onError, so
                        // it is shown in red the same way as a network failure.
                        onError(new TxException(hrn));
                    }
                }
            });
        } else {
            ToastHelper2.showLongToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        }
    }

    public static SmsVerifyDialog create(Context context) {
        return new SmsVerifyDialog(context);
    }

    private void initData() {
        //设置弹框title
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("\u5b89\u5168\u9a8c\u8bc1");
        //设置弹框内容
        contentView.setVisibility(View.VISIBLE);
        contentView.setText("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        //设置右侧按钮
        confirmView.setVisibility(View.GONE);
        confirmView.setText("\u89e3\u5bc6");
        //设置取消按钮
        cancelView.setOnClickListener(v -> {
            dismiss();
        });
        // The number of code boxes comes from the config key caring.sms.size and defaults to 4;
        // with the default, onComplete fires once the fourth character is entered.
        int size = AppConfigManager.getIntConfig("caring.sms.size", 4);
        codeInput.setEtNumber(size);
        codeInput.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onChange(String value) {
            }

            @Override
            public void onClear() {
                // Clearing the input turns the content view back from error red to grey and
                // restores the same text that a successful send shows.
                contentView.setTextColor(Color.parseColor("#808080"));
                contentView.setText("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001,\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            }

            @Override
            public void onComplete(String value) {
                verifyInput();
            }
        });
        PhoneProtector.submitPhone(new HttpCallback<HttpResultNew>() {
            @Override
            public void onError(TxException error) {
                contentView.setTextColor(Color.RED);
                contentView.setText(String.format("\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5.(%s)", error.getDetailMessage()));
            }

            @Override
            public void onSuccess(HttpResultNew hrn) {
                if (hrn.getCode() == 0) {
                    contentView.setText("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001,\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                } else {
                    onError(new TxException(hrn));
                }
            }
        });
    }

    private View createView() {
        // With a null root the inflated view is attached to no parent here; showDialog attaches it
        // later through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_decrypt, null);
        titleView = view.findViewById(R.id.tv_custom_dialog_title);
        contentView = view.findViewById(R.id.tv_custom_dialog_content);
        contentView.setPadding(DisplayUtils.dpToPx(context, 16.0F),
                0,
                DisplayUtils.dpToPx(context, 16.0F),
                0);
        confirmView = view.findViewById(R.id.tv_custom_dialog_confirm);
        cancelView = view.findViewById(R.id.tv_custom_dialog_cancel);
        dividerView = view.findViewById(R.id.v_divider_cancel);
        codeInput = view.findViewById(R.id.et_verify);
        return view;
    }

    private void onConfirmClick(VerifyListener listener, View v) {
        if (listener == null) {//未设置监听时直接关闭弹框
            dismiss();
            return;
        }
        verifyInput();
    }

    public SmsVerifyDialog setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
        return this;
    }

    public SmsVerifyDialog setListener(VerifyListener listener) {
        this.listener = listener;
        // The confirm click handler is wired only here and captures this listener argument, which
        // onConfirmClick then checks for null; initData hides confirm, so this path runs only if
        // that view is made visible.
        confirmView.setOnClickListener(v -> onConfirmClick(listener, v));
        return this;
    }

    /**
     * 执行弹框显示
     *
     * @param isOutsideTouchCancel 是否可取消及点击外部取消弹框
     */
    public void showDialog(boolean isOutsideTouchCancel) {
        //设置弹窗的布局
        setContentView(layoutView);
        setCancelable(isOutsideTouchCancel);
        setCanceledOnTouchOutside(isOutsideTouchCancel);
        // The cast requires the constructor's context to be an Activity. Showing is skipped while
        // that Activity is finishing, and the null check comes before the cast.
        if (context != null && !((Activity) context).isFinishing()) {
            show();
        }
    }

    /**
     * 验证码验证结果监听
     */
    public interface VerifyListener {
        /**
         * Receives the non-null data string from a successful verification reply.
         */
        void onCodeVerified(String data);
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The soft keyboard is hidden at the moment a dismiss listener is registered, not when the
        // dialog later closes.
        KeyboardUtils.hideSoftInput(getWindow());
    }
}
