/*
 * An EditText that shows a clear icon at its right end only while it has focus and holds text, and
 * empties the text when a touch is released over that icon. init reads the icon size, reuses a
 * right drawable given in the layout or falls back to a bundled one, then attaches a focus
 * listener and a text watcher. Both listeners go through setClearDrawableVisible, which swaps only
 * the right slot, so the left, top and bottom drawables survive each toggle.
 */
package com.alleno.txutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;

import com.alleno.txutils.R;

/**
 * 带清除按钮的输入框
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CleanableEditText);
        int iconSize = ta.getDimensionPixelSize(R.styleable.CleanableEditText_clear_size, dp2px(context, 15));
        ta.recycle();
        // Index 2 is the right slot in the left, top, right, bottom order, so a right drawable set
        // in XML becomes the clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(R.drawable.tx_clearimage, null);
        }
        // 设置图标大小
        clearDrawable.setBounds(0, 0, iconSize, iconSize);
        setOnFocusChangeListener(new FocusListener());
        addTextChangedListener(new TextChangeWatcher());
        // setCompoundDrawables uses the drawable's own bounds, which is why setBounds has to run
        // before this first call.
        setClearDrawableVisible(false);
    }


    /**
     * dp to px
     */
    public int dp2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 15 dp at density 1.5 gives 22.5 + 0.5 =
        // 23.
        return (int) (pxValue * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip lies between the right compound padding and the plain right padding; while
        // the icon is hidden both paddings are equal, so the range is empty and nothing is
        // cleared.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 判断是否点击了清除按钮所在区域
            if (event.getX() > getWidth() - getTotalPaddingRight()
                    && (event.getX() < getWidth() - getPaddingRight())) {
                setText("");  // 实现EditText本文的清除
            }
        }
        // The event still reaches the superclass, so normal cursor and focus handling runs after
        // the clear.
        return super.onTouchEvent(event);
    }

    public void setClearDrawableColor(@ColorInt int color) {
        if (clearDrawable != null) {
            clearDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    protected void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDraw = isVisible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDraw, getCompoundDrawables()[3]);
    }

    private class FocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Any non-empty text counts, including text made only of spaces.
                boolean isVisible = getText().toString().length() >= 1;
                setClearDrawableVisible(isVisible);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isVisible = getText().toString().length() >= 1;
            // Visibility is only updated while focused, so text set on an unfocused field leaves
            // the icon hidden.
            if (hasFocus()) {
                setClearDrawableVisible(isVisible);
            }
        }
    }
}
