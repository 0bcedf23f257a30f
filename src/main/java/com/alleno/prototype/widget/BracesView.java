/*
 * Draws part of a bracket outline as line segments over a TextView's text, with the shape picked
 * by a string code and the line colour changeable at runtime.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class BracesView extends TextView {
    private Paint paint;
    /**
     * Shape code read by onDraw: "1" draws the right edge from one third of the height down plus a
     * horizontal line at that third, "2" draws the right edge inset 5px at top and bottom, and "3"
     * draws the right edge down to two thirds plus a horizontal line there; any other value,
     * including the default "0", draws only the text.
     */
    private String comb = "0";

    public BracesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BracesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The stroke width doubles as the inset, so each line sits that many pixels in from the
        // edges.
        float padding = paint.getStrokeWidth();
        switch (comb) {
            case "1":
                // height / 3 is integer division, so a 100px tall view puts the line at y=33.
                canvas.drawLine(width - padding, height / 3, width - padding, height - padding, paint);
                canvas.drawLine(padding, height / 3, width - padding, height / 3, paint);
                break;
            case "2":
                canvas.drawLine(width - padding, padding + 5, width - padding, height - padding - 5, paint);
                break;
            case "3":
                canvas.drawLine(width - padding, padding, width - padding, height / 3 * 2, paint);
                canvas.drawLine(padding, height / 3 * 2, width - padding, height / 3 * 2, paint);
                break;

        }
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Unlike setColor, this does not call invalidate, so the new shape appears only on the next
     * redraw.
     */
    public void setComb(String comb) {
        this.comb = comb;
    }
}
