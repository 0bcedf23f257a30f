/*
 * Draws a grid of rotated copies of one string over the view's area, as a watermark. Every
 * property setter calls updateMetrics, which turns the sp and dp values into pixels and loads them
 * into the shared Paint, and then redraws; changes to text or size also request a new layout.
 * onMeasure and onDraw both start from the bounding box of the rotated text. Measuring asks for
 * that box plus a 20% margin and the padding, while drawing fills the view with cells of that box
 * plus spacing, centred, with extra rows and columns past the edges.
 */
package com.alleno.txutils.widget.waterMark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.alleno.txutils.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/*
 * @desc 水印文本视图
 */
class WaterMarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val defTextColor = Color.parseColor("#1A3C6C")
    /**
     * Opacity is a percent of full alpha, so the default 10 gives (255 * 0.1).toInt() = 25.
     */
    val defTextOpacity = 10

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // Centre alignment puts the middle of the string at x = 0, so each copy turns about its
        // own centre point on the baseline.
        textAlign = Paint.Align.CENTER
    }

    // 文本内容
    var watermarkText: String = "Watermark"
        set(value) {
            field = value
            updateMetrics()
            requestLayout()
            invalidate()
        }

    // 文本颜色
    var watermarkColor: Int = defTextColor
        set(value) {
            field = value
            updateMetrics()
            invalidate()
        }

    // 透明度（0-100）
    var watermarkOpacity: Int = defTextOpacity
        set(value) {
            field = value
            updateMetrics()
            invalidate()
        }

    // 文字大小(sp)
    var textSizeSp: Float = 14f
        set(value) {
            field = value
            updateMetrics()
            requestLayout()
            invalidate()
        }

    // 水平间距(dp)
    var spacingXDp: Float = 30f
        set(value) {
            field = value
            updateMetrics()
            invalidate()
        }

    // 垂直间距(dp)
    var spacingYDp: Float = 40f
        set(value) {
            field = value
            updateMetrics()
            invalidate()
        }

    // 旋转角度(度)
    var angle: Float = -30f
        set(value) {
            // Kotlin's % keeps the sign, so 400 becomes 40 and -390 becomes -30.
            field = value % 360f
            updateMetrics()
            invalidate()
        }

    /**
     * onDraw reads only these pixel values and the paint, never the sp or dp properties.
     */
    private var textSizePx = 0f
    private var spacingXPx = 0f
    private var spacingYPx = 0f

    init {
        setupAttributes(attrs)
        updateMetrics()
    }

   private fun updateMetrics() {
       textSizePx = TypedValue.applyDimension(
           TypedValue.COMPLEX_UNIT_SP, textSizeSp, resources.displayMetrics
       )

       spacingXPx = TypedValue.applyDimension(
           TypedValue.COMPLEX_UNIT_DIP, spacingXDp, resources.displayMetrics
       )

       spacingYPx = TypedValue.applyDimension(
           TypedValue.COMPLEX_UNIT_DIP, spacingYDp, resources.displayMetrics
       )

       paint.textSize = textSizePx
       paint.color = watermarkColor
       // Setting color also resets alpha from the color, so the opacity is applied after it.
       paint.alpha = (255 * (watermarkOpacity / 100f)).toInt()
   }

    private fun setupAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        // Dimensions are read in pixels and divided by the size of one unit to store sp and dp; at
        // density 2, a textSize of 28px gives 14sp. Each assignment runs its setter, so
        // updateMetrics runs once per attribute.
        val pxPerSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, resources.displayMetrics)
        val pxPerDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        context.obtainStyledAttributes(attrs, R.styleable.WaterMarkView, 0, 0).apply {
            watermarkText = getString(R.styleable.WaterMarkView_watermarkText) ?: "Watermark"
            watermarkColor = getColor(R.styleable.WaterMarkView_watermarkColor, defTextColor)
            textSizeSp = getDimension(R.styleable.WaterMarkView_textSize, 14f * pxPerSp) / pxPerSp
            spacingXDp = getDimension(R.styleable.WaterMarkView_spacingX, 40f * pxPerDp) / pxPerDp
            spacingYDp = getDimension(R.styleable.WaterMarkView_spacingY, 40f * pxPerDp) / pxPerDp
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val textWidth = paint.measureText(watermarkText)

        // 计算旋转后的文本实际占用空间
        val radians = Math.toRadians(angle.toDouble())
        // Absolute values give the same box for +30 and -30 degrees.
        val cosAbs = abs(cos(radians))
        val sinAbs = abs(sin(radians))

        // For text 100px wide, a size of 20px and an angle of -30: width = 86.6 + 10 = 96.6 and
        // height = 50 + 17.3 = 67.3.
        val rotatedWidth = (textWidth * cosAbs + textSizePx * sinAbs).toFloat()
        val rotatedHeight = (textWidth * sinAbs + textSizePx * cosAbs).toFloat()

        // 计算平铺排列的单元尺寸
        val cellWidth = rotatedWidth + spacingXPx
        val cellHeight = rotatedHeight + spacingYPx

        // 计算需要绘制的水印数量
        val columnsCount = (viewWidth / cellWidth).toInt() + 2
        // The +2 adds copies past what fits. With a width of 300 and a cell of 126.6, that gives 2
        // + 2 = 4 columns.
        val rowsCount = (viewHeight / cellHeight).toInt() + 2

        // 计算起始偏移量（确保平铺居中）
        val startXOffset = (viewWidth - (columnsCount - 1) * cellWidth) / 2
        // With 4 columns, the offset is (300 - 3 * 126.6) / 2 = -39.9, so the grid overhangs both
        // edges by the same amount.
        val startYOffset = (viewHeight - (rowsCount - 1) * cellHeight) / 2

        // 绘制水印
        for (row in 0 until rowsCount) {
            for (col in 0 until columnsCount) {
                // 计算位置
                val x = col * cellWidth + startXOffset
                val y = row * cellHeight + startYOffset

                // 保存画布状态
                val checkpoint = canvas.save()

                // 移动画布到绘制位置
                canvas.translate(x, y)

                try {
                    // 旋转画布（使用配置的角度）
                    canvas.rotate(angle)

                    // 绘制文本
                    canvas.drawText(watermarkText, 0f, 0f, paint)
                } finally {
                    // 恢复画布状态
                    canvas.restoreToCount(checkpoint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = paint.measureText(watermarkText)
        val radians = Math.toRadians(angle.toDouble())

        // This is the same rotated box as in onDraw.
        val rotatedWidth = textWidth * abs(cos(radians)) + abs(textSizePx * sin(radians))
        val rotatedHeight = textWidth * abs(sin(radians)) + abs(textSizePx * cos(radians))

        // 96.6 * 1.2 = 115.9, giving 115 plus horizontal padding; resolveSize then caps this or
        // replaces it according to the parent's measure spec.
        val desiredWidth = (rotatedWidth * 1.2).toInt() + paddingLeft + paddingRight
        val desiredHeight = (rotatedHeight * 1.2).toInt() + paddingTop + paddingBottom

        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The row and column counts depend on the size, so the grid is redrawn.
        invalidate()
    }
}
