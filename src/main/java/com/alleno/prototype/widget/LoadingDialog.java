/*
 * Provides a lightly dimmed, centred progress dialog with an optional message line. The theme
 * constructor sets up the window at once, so the content is in place before setMessage looks up
 * its TextView. Builder only wraps that constructor.
 */
package com.alleno.prototype.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alleno.prototype.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, com.alleno.prototype.R.style.Loading_Progress);
    }

    private View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.progress_loading, null);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    private void initWindow() {
        setContentView(createView());
        setCancelable(true);
        // Back cancels it, but touches outside do not.
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim of 0.1 darkens the screen behind only slightly.
        lp.dimAmount = 0.1f;
        getWindow().setAttributes(lp);
    }

    public void setMessage(CharSequence message) {
        TextView messageView = (TextView) findViewById(R.id.message);
        // Null or empty hides the message line instead of showing blank text.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initWindow();
    }

    /**
     * Overridden with an empty body, so focus changes trigger nothing here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public static class Builder {
        private LoadingDialog dialog;

        public Builder(Context context) {
            this(context, com.alleno.prototype.R.style.Loading_Progress);
        }

        public Builder(Context context, int theme) {
            // The dialog is built here, not in create, which returns this one instance each time
            // it is called.
            dialog = new LoadingDialog(context, theme);
        }

        public LoadingDialog create() {
            return dialog;
        }
    }
}
