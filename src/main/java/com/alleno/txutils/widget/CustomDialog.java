/*
 * A rounded dialog with an optional title, a message and confirm and cancel buttons, configured
 * through chained setters and shown with present. The constructor inflates the layout once and
 * keeps its views; the setters only change those views, and present attaches the inflated root as
 * the content view just before showing. A button given a null listener dismisses the dialog on
 * tap; with a listener, dismissing is left to that listener. present casts the context to Activity
 * and skips showing when that Activity is finishing.
 */
package com.alleno.txutils.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alleno.txutils.R;
import com.alleno.txutils.util.DisplayUtils;

/**
 * 自定义背景圆角对话框
 */
public class CustomDialog extends Dialog {
    private final Context context;
    private final View contentRoot;
    private TextView contentView, confirmView, cancelView, titleView;
    private View divider;

    public interface ButtonClickListener {
        void onClick(CustomDialog dialog, View v);
    }

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.CornerDialog);
        this.context = context;
        this.contentRoot = createContentView();
        // A window feature must be requested before a content view is set; present calls
        // setContentView later, so this order holds.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
        titleView = (TextView) view.findViewById(R.id.tv_custom_dialog_title);
        contentView = (TextView) view.findViewById(R.id.tv_custom_dialog_content);
        contentView.setPadding(DisplayUtils.dpToPx(context, 16), 0, DisplayUtils.dpToPx(context, 16), 0); // 默认设置一个16dp的padding
        confirmView = (TextView) view.findViewById(R.id.tv_custom_dialog_confirm);
        cancelView = (TextView) view.findViewById(R.id.tv_custom_dialog_cancel);
        divider = view.findViewById(R.id.v_divider_cancel);
        return view;
    }

    public static CustomDialog create(Context context) {
        return new CustomDialog(context);
    }

    /**
     * With no listener the tap just dismisses; otherwise the listener receives this dialog and the
     * cancel view and decides whether to dismiss.
     */
    private void onCancelClick(ButtonClickListener listener, View view) {
        if (listener == null) {
            dismiss();
        } else {
            listener.onClick(this, cancelView);
        }
    }

    private void onConfirmClick(ButtonClickListener listener, View view) {
        if (listener == null) {
            dismiss();
        } else {
            listener.onClick(this, confirmView);
        }
    }

    /**
     * Anything other than "left" or "right", including null, centres the message horizontally.
     */
    public CustomDialog setContentGravity(String gravity) {
        if (gravity == null) {
            gravity = "center";
        }
        switch (gravity) {
            case "left":
                contentView.setGravity(Gravity.START);
                break;
            case "right":
                contentView.setGravity(Gravity.END);
                break;
            default:
                contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
        return this;
    }

    public CustomDialog setContent(CharSequence content) {
        // Visibility is forced on every call, so the message is shown even if the view was hidden
        // before.
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
        return this;
    }

    public CustomDialog setTitleText(CharSequence title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public CustomDialog setCancelButton(CharSequence text, ButtonClickListener listener) {
        cancelView.setText(text);
        cancelView.setOnClickListener(v -> onCancelClick(listener, v));
        return this;
    }

    public CustomDialog setCancelVisibility(int visibility) {
        cancelView.setVisibility(visibility);
        // The divider follows the cancel button, so hiding cancel also removes the separator
        // beside it.
        divider.setVisibility(visibility);
        return this;
    }

    public CustomDialog setCancelTextColor(String cancelTextColor) {
        // Null or empty input leaves the color unchanged; a string Color.parseColor rejects is
        // caught and logged, keeping the previous color.
        if (!TextUtils.isEmpty(cancelTextColor) && cancelTextColor.length() >= 1) {
            try {
                cancelView.setTextColor(Color.parseColor(cancelTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public CustomDialog setConfirmButton(CharSequence text, ButtonClickListener listener) {
        confirmView.setText(text);
        confirmView.setOnClickListener(v -> onConfirmClick(listener, v));
        return this;
    }

    public CustomDialog setConfirmTextColor(String confirmTextColor) {
        if (!TextUtils.isEmpty(confirmTextColor) && confirmTextColor.length() >= 1) {
            try {
                confirmView.setTextColor(Color.parseColor(confirmTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public void presentDefault() {
        present(true);
    }

    public void present(boolean touchOutsideDismiss) {
        this.setContentView(contentRoot);
        // One flag drives both back-key cancel and outside-touch cancel: presentDefault allows
        // both, present(false) blocks both.
        this.setCancelable(touchOutsideDismiss);
        this.setCanceledOnTouchOutside(touchOutsideDismiss);
        // No dialog is shown for an Activity that is already finishing.
        if (context != null && !((Activity)context).isFinishing()) {
            this.show();
        }
    }
}
