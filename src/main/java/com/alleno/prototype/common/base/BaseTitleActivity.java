/*
 * Base activity with a shared title bar. Because hasTitleBar is true, BaseTxActivity loads the
 * root title layout and calls setTitleView. setTitleView places the subclass content in the
 * ll_root container, then looks up the standard title widgets. It lets the subclass set the title
 * text and makes the left icon close the screen.
 */
package com.alleno.prototype.common.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alleno.prototype.R;

import app.common.KeyboardHelper;

abstract public class BaseTitleActivity extends BaseActivity {

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    /**
     * Receives the title TextView right after initTitle has looked it up; subclasses set the
     * screen's title text here.
     */
    protected abstract void setTitleName(TextView tvTitle);

    protected ImageView ivLeft, ivRight, ivRight2;
    protected TextView tvLeft, tvRight, tvTitle;
    protected LinearLayout rlTitle;


    @Override
    protected void setTitleView(@Nullable View titleView) {
        LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root);
        // The content gets ll_root's own width and height, so it fills the same space as its
        // container.
        LinearLayout.LayoutParams paramsFl = new LinearLayout.LayoutParams(ll_root.getLayoutParams().width,
                ll_root.getLayoutParams().height);
        if (titleView != null) {
            ll_root.addView(titleView, paramsFl);
        } else {
            // With no view and a zero layout id, nothing is added, but the title widgets are still
            // initialised.
            if (getViewByXml() != 0)
                ll_root.addView(View.inflate(this, getViewByXml(), null), paramsFl);
        }
        initTitle();
    }

    private void initTitle() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlTitle = (LinearLayout) findViewById(R.id.rl_title);
        // Every widget is looked up across the whole activity, so any id the layout lacks leaves
        // its field null.
        ivRight2 = (ImageView) findViewById(R.id.iv_right2);

        setTitleName(tvTitle);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall != null) mCall.cancel();
                KeyboardHelper.hideKeyboard(BaseTitleActivity.this);
                finish();
            }
        });
    }


}
