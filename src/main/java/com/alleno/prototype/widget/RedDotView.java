/*
 * A FrameLayout that draws count badges as white, centered text on a red circle drawable. addBadge
 * sizes the badge from a type code and the text length, using dpToPx and spToPx against the
 * display metrics. Each call adds a new child, so calling it again stacks badges rather than
 * replacing the old one.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alleno.prototype.R;

public class RedDotView extends FrameLayout {

    /**
     * Shared across calls: type 10 overwrites it, and a later type 11 or other-type badge reuses
     * the last value.
     */
    private int textSize = 13;
    private Context context;

    public RedDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 6 dp at density 2.0 is 6×2+0.5, giving 12.
        return (int) (dp * (this.getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public int spToPx(float sp) {
        return (int) (sp * (this.getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public void addBadge(int type, String text) {
        TextView mBadgeText = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With scaledDensity and density both 2: one character gives a 38×38 px badge (26+12), and
        // longer text gives 58×38 px (52+6 by 26+12). Types other than 10 and 11 keep
        // WRAP_CONTENT.
        if (type == 11) {
            if (text.length() == 1) {
                params.width = params.height = spToPx(13) + dpToPx(6);
            } else {
                params.width = spToPx(26) + dpToPx(3);
                params.height = spToPx(13) + dpToPx(6);
            }

        } else if (type == 10) {
            // Type 10 is a fixed square of 13 sp + 8 dp for any length, so longer text is fitted
            // by dropping the size from 13 sp to 12 sp instead of widening the badge.
            params.width = params.height = spToPx(13) + dpToPx(8);
            if (text.length() == 1) {
                textSize = 13;
            } else {
                textSize = 12;
            }
        }
        mBadgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBadgeText.setLayoutParams(params);
        mBadgeText.setText(text);
        mBadgeText.setGravity(Gravity.CENTER);
        mBadgeText.setTextColor(Color.WHITE);
        mBadgeText.setBackground(this.getResources().getDrawable(R.drawable.red_circle_dot_shape));
        addView(mBadgeText);
    }
}
