/*
 * A View that fills a white triangle with its apex at top center and its base along the bottom
 * edge. onMeasure falls back to 60×60 px when both dimensions are wrap-content and otherwise uses
 * the spec sizes.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TriangleView extends View {

    private Paint paint;

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        //设置路径转弯模式为：圆弧
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //初始化角标宽高
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Path path = new Path();
        // Integer division puts the apex at width/2, so for an odd width of 61 it sits at x=30.
        path.moveTo(width / 2, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // Only when both modes are AT_MOST; if just one axis is wrap-content, the spec size is
            // used for both.
            setMeasuredDimension(60, 60);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }
}
