/*
 * Derives its height from its width so the child tiles keep a fixed aspect. The height is the
 * width minus horizontal padding, divided by factor, rounded and measured EXACTLY. With factor 1.0
 * and 10 pixels of padding on each side, a width of 720 gives a height of 700.
 */
package com.netease.nim.avchatkit.teamavchat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class GridConstraintLayout extends ConstraintLayout {
    private float factor = 1.0f;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int withoutPaddingWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (withoutPaddingWidth / factor + 0.5f), MeasureSpec.EXACTLY));
    }

    public GridConstraintLayout(Context context) {
        super(context);
    }

    public GridConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
