/*
 * A rounded, title-less dialog that collects a reason in one text field and passes it to a
 * caller's listener. The constructor inflates the layout and binds the title, input and two
 * buttons, but the view is attached only in showDialog. The buttons do nothing until
 * setOnConfirmClick wires them. Confirm rejects blank input with a toast; otherwise it hands over
 * the text, dismisses, and 100 ms later hides the host's soft keyboard, so the context must be an
 * Activity.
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

public class BackNumberDialog extends Dialog {

    private Context context;
    TextView cancelView;
    TextView confirmView;
    EditText reasonEdit;
    TextView titleView;
    private View contentView;
    /**
     * Toast text for blank input, with "请输入" used when this is empty; it is package-visible and
     * nothing in this class assigns it.
     */
    String hintText;

    private boolean cancelableOnTouchOutside = true;//点击外部区域是否关闭
    private boolean cancelable = true;//是否可以取消

    public BackNumberDialog(@NonNull Context context) {
        super(context, R.style.CornerDialog);
        this.context = context;
        // The content view is built here but set on the window only by showDialog, so the bound
        // views exist before the dialog is shown.
        this.contentView = createContentView();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private View createContentView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_back_number, null);
        this.titleView = (TextView) root.findViewById(R.id.tv_custom_dialog_title);
        this.reasonEdit = (EditText) root.findViewById(R.id.et_back_reason);
        this.confirmView = (TextView) root.findViewById(R.id.tv_custom_dialog_confirm);
        this.cancelView = (TextView) root.findViewById(R.id.tv_custom_dialog_cancel);
        return root;
    }

    private void finishHostActivity() {
        if (context != null) {
            // Skips hiding the keyboard once the Activity is finishing; the cast throws
            // ClassCastException if the dialog was built with a non-Activity context.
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
        // Input counts as blank after trimming, so only spaces is rejected, yet the listener still
        // receives the untrimmed text.
        if (TextUtils.isEmpty(getReasonText().trim())) {
            ToastHelper2.showShortToast(TextUtils.isEmpty(hintText) ? "请输入" : hintText);
        }else {
            // The listener runs before dismiss, while the field and dialog are still live.
            onOKClickListener.onOKClick(getReasonText());
            dismiss();
            // new Handler() binds to the calling thread's Looper, which for a click callback is
            // the main thread, so the keyboard hide runs there 100 ms after dismissal.
            new Handler().postDelayed(() -> finishHostActivityDelayed(), 100);
        }
    }

    public String getReasonText() {
        return reasonEdit != null ? reasonEdit.getText().toString() : "";
    }

    public void showDialog() {
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        setCancelable(cancelable);
        show();
    }

    public BackNumberDialog setOnConfirmClick(OnOKClickListener onOKClickListener) {
        cancelView.setOnClickListener(view -> {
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
