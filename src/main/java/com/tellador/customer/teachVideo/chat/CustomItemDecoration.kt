/*
 * Draws horizontal dividers under RecyclerView rows, choosing a group or a normal divider by
 * comparing the GroupNameProvider's name for a row with the name for the next position.
 * getItemOffsets reserves that divider's height below the row, and onDraw paints a rectangle of
 * the same height into the bottom of the row's decorated bounds, so both read the same height
 * fields. The Builder creates the decoration in setGroupListener and then writes its private
 * fields directly.
 */
package com.tellador.customer.teachVideo.chat

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import listener.GroupNameProvider

class CustomItemDecoration : RecyclerView.ItemDecoration {
    private var startInset = 0
    private var endInset = 0
    private var groupHeight = 0
    private var groupColor = 0
    private var normalColor = 0
    private var normalHeight = 0
    private lateinit var drawPaint: Paint
    private val bounds = Rect()

    private var groupListener: GroupNameProvider? = null

    constructor(groupListener: GroupNameProvider) {
        this.groupListener = groupListener
        initPaint()
    }

    constructor() {
        initPaint()
    }

    /**
     * Defaults the group divider to 1dp with color 0; build() copies whatever groupColor the
     * Builder set into the paint afterwards.
     */
    fun initPaint() {
        groupHeight = ResourceHelper.dpToPx(1f)
        this.groupColor = 0
        drawPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        drawPaint.color = groupColor
        drawPaint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        // Without a provider no offset is reserved. Example with names A, A, B at positions 0 to
        // 2: position 0 matches the next name and gets groupHeight, and position 1 differs and
        // gets normalHeight.
        groupListener?.run {
            val name = groupListener?.getGroupName(pos)
            val nextName = groupListener?.getGroupName(pos + 1)
            if (name != nextName) {
                // Kotlin's indexed set on Rect calls set(left, top, right, bottom), so only the
                // bottom offset is nonzero.
                outRect[0, 0, 0] = normalHeight
            } else {
                outRect[0, 0, 0] = groupHeight
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()

        var left: Int
        var right: Int
        var top: Int
        // With clipToPadding the dividers span only the padded width and are clipped to it; save
        // and restore keep that clip from affecting later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        // Stops at childCount - 2, so the last attached child gets no divider drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            var isCenter = false
            val pos = parent.getChildAdapterPosition(child)
            // With no provider both names are null and equal, so every row takes the inset group
            // divider.
            val name = groupListener?.getGroupName(pos)
            val nextName = groupListener?.getGroupName(pos + 1)
            // Within a group the divider is inset; between groups it spans the full width
            if (name == nextName) {
                top = bounds.bottom - groupHeight
                isCenter = true
            } else {
                top = bounds.bottom - normalHeight
            }

            val bottom = bounds.bottom
            if (isCenter) {
                drawPaint.color = groupColor
                c.drawRect(left.toFloat() + startInset, top.toFloat(), right.toFloat() - endInset, bottom.toFloat(), drawPaint)
            } else {
                drawPaint.color = normalColor
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), drawPaint)
            }
        }

        c.restore()
    }

    /**
     * setGroupListener must be called before any other setter or build(), because it is the only
     * place that assigns the lateinit decoration.
     */
    class Builder {
        private lateinit var decoration: CustomItemDecoration
        fun build(): CustomItemDecoration {
            decoration.drawPaint.color = decoration.groupColor
            return decoration
        }

        fun setGroupColor(@ColorInt color: Int): Builder {
            decoration.groupColor = color
            return this
        }

        fun setGroupHeight(height: Int): Builder {
            decoration.groupHeight = height
            return this
        }

        fun setNormalColor(@ColorInt color: Int): Builder {
            decoration.normalColor = color
            return this
        }

        fun setNormalHeight(height: Int): Builder {
            decoration.normalHeight = height
            return this
        }

        fun setGroupListener(groupListener: GroupNameProvider): Builder {
            decoration = CustomItemDecoration(groupListener)
            return this
        }

        fun setStartInset(inset: Int): Builder {
            // Non-positive insets are ignored, keeping the previous value, which starts at 0.
            if (inset <= 0) {
                return this
            }
            decoration.startInset = inset
            return this
        }

        fun setEndInset(inset: Int): Builder {
            if (inset <= 0) {
                return this
            }
            decoration.endInset = inset
            return this
        }

    }
}
