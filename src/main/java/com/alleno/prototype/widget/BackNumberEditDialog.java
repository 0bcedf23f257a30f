/*
 * The same reason dialog as the non-editing variant, plus chainable setters for the title, hint,
 * confirm label and prefilled text, and a 500-character limit. The constructor binds the views, so
 * the setters work before showDialog attaches the layout. setOnConfirmClick must run before the
 * buttons respond. Confirm checks blank input first, then length, and only then calls the
 * listener, dismisses, and hides the host Activity's keyboard 100 ms later.
 */
package com.alleno.prototype.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alleno.prototype.R;
import com.alleno.txutils.util.ToastHelper2;

import app.common.KeyboardHelper;

public class BackNumberEditDialog extends Dialog {

    private Context context;
    TextView cancelView;
    TextView confirmView;
    EditText reasonEdit;
    TextView titleView;
    private View contentView;
    /**
     * Set by setTitleAndHint, so the blank-input toast repeats whatever hint the field shows.
     */
    String hintText;

    private boolean cancelableOnTouchOutside = true;//点击外部区域是否关闭
    private boolean cancelable = true;//是否可以取消

    public BackNumberEditDialog(@NonNull Context context) {
        super(context, R.style.CornerDialog);
        this.context = context;
        this.contentView = createContentView();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private View createContentView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_back_number, null);
        this.titleView = root.findViewById(R.id.tv_custom_dialog_title);
        this.reasonEdit = root.findViewById(R.id.et_back_reason);
        this.confirmView = root.findViewById(R.id.tv_custom_dialog_confirm);
        this.cancelView = root.findViewById(R.id.tv_custom_dialog_cancel);
        return root;
    }

    private void finishHostActivity() {
        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                KeyboardHelper.hideKeyboard((Activity) context);
            }
        }
    }

    private void finishHostActivityDelayed() {
        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                KeyboardHelper.hideKeyboard((Activity) context);
            }
        }
    }

    private void onConfirmClicked(OnOKClickListener onOKClickListener, View view) {
        if (TextUtils.isEmpty(getReasonText().trim())) {
            ToastHelper2.showShortToast(TextUtils.isEmpty(hintText) ? "请输入" : hintText);
        } else if (getReasonText().length() > 500) {
            ToastHelper2.showShortToast("常用语字数限制为500字");
        } else {
            // The listener gets the text exactly as typed, before the dialog is dismissed.
            onOKClickListener.onOKClick(getReasonText());
            dismiss();
            new Handler().postDelayed(() -> finishHostActivityDelayed(), 100);
        }
    }

    public String getReasonText() {
        return reasonEdit != null ? reasonEdit.getText().toString() : "";
    }

    /**
     * Each setter returns this for chaining and can be called before showDialog because the views
     * are bound in the constructor.
     */
    public BackNumberEditDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    /**
     * The hint goes both to the field and to hintText, so an empty-input toast shows the same
     * wording.
     */
    public BackNumberEditDialog setTitleAndHint(String titleText, String hint) {
        hintText = hint;
        titleView.setText(titleText);
        reasonEdit.setHint(hint);
        return this;
    }

    public BackNumberEditDialog setReasonText(String text) {
        reasonEdit.setText(text);
        return this;
    }

    public void showDialog() {
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        setCancelable(cancelable);
        show();
    }

    /**
     * A second call replaces both click listeners; the listener object is captured by the confirm
     * handler, not stored in a field.
     */
    public BackNumberEditDialog setOnConfirmClick(OnOKClickListener onOKClickListener) {
        cancelView.setOnClickListener(view -> {
            // Cancel never calls the listener; it only dismisses and hides the keyboard after the
            // same 100 ms delay.
            dismiss();
            new Handler().postDelayed(() -> finishHostActivity(), 100);
        });

        confirmView.setOnClickListener(view -> {
            onConfirmClicked(onOKClickListener, view);
        });

        return this;
    }

    public interface OnOKClickListener {
        void onOKClick(String text);
    }
}
