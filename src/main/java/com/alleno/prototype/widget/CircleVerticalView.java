/*
 * Draws a column of light grey dots spaced evenly down from the top, in a view one dot wide whose
 * height comes from the parent's measure spec.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alleno.txutils.util.DisplayUtils;

public class CircleVerticalView extends View {
    /**
     * Radius and spacing start as dp values and are replaced with pixel values in initView, so
     * they hold pixels from then on.
     */
    private int radius = 8;
    private int spacing = 35;
    private Paint paint;

    public CircleVerticalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        radius = DisplayUtils.dpToPx(getContext(), radius);
        spacing = DisplayUtils.dpToPx(getContext(), spacing);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#e6e6e6"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int canvasHeight = canvas.getHeight();
        // Stack circles downwards until the next one would overflow the canvas
        for (int i = radius, flag = radius; flag + radius <= canvasHeight; flag += radius*2 + spacing){
            canvas.drawCircle(i, flag, radius, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The size from super.onMeasure is replaced: the width is the diameter and the height is
        // the spec size whatever its mode.
        int viewWidth = radius * 2;
        setMeasuredDimension(viewWidth ,viewHeight);
    }
}
