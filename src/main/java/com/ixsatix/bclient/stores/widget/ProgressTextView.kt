/*
 * Draws a circular progress indicator: a grey ring, a coloured arc from the 9 o'clock position, a
 * marker with a shadow drawable at the arc's end, and a centred percentage above a caption.
 * setProgress stores a value in degrees and invalidates; onDraw caches the measured size and runs
 * the four draw steps in a fixed order. Those steps share one Paint and rely on that order, so the
 * stroke width set by the ring step is still in place when the arc is drawn.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.res.ColorIds
import app.ui.res.DrawableIds
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.toPx
import com.ixsatix.bclient.stores.util.DimensionUtil
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class ProgressTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * Measured in degrees rather than percent: 180 fills half the ring and 360 fills all of it.
     */
    private var progress: Int = 0 // 当前进度
    /**
     * Ring and arc thickness in pixels; the ring, arc and marker are all inset by this plus
     * offset.
     */
    private var strokeWidth = DimensionUtil.dipToPx(AppContextHolder.getAppContext(), 6f)
    private var progressColor = Color.parseColor("#FFFF2B6D") // 进度条颜色
    private var backgroundColor = Color.parseColor("#ECECEC") // 背景颜色
    private val arcRect = RectF()
    private val shadowSize =
        DimensionUtil.dipToPxGlobal(9f)// 阴影大小

    private val textBounds = Rect()
    private lateinit var paint: Paint
    private lateinit var shadowPaint: Paint
    private var shadowDrawable: Drawable? = null
    private lateinit var textPaint: Paint

    private fun drawThumb(canvas: Canvas, startAngle: Int) {
        // Uses the same radius as the arc horizontally. At 0° the marker sits at the left edge (cx
        // − r, cy), and at 90° it sits at the top (cx, cy − r), matching where a clockwise sweep
        // from −180° ends.
        val ts = getCenter(true) - strokeWidth - getXOffset()
        val angle = startAngle * (PI / 180)
        val startX = (getCenter(true) - cos(angle) * ts).toFloat()
        val startY = (getCenter(false) - sin(angle) * ts).toFloat()
        val thumbWidth = DimensionUtil.dipToPx(context, 6f)
        val thumbRect = RectF(
            startX - thumbWidth, startY - thumbWidth,
            startX + thumbWidth, startY + thumbWidth
        )

        // Sets the shared paint to FILL, so drawProgressArc must set STROKE again on the next
        // frame.
        paint.color = Color.YELLOW
        paint.style = Paint.Style.FILL
        canvas.drawRect(thumbRect, paint)
        // 绘制阴影


        shadowDrawable?.setBounds(
            ((startX - shadowSize).toInt()),
            ((startY - shadowSize).toInt()),
            ((startX + shadowSize).toInt()),
            ((startY + shadowSize).toInt())
        )
        shadowDrawable?.draw(canvas)
    }

    private fun drawProgressArc(canvas: Canvas, startAngle: Int) {
        // Stroke width is not set here; the value comes from drawBackgroundCircle, which runs
        // first in onDraw.
        paint.style = Paint.Style.STROKE
        paint.color = progressColor
        paint.strokeCap = Paint.Cap.ROUND
        val i = strokeWidth + getXOffset()
        // The rect is inset by i on every side, so a non-square view draws an oval arc while the
        // ring stays a circle.
        arcRect[i, i, (viewWidth - i)] = (viewHeight - i)
        canvas.drawArc(arcRect, -180f, startAngle.toFloat(), false, paint)
    }

    private lateinit var fontMetrics: Paint.FontMetrics

    private fun drawBackgroundCircle(canvas: Canvas, backgroundColor: Int) {
        paint.color = backgroundColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // Uses the smaller horizontal or vertical radius so the ring fits inside the view.
        val radius = minOf(
            getCenter(true) - strokeWidth - getXOffset(),
            getCenter(false) - strokeWidth - getYOffset(),
        )
        canvas.drawCircle(
            getCenter(true), getCenter(false), radius, paint
        )
    }

    private fun drawPercentText(canvas: Canvas) {
        val angle = progress % 360f
        // A whole number of turns reads as 100% rather than 0%: 720 gives 100%, 180 gives 50%, and
        // 0 stays 0%. Negative progress keeps its sign through %, so −90 gives −25%.
        val progressAngle = if (progress > 0 && angle == 0f) 360f else angle
        val percent = ((progressAngle / 360f) * 100).toInt()
        textPaint.color = ColorIds.main_text_color.toColor()
        DimensionUtil.apply {
            textPaint.textSize = spToPx(25f)
            textPaint.isFakeBoldText = true
            val percentStr = "$percent%"
            textPaint.getTextBounds(percentStr, 0, percentStr.length, textBounds)
            textPaint.getFontMetrics(fontMetrics)
            // The ascent is negative, so the baseline falls |ascent| below the centre and the top
            // of the large digits lines up with the vertical centre.
            val baseline = viewHeight / 2f - fontMetrics.ascent

            canvas.drawText(
                percentStr, getCenter(true), baseline, textPaint
            )

            textPaint.color = Color.parseColor("#999999")
            textPaint.textSize = spToPx(14f)
            textPaint.isFakeBoldText = false
            // The caption sits above the percentage by the measured digit height plus 9dp;
            // textBounds still holds the 25sp measurement taken before the size change.
            canvas.drawText(
                "已清除", getCenter(true), (baseline - textBounds.height() - dipToPx(context, 9f)), textPaint
            )
        }
    }


    private fun getCenter(width: Boolean) = if (width) viewWidth / 2f else viewHeight / 2f
    private var offset = 0

    private fun getXOffset(): Int {
        return offset
    }

    private fun getYOffset(): Int {
        return offset
    }

    init {
        setWillNotDraw(false)
        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        shadowPaint.color = Color.parseColor("#FFFF2B6D")  // 设置阴影颜色
        shadowPaint.style = Paint.Style.FILL
        shadowDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_red_shadow_bg)


        textPaint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }


        // Extra inset added to the stroke width on both axes, so the ring and marker stay inside
        // the view bounds.
        offset = 6f.toPx()

        fontMetrics = Paint.FontMetrics()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Size is read on every draw instead of in onSizeChanged; nothing is drawn until both
        // dimensions are positive.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        if (measuredWidth > 0 && measuredHeight > 0) {
            // 绘制背景圆
            drawBackgroundCircle(canvas, backgroundColor)

            // 绘制进度条弧
            drawProgressArc(canvas, progress)

            // 绘制拖动条
            drawThumb(canvas, progress)

            // 绘制百分比文本
            drawPercentText(canvas)
        }
    }
}
