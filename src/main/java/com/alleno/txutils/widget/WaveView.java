/*
 * A view that draws a sine wave across its full width, filled either up to the top edge or down
 * past the bottom edge, and animates it by shifting the phase each frame. The amplitude is half
 * the view height and omega sets how many periods fit across the width. onDraw samples the curve
 * every 20 px, schedules the next frame, then advances phi by an amount scaled to the real time
 * since the previous frame, so the scroll speed holds when frames arrive late.
 */
package com.alleno.txutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alleno.txutils.R;

public class WaveView extends View {

    private int width = 0;
    private int height = 0;
    private final int sampleStep = 20; // 绘制采用间距
    private Paint paint;
    private final Path path = new Path();
    private int waveSpeed = -1; // 水纹移动速度
    private double omega;	// 角速度
    private double phi;		// 初相位

    private boolean fillMode = true;
    private long lastTime = 0; // 最后一次绘制的时间

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        readAttributes(ta);
        ta.recycle();
    }

    private void readAttributes(TypedArray ta) {
        int color = ta.getColor(R.styleable.WaveView_color, Color.parseColor("#3958AA"));
        // The default 1 fills the area above the curve; any other value fills below it.
        fillMode = ta.getInt(R.styleable.WaveView_fill_mode, 1) == 1;
        waveSpeed = ta.getInt(R.styleable.WaveView_wavespeed, -1);
        omega = ta.getFloat(R.styleable.WaveView_waveomega, 0.75f);
        // The attribute is in degrees added to -π/2: 0 starts the curve at the top edge (sin = -1
        // gives y = 0), while 90 starts it at mid-height.
        phi = -Math.PI / 2 + ta.getInt(R.styleable.WaveView_wavephi, 0) * Math.PI / 180;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private void advancePhase() {
        long now = System.currentTimeMillis();
        if (lastTime != 0) {
            // Every 50 ms adds waveSpeed degrees: the default -1 with a 100 ms gap lowers phi by
            // 2°, moving the wave toward larger x; the first frame only records the time.
            phi += waveSpeed * ((now - lastTime) / 50.0) * Math.PI / 180;
        }
        lastTime = now;

        // Wrapping by one full period keeps phi bounded without changing the sine values.
        if (phi > 2 * Math.PI) {
            phi -= 2 * Math.PI;
        } else if (phi < -2 * Math.PI) {
            phi += 2 * Math.PI;
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has stored a positive size.
        if (width <= 0 || height <= 0) {
            return;
        }
        path.reset();
        if (fillMode) {
            // In fill mode the path starts and ends at the top corners so the filled shape covers
            // the area above the curve; the other mode uses height + 1 to close just below the
            // bottom edge.
            path.moveTo(0, 0);
        } else {
            path.moveTo(0, this.height + 1);
        }

        double x;
        double y;
        for (int i = 0; i <= width; i += sampleStep) {
            // At i = width the angle is 2π·omega + phi, so the default omega 0.75 shows three
            // quarters of a period.
            x = i * 1.0f / this.width * 2.0f * Math.PI * omega + phi;
            y = this.height / 2.0 * Math.sin(x);
            path.lineTo(i, (float) y + this.height / 2.0f);
        }
        // The loop stops at the last multiple of 20, so width 250 ends at 240 and this adds the
        // exact point at 250.
        if (width % sampleStep != 0) {
            x = 2.0 * Math.PI * omega + phi;
            y = this.height / 2.0 * Math.sin(x);
            path.lineTo(width, (float) y + this.height / 2.0f);
        }

        if (fillMode) {
            path.lineTo(width, 0);
        } else {
            path.lineTo(width, this.height + 1);
        }
        canvas.drawPath(path, this.paint);
        this.postInvalidateDelayed(8); // 帧率, 1秒125帧
        // The phase moves after the frame is drawn, so each frame shows the phase computed at the
        // end of the previous one.
        advancePhase();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST takes the whole offered size; UNSPECIFIED keeps the previous value, starting at
        // 0, which makes onDraw skip drawing.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            width = size;
        }

        mode = MeasureSpec.getMode(heightMeasureSpec);
        size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            height = size;
        }

        setMeasuredDimension(width, height);
    }
}
