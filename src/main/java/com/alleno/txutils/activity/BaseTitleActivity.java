/*
 * Adds a common title bar to the base activity. BaseTxActivity loads the root title layout and
 * calls setTitleView, which places the page content inside ll_root and then binds the title views.
 * Subclasses supply the title text through setTitleName; the left icon cancels the current call,
 * hides the keyboard and finishes.
 */
package com.alleno.txutils.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.alleno.txutils.R;

public abstract class BaseTitleActivity extends BaseActivity {
    protected ImageView leftIcon;
    protected ImageView rightIcon;
    protected TextView rightText;
    protected TextView titleText;
    protected LinearLayout titleBar;
    protected ImageView rightIcon2;

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void setTitleView(@Nullable View rootView) {
        LinearLayout rootLayout = findViewById(R.id.ll_root);
        LinearLayout.LayoutParams params = new LinearLayout
                .LayoutParams(rootLayout.getLayoutParams().width, rootLayout.getLayoutParams().height);
        // A binding root takes precedence over the XML layout id; with neither, only the title bar
        // is shown.
        if (rootView != null) {
            rootLayout.addView(rootView, params);
        } else if (getViewByXml() != 0) {
            rootLayout.addView(View.inflate(this, getViewByXml(), null), params);
        }
        initTitle();
    }

    private void initTitle() {
        leftIcon = findViewById(R.id.iv_left);
        rightIcon = findViewById(R.id.iv_right);
        rightText = findViewById(R.id.tv_right);
        titleText = findViewById(R.id.tv_title);
        titleBar = findViewById(R.id.rl_title);
        rightIcon2 = findViewById(R.id.iv_right2);
        setTitleName(titleText);
        leftIcon.setOnClickListener(v -> {
            if (currentCall != null) currentCall.cancel();
            KeyboardUtils.hideSoftInput(this);
            finish();
        });
    }

    protected abstract void setTitleName(TextView titleView);
}
