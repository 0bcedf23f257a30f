/*
 * A LinearLayout whose height is derived from its width and a ratio read from styled attributes,
 * defaulting to 1 for a square. Both constructors load the ratio, and onMeasure replaces the
 * parent's height constraint.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alleno.prototype.R;

public class GridLinearLayout extends LinearLayout {

    private float ratio = 1;

    public GridLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridLinearLayout);
        // Index 0 of the styleable array is read, with a fallback of 1 when the attribute is
        // missing.
        ratio = ta.getFloat(0, 1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 可用宽度（去掉左右内边距）
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // 高度固定为 width / ratio
        int height = (int) ((width / ratio) + 0.5f);
        // Example: a width of 400 with 20 px padding on each side gives 360; at ratio 1.5 the
        // height is 240. The height is EXACTLY that value, padding is not added back, and the
        // parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }

    public GridLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridLinearLayout);
        ratio = ta.getFloat(0, 1);
        ta.recycle();
    }
}
