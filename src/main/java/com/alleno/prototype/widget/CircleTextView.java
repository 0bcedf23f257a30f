/*
 * Paints a filled circle behind centred text, takes the circle colour from a plain colour
 * background, and then removes that background so only the circle shows.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CircleTextView extends TextView {
    private Paint paint;
    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 120x80 view draws a circle of radius 40
        // centred at (60, 40).
        int radius = Math.min(getWidth(), getHeight()) / 2;
        final Drawable backgroundDrawable = getBackground();
        // Only a ColorDrawable background is converted. It is removed on the first draw, so later
        // draws reuse the colour already stored in the paint.
        if (backgroundDrawable instanceof ColorDrawable) {
            int bgColor = ((ColorDrawable) backgroundDrawable).getColor();
            paint.setColor(bgColor);
            setBackgroundDrawable(null);
        }
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
        // The circle is drawn before super.onDraw so the text lands on top of it.
        super.onDraw(canvas);
    }
}
