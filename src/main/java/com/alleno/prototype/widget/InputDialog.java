/*
 * Shows a titled text-entry dialog and passes the entered text to a callback when confirmed. The
 * layout is inflated in the constructor. setTitleAndHint and setOnConfirmClick configure it
 * through chained calls, and showDialog displays it. Until setOnConfirmClick runs, neither button
 * has a click handler.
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

public class InputDialog extends Dialog {

    private Context context;
    private View contentView;
    private boolean cancelableFlag = true;
    private boolean outsideTouchFlag = true;

    TextView titleView,confirmView,cancelView;
    EditText inputView;

    /**
     * When true, confirm rejects text that is blank after trimming.
     */
    private boolean checkEmpty = true;
    /**
     * Also reused as the toast text for a blank entry, falling back to a generic prompt when
     * empty.
     */
    String hint;

    public InputDialog(@NonNull Context context) {
        super(context, com.alleno.prototype.R.style.CornerDialog);
        this.context = context;
        this.contentView = createView();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cus_input, null);
        titleView = (TextView) view.findViewById(R.id.tv_custom_dialog_title);
        inputView = (EditText) view.findViewById(R.id.et_back_reason);
        confirmView = (TextView) view.findViewById(R.id.tv_custom_dialog_confirm);
        cancelView = (TextView) view.findViewById(R.id.tv_custom_dialog_cancel);

        return view;
    }

    private void hideKeyboard() {
        // The context is cast to Activity, so it must be one; nothing is done while that Activity
        // is finishing.
        if (context != null && !((Activity) context).isFinishing()){
            KeyboardHelper.hideKeyboard((Activity) context);
        }
    }
    private void hideKeyboardDelayed() {
        if (context != null && !((Activity) context).isFinishing()) {
            KeyboardHelper.hideKeyboard((Activity) context);
        }
    }

    private void confirm(OnOkClickListener listener, View v) {

        // Only the emptiness check trims; the listener receives the text as typed, surrounding
        // spaces included.
        if(TextUtils.isEmpty(getInputText().trim()) && checkEmpty){
            ToastHelper2.showShortToast( TextUtils.isEmpty(hint) ? "请输入" : hint);
        }else {
            listener.onOKClick(getInputText());
            dismiss();
            // Hides the keyboard 100 ms after dismissal, once the dialog window is gone; the
            // Handler posts to the calling thread's looper, which is the main thread for a click.
            new Handler().postDelayed(this::hideKeyboardDelayed,100);
        }
    }

    public String getInputText(){
        return inputView != null ? inputView.getText().toString() : "";
    }

    public InputDialog setCheckEmpty(boolean checkEmpty){
        this.checkEmpty = checkEmpty;
        return this;
    }

    public InputDialog setTitleAndHint(String title, String hint) {
        this.hint = hint;
        titleView.setText(title);
        inputView.setHint(hint);
        return this;
    }

    public void showDialog(boolean b) {
        // Content is attached on each show, after the constructor's requestWindowFeature, which
        // must come before it.
        setContentView(contentView);
        setCancelable(b);
        setCanceledOnTouchOutside(b);
        show();
    }

    public interface OnOkClickListener{
        void onOKClick(String text);
    }

    public InputDialog setOnConfirmClick(OnOkClickListener listener){

        cancelView.setOnClickListener((v) -> {
            dismiss();
            new Handler().postDelayed(this::hideKeyboard, 100);
        });

        confirmView.setOnClickListener((v) -> {

            confirm(listener,v);
        });

        return this;
    }

}
