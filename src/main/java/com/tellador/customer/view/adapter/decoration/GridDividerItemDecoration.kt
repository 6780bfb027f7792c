package com.tellador.customer.view.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the cells of a grid: [horizontalSpacing] between columns, [verticalSpacing] between
 * rows, painted in [color] when it is not 0. With an item width set (or [useMeasuredWidth]) the
 * free width of each row is shared out evenly between the columns instead. [isHorizontal] gives
 * the direction of a list that is not a grid; with [parentScroll] the list scrolls inside its
 * parent, and the last row gets the bottom spacing so that a bar below it hides nothing.
 */
class GridDividerItemDecoration @JvmOverloads constructor(
    context: Context?,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val isHorizontal: Boolean,
    private val parentScroll: Boolean,
    color: Int = 0
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    private val painted = color != 0
    private var itemWidth = 0
    private var bottomSpacing = 0
    private var edgeSpacing = 0
    private var includeEdge = false
    var useMeasuredWidth = false

    fun setItemWidth(width: Int) {
        itemWidth = width
    }

    fun setBottomSpacing(spacing: Int) {
        bottomSpacing = spacing
    }

    fun setEdgeSpacing(spacing: Float) {
        edgeSpacing = spacing.toInt()
    }

    fun setIncludeEdge(include: Boolean) {
        includeEdge = include
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val lm = parent.layoutManager
        if (lm !is GridLayoutManager) {
            val horizontal = (lm as? LinearLayoutManager)?.orientation?.let { it == RecyclerView.HORIZONTAL } ?: isHorizontal
            if (position > 0) {
                if (horizontal) outRect.left = horizontalSpacing else outRect.top = verticalSpacing
            }
            if (parentScroll && position == count - 1 && !horizontal) outRect.bottom = bottomSpacing
            return
        }
        val span = lm.spanCount
        val column = lm.spanSizeLookup.getSpanIndex(position, span)
        var gap = horizontalSpacing
        val width = if (useMeasuredWidth && view.measuredWidth > 0) view.measuredWidth else itemWidth
        val parentWidth = parent.width - parent.paddingLeft - parent.paddingRight - 2 * edgeSpacing
        if (width > 0 && parentWidth > 0 && span > 1) {
            gap = ((parentWidth / span - width) * span / (span - 1)).coerceAtLeast(0)
        }
        if (includeEdge) {
            outRect.left = gap - column * gap / span
            outRect.right = (column + 1) * gap / span
        } else {
            outRect.left = column * gap / span
            outRect.right = gap - (column + 1) * gap / span
        }
        if (column == 0) outRect.left += edgeSpacing
        if (column == span - 1) outRect.right += edgeSpacing
        if (position >= span) outRect.top = verticalSpacing else if (includeEdge) outRect.top = verticalSpacing
        val lastRowStart = count - 1 - lm.spanSizeLookup.getSpanIndex(count - 1, span)
        if (position >= lastRowStart) {
            if (parentScroll) outRect.bottom = bottomSpacing else if (includeEdge) outRect.bottom = verticalSpacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!painted) return
        val lm = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val l = lm.getDecoratedLeft(child).toFloat()
            val t = lm.getDecoratedTop(child).toFloat()
            val r = lm.getDecoratedRight(child).toFloat()
            val b = lm.getDecoratedBottom(child).toFloat()
            c.drawRect(l, t, child.left.toFloat(), b, paint)
            c.drawRect(child.right.toFloat(), t, r, b, paint)
            c.drawRect(child.left.toFloat(), t, child.right.toFloat(), child.top.toFloat(), paint)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), b, paint)
        }
    }
}
