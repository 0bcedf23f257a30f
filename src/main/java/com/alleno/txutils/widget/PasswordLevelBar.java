/*
 * A three-segment password strength bar built from an inflated layout, where setLevel colors the
 * segments and shows the one label that matches the level. The six child views are bound once at
 * construction and every setLevel call rewrites all six, so the shown state depends only on the
 * last level passed.
 */
package com.alleno.txutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alleno.txutils.R;

public class PasswordLevelBar extends LinearLayout {
    private View rootView;
    private View bar0, bar1, bar2;
    private View label0, label1, label2;

    public PasswordLevelBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent attaches the layout's views as children and returns this
        // view, so rootView refers to the bar itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.password_level_bar, this);
        bindViews();
    }

    /**
     * Both constructors inflate the layout and bind the views that setLevel uses.
     */
    public PasswordLevelBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.password_level_bar, this);
        bindViews();
    }

    private void bindViews() {
        bar0 = findViewById(R.id.v_level_0);
        label0 = findViewById(R.id.tv_level_0);
        bar1 = findViewById(R.id.v_level_1);
        label1 = findViewById(R.id.tv_level_1);
        bar2 = findViewById(R.id.v_level_2);
        label2 = findViewById(R.id.tv_level_2);
    }

    /**
     * Level 1 colors one segment red, level 2 two segments yellow, level 3 all three green; the
     * rest stay grey.
     */
    public void setLevel(int level) {
        switch (level) {
            case 1:
                bar0.setBackgroundResource(R.drawable.bg_line_circle_red);
                bar1.setBackgroundResource(R.drawable.bg_line_circle_gray);
                bar2.setBackgroundResource(R.drawable.bg_line_circle_gray);
                // Only the label for the current level is visible, e.g. level 2 shows label1 and
                // hides the others.
                label0.setVisibility(VISIBLE);
                label1.setVisibility(GONE);
                label2.setVisibility(GONE);
                break;
            case 2:
                bar0.setBackgroundResource(R.drawable.bg_line_circle_yellow);
                bar1.setBackgroundResource(R.drawable.bg_line_circle_yellow);
                bar2.setBackgroundResource(R.drawable.bg_line_circle_gray);
                label0.setVisibility(GONE);
                label1.setVisibility(VISIBLE);
                label2.setVisibility(GONE);
                break;
            case 3:
                bar0.setBackgroundResource(R.drawable.bg_line_circle_green);
                bar1.setBackgroundResource(R.drawable.bg_line_circle_green);
                bar2.setBackgroundResource(R.drawable.bg_line_circle_green);
                label0.setVisibility(GONE);
                label1.setVisibility(GONE);
                label2.setVisibility(VISIBLE);
                break;
            // Any other value, such as 0 or 4, greys every segment and hides every label.
            default:
                bar0.setBackgroundResource(R.drawable.bg_line_circle_gray);
                bar1.setBackgroundResource(R.drawable.bg_line_circle_gray);
                bar2.setBackgroundResource(R.drawable.bg_line_circle_gray);
                label0.setVisibility(GONE);
                label1.setVisibility(GONE);
                label2.setVisibility(GONE);
                break;
        }
    }

}
