package com.alleno.txutils.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.alleno.txutils.R;
import com.alleno.txutils.databinding.LayoutDialogLoadingBinding;

/**
 * 加载中对话框。可按实例使用，也可用 showLoading/dismissLoading 在当前页面上显示一个共用的对话框。
 */
public class LoadingDialog extends Dialog {

    /**
     * The dialog shown by showLoading; null while none is shown.
     */
    private static LoadingDialog sharedDialog;

    private final LayoutDialogLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Progress);
        binding = LayoutDialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setMessage(null);
        setCancelable(true);
        // The back key cancels the dialog, touching outside does not.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.1f;
        getWindow().setAttributes(lp);
    }

    /**
     * A null or empty message hides the text line.
     */
    public void setMessage(CharSequence message) {
        binding.message.setText(message);
        binding.message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the shared dialog over the top activity; does nothing when it is already shown or no
     * activity is open.
     */
    public static void showLoading() {
        if (sharedDialog != null && sharedDialog.isShowing()) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sharedDialog = new LoadingDialog(activity);
        sharedDialog.show();
    }

    public static void dismissLoading() {
        if (sharedDialog != null) {
            if (sharedDialog.isShowing()) {
                sharedDialog.dismiss();
            }
            sharedDialog = null;
        }
    }
}
