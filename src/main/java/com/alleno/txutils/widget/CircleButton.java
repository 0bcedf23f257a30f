/*
 * TextView that paints a filled rounded rectangle over its whole area before drawing its text. The
 * radius and fill color come from the cb_radius and back_color XML attributes and default to 5 dp
 * and white.
 */
package com.alleno.txutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alleno.txutils.R;

/**
 *  圆角矩形按钮
 */
public class CircleButton extends TextView {

    private Context context;

    private final int defaultColor = Color.rgb(255, 255, 255);
    /**
     * Given in dp; initAttrs converts it to pixels when no radius attribute is set.
     */
    private final int defaultRadius = 5;

    private int backColor = defaultColor;
    private int radius = defaultRadius;

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return int
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25,
        // which becomes 14 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
        radius = a.getDimensionPixelSize(R.styleable.CircleButton_cb_radius, dpToPx(context, defaultRadius));
        backColor = a.getColor(R.styleable.CircleButton_back_color, defaultColor);
        // The TypedArray must be recycled once the values have been read.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint p = new Paint();
        p.setColor(backColor);
        p.setAntiAlias(true);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // The background is drawn before super.onDraw so the text appears on top of it.
        canvas.drawRoundRect(rect, radius, radius, p);
        super.onDraw(canvas);
    }
}
