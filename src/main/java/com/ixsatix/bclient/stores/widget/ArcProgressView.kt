/*
 * Draws a progress indicator: a rounded panel filling the view, a thin ring centred in a 50dp
 * square, and a filled wedge over that square that opens clockwise from twelve o'clock as percent
 * grows. setPercent stores the value and schedules a redraw. onDraw rebuilds every shape from the
 * current size and percent, reusing one RectF and restyling backgroundPaint between the panel and
 * the ring.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

class ArcProgressView @JvmOverloads constructor(context: Context,attr:AttributeSet?=null,defStyleAttr:Int=0):View(context,attr,defStyleAttr){
    private val backgroundPaint:Paint
    private val clearPaint:Paint
    private val progressPaint:Paint
    private val arcBounds:RectF
    private var percent:Int=0

    /**
     * Expected range is 0 to 100: 25 sweeps 90 degrees and 100 a full circle. postInvalidate lets
     * callers on any thread trigger the redraw.
     */
    fun setPercent(percent:Int){
        this.percent=percent
        postInvalidate()
    }

    init {
        setWillNotDraw(false)
        backgroundPaint= Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        backgroundPaint.style= Paint.Style.STROKE
        backgroundPaint.strokeWidth=DensityUtil.toPx(4f).toFloat()
        backgroundPaint.color=Color.parseColor("#00000000")
        clearPaint= Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            style= Paint.Style.FILL
            color= Color.TRANSPARENT
            xfermode=PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        progressPaint= Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        progressPaint.style= Paint.Style.FILL
        progressPaint.xfermode=PorterDuffXfermode(PorterDuff.Mode.SRC)
        progressPaint.color=Color.parseColor("#2ffafafa")
        arcBounds=RectF()
        setLayerType(View.LAYER_TYPE_SOFTWARE,null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width=width
        val height=height
        val arcWidth=DensityUtil.toPx(50f)
        val arcHeight=DensityUtil.toPx(50f)
        // Centres the square: if 50dp converts to 150px in a 200px-wide view, left is 25.
        val left=(width-arcWidth)*0.5f
        val top=(height-arcHeight)*0.5f

        backgroundPaint.style= Paint.Style.FILL
        backgroundPaint.color=Color.parseColor("#ad000000")
        val rad=DensityUtil.toPx(8f).toFloat()
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            canvas.drawRoundRect(0f,0f,width.toFloat(),height.toFloat(),rad,rad,backgroundPaint)
        }else{
            arcBounds.set(0f,0f,width.toFloat(),height.toFloat())
            canvas.drawRoundRect(arcBounds,rad,rad,backgroundPaint)
        }
        arcBounds.set(left,top,left+arcWidth,top+arcHeight)
        // Inset by half the 4dp stroke width, so the outer edge of the ring's stroke lands on the
        // edge of the square.
        arcBounds.inset(DensityUtil.toPx(4f)*0.5f,DensityUtil.toPx(4f)*0.5f)
        backgroundPaint.style= Paint.Style.STROKE
        backgroundPaint.color=Color.parseColor("#1a000000")
        canvas.drawArc(arcBounds,0f,360f,false,backgroundPaint)
        // Reset to the full square, so the wedge's radius reaches the outer edge of the ring.
        arcBounds.set(left,top,left+arcWidth,top+arcHeight)
        canvas.drawArc(arcBounds,-90f,percent*3.6f,true,progressPaint)//畫個扇逐漸展開
    }
}
