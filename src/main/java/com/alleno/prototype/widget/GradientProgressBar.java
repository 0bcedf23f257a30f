/*
 * Draws a horizontal budget bar: two captions on top, a rounded grey track, a gradient fill whose
 * length is the used share, and white tick marks with percent labels below. Sizes and colours come
 * from the GradientBarAttr styleable in the constructor, and init scales text size and bar height
 * to the screen. setProgress turns used and total amounts into the fill ratio and captions and
 * then triggers a redraw. onMeasure reserves height for two text rows, the bar and the padding.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import app.common.ViewMeasureUtils;

import com.alleno.prototype.R;

public class GradientProgressBar extends View {

    private Context context;
    /**
     * Six labels mark five equal segments. onDraw places the first and last at the bar ends and
     * the four inner ones under the ticks.
     */
    String[] labels = new String[]{"0", "20%", "40%", "60%", "80%", "100%"};
    private float ratio;
    /**
     * Above this ratio the fill and the right caption use highColors, otherwise lowColors; with
     * 0.6, a ratio of 0.7 picks the high pair.
     */
    private float threshold = 0.6f;
    private int[] gradientColors = new int[]{Color.GREEN, Color.parseColor("#fe751a"), Color.parseColor("#13be23"), Color.GREEN};
    private String usedText = "已用：62346";
    private String totalText = "总额：63280";
    private int[] highColors = new int[]{Color.parseColor("#ffdcac"), Color.parseColor("#fb6221")};
    private int[] lowColors = new int[]{Color.parseColor("#81dbfa"), Color.parseColor("#62c3f1")};
    private int barHeight;
    private Paint backgroundPaint;
    private Paint tickPaint;
    private Paint textPaint;
    private float textSize;
    private Paint valuePaint;

    int verticalPadding;
    int[] labelWidths;
    int tickWidth;
    int bgColor;
    Paint progressPaint;
    int textColor;
    private int maxWidth;

    public GradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientBarAttr);
        // Each getter reads by raw index, so each index must match that attribute's position in
        // the GradientBarAttr array. The defaults are in pixels.
        textSize = typedArray.getDimension(6, 28);
        tickWidth = (int) typedArray.getDimension(4, 3);
        barHeight = (int) typedArray.getDimension(3, 15);
        verticalPadding = (int) typedArray.getDimension(1, 20);
        bgColor = typedArray.getColor(0, Color.parseColor("#e8e8e8"));
        textColor = typedArray.getColor(5, Color.parseColor("#818181"));
        ratio = typedArray.getFloat(2, 0.95f);

        typedArray.recycle();

        init();
    }

    private void init() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The scale is the smaller of width/720 and height/1080. On a 1080x1920 screen that is
        // min(1.5, 1.78) = 1.5, so 28px text becomes 42px. Tick width and vertical padding are not
        // scaled.
        float widthRatio = metrics.widthPixels / 720f;
        float heightRatio = metrics.heightPixels / 1080f;
        float ratio = Math.min(widthRatio, heightRatio);
        textSize = Math.round(textSize * ratio);
        barHeight = Math.round(barHeight * ratio);
        // Setup the background paint object
        {
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(bgColor);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
            backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        // Setup the tick paint object
        {
            tickPaint = new Paint();
            tickPaint.setAntiAlias(true);
            tickPaint.setColor(Color.WHITE);
            tickPaint.setStyle(Paint.Style.FILL);
        }
        // Setup the text paint object
        {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
        }
        // Setup the value paint object
        {
            valuePaint = new Paint();
            valuePaint.setAntiAlias(true);
            valuePaint.setTextSize(textSize);
        }
        // Setup the progress paint object
        {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStrokeJoin(Paint.Join.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        // Set label measured widths
        labelWidths = new int[labels.length];
        for (int i = 0; i < labelWidths.length; i++) {
            labelWidths[i] = ViewMeasureUtils.measureTextWidth(textPaint, labels[i]);
        }

    }

    public void setProgress(int usedFloat, int floatTotal, boolean fixLump, String commonFloat) {

        // A floatTotal of 0 gives Infinity or NaN under float division instead of throwing. onDraw
        // clamps Infinity to 1, and its ratio > 0 test skips NaN.
        ratio = usedFloat * 1f / floatTotal;
        usedText = "总/预(元)：" + usedFloat + "/" + floatTotal;
        if (fixLump) {
            usedText += "  定额：" + commonFloat;
        }
        // 如果已用 > 预算, 显示超出  否则显示剩余
        if (usedFloat > floatTotal) {
            totalText = "超出" + (usedFloat - floatTotal) + "元";
        }else {
            totalText = "剩余" + (floatTotal - usedFloat) + "元";
        }
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // The bar's ends are also inset by half the first and fifth label widths, so maxWidth
        // equals the bar width.
        maxWidth = canvasWidth - labelWidths[0] / 2 - labelWidths[4] / 2;

        // Draw already used label
        canvas.drawText(usedText, 0, textPaint.getTextSize(), textPaint);

        // The right caption takes the second colour of the same pair the fill uses.
        int availableColor = ratio > threshold ? highColors[1] : lowColors[1];
        valuePaint.setColor(availableColor);
        // Draw availabel label
        canvas.drawText(totalText, canvasWidth - ViewMeasureUtils.measureTextWidth(textPaint, totalText), textPaint.getTextSize(), valuePaint);


        // Draw bar background
        int[] barRegion = new int[]{labelWidths[0] / 2, (int) textPaint.getTextSize() + verticalPadding, canvasWidth - labelWidths[4] / 2, barHeight + (int) textPaint.getTextSize() + verticalPadding};
        // The track starts below the first text row plus verticalPadding and is barHeight tall; a
        // corner radius of barHeight / 2 gives it round ends.
        RectF barRect = new RectF(barRegion[0], barRegion[1], barRegion[2], barRegion[3]);
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, backgroundPaint);

        if (ratio > 0) {
            // draw progress
            LinearGradient gradient;
            // r is the bar's height-to-width ratio, and raising a smaller ratio to r keeps the
            // fill at least barHeight wide so its round ends still fit. For a 15px bar 500px wide,
            // r = 0.03 and a 1% fill draws 15px. The clamped value is written back to the field
            // and stays until the next setProgress.
            float r = barRect.height() / barRect.width();
            if (ratio < r) {
                ratio = r;
            } else if (ratio > 1) {
                ratio = 1f;
            }

            // The gradient spans canvas x from 0 to the fill length, not from the bar's left edge,
            // and MIRROR tiling repeats it beyond that.
            gradient = new LinearGradient(0, 0, maxWidth * ratio, 0,
                    ratio > threshold ? highColors[0] : lowColors[0],
                    ratio > threshold ? highColors[1] : lowColors[1], Shader.TileMode.MIRROR);

            progressPaint.setShader(gradient);
            RectF progressRect = new RectF(barRegion[0], barRegion[1], barRect.left + barRect.width() * ratio, barRegion[3]);
            canvas.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, progressPaint);
        }

        // Draw Ticks
        int tempW = (maxWidth - (tickWidth * (labels.length - 2))) / 5;
        Rect r = new Rect(((int) barRect.left) + tempW, (int) barRect.top, (int) barRect.left + tempW + tickWidth, (int) barRect.bottom);
        // Four ticks are drawn, each one gap after the previous. Labels 1 to 4 are centred under
        // them by shifting left by half the difference between label width and tick width.
        for (int i = 0; i < labels.length - 2; i++) {
            canvas.drawRect(r, tickPaint);
            canvas.drawText(labels[i + 1], r.left - Math.abs(tickWidth - labelWidths[i + 1]) / 2, barRect.bottom + textPaint.getTextSize() + verticalPadding / 2, textPaint);
            r.left = r.right + tempW;
            r.right = r.left + tickWidth;
        }
        // draw left bound
        canvas.drawText(labels[0], 0, barRect.bottom + textPaint.getTextSize() + verticalPadding / 2, textPaint);

        // draw right bound
        canvas.drawText(labels[labels.length - 1], canvasWidth - labelWidths[5], barRect.bottom + textPaint.getTextSize() + verticalPadding / 2, textPaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Two text rows, the bar and two paddings; with text 42, bar 23 and padding 20 this gives
        // 84 + 23 + 40 = 147.
        int desiredHeight = (int) (barHeight + verticalPadding * 2 + textPaint.getTextSize() * 2);

        // Any AT_MOST mode, or an unspecified height, takes the full width and the desired height. Otherwise the view becomes
        // a square of the smaller side, so 600x200 gives 200x200.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, desiredHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, desiredHeight);
        } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(widthSize, desiredHeight);
        } else {
            setMeasuredDimension(Math.min(widthSize, heightSize), Math.min(widthSize, heightSize));
        }

    }
}
