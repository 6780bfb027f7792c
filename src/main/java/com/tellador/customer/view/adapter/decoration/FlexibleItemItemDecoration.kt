package com.tellador.customer.view.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Divider decoration for RecyclerView lists that can skip the last divider, draw dividers above
 * items instead of below, and account for a header row.
 */
class FlexibleItemItemDecoration(context: Context, orientation:Int): RecyclerView.ItemDecoration() {
    private var drawAtTop = false

    private var orientation = 0
    private var hasHeader = false

    private var showLastDivider = true
    private var showFirstDivider = false
    private var showInnerDivider = true

    private val bounds  by lazy {
        Rect()
    }

    private var divider: Drawable? = null

    /**
     * Sets the [Drawable] for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setOrientation(orientation: Int) {
        // Only HORIZONTAL (0) or VERTICAL (1) is accepted; any other value throws
        // IllegalArgumentException.
        require(!(orientation != HORIZONTAL && orientation != VERTICAL)) { "Invalid orientation. It should be either HORIZONTAL or VERTICAL" }
        this.orientation = orientation
    }

    /**
     * Creates a divider [RecyclerView.ItemDecoration].
     *
     * @param context     Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be `HORIZONTAL` or `VERTICAL`.
     */
    init {
        val a =
            context.obtainStyledAttributes(ATTRS)
        // The default divider comes from the theme's listDivider; while it stays null, no space is
        // reserved and nothing is drawn.
        divider = a.getDrawable(0)
        if (divider == null) {
            Log.w(
                "DividerItem",
                "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()"
            )
        }
        // The typed array must be recycled once the drawable has been read.
        a.recycle()
        setOrientation(orientation)
    }

    /**
     * 是否显示分隔线
     * Sets whether the last divider should be shown.
     *
     * @param showLastDivider True to show the last divider, false otherwise.
     */
    fun setShowLastDivider(showLastDivider: Boolean) {
        this.showLastDivider = showLastDivider
    }

    /**
     * 是否在顶部(指的是竖向分割线，在上方，相对于Item而言)
     * Sets whether the divider is drawn above the item.
     *
     * @param drawAtTop True to draw the divider above the item, false to draw it below.
     */
    /** Whether the first item also gets a divider above it (dividers drawn below items). */
    fun setShowFirstDivider(showFirstDivider: Boolean) {
        this.showFirstDivider = showFirstDivider
    }

    /** Whether the items between the first and the last are divided. */
    fun setShowInnerDivider(showInnerDivider: Boolean) {
        this.showInnerDivider = showInnerDivider
    }

    fun setDrawAtTop(drawAtTop: Boolean) {
        this.drawAtTop = drawAtTop
    }

    /**
     * 是否有头布局的判断
     * Sets whether the list has a header.
     *
     * @param hasHeader if has header
     */
    fun setHasHeader(hasHeader: Boolean) {
        this.hasHeader = hasHeader
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // The adapter position is compared with the total item count, so position + 1 == itemCount
        // marks the last item, header included.
        val position = (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
        if (hasHeader && !showLastDivider && position + 1 == state.itemCount) {
            //有头布局时候多一个，所以计算是否最后一个的时候需要+1
            //如果是最后一个item，而且不显示最后一个的divider
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == VERTICAL) {
            if (drawAtTop) {//顶部
                // When dividers sit above items, the last item also needs room below so a closing
                // divider fits under it.
                if (hasHeader && showLastDivider && position + 1 == state.itemCount) {
                    //有头布局的时候，底部需要显示divider,需要在底部也有一个占位
                    outRect.set(0, divider!!.intrinsicHeight, 0, divider!!.intrinsicHeight)
                } else {
                    outRect.set(0, divider!!.intrinsicHeight, 0, 0)
                }
            } else {//底部
                val below = if (showInnerDivider || position + 1 == state.itemCount) divider!!.intrinsicHeight else 0
                val above = if (showFirstDivider && position == 0) divider!!.intrinsicHeight else 0
                outRect.set(0, above, 0, below)
            }
        } else {
            // Horizontal lists reserve the divider width on the right of each item.
            outRect.set(0, 0, divider!!.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }
        if (orientation == VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int

        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            // This checks the last attached child, not the last adapter item. Only dividers drawn
            // below an item are skipped; a top divider on the last child is still drawn.
            if (!showLastDivider && !drawAtTop && i == parent.childCount - 1) {
                //如果是上方显示，虽然是最后一个，但是也是需要处理
                break
            }
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val top: Int
            val bottom: Int
            if (drawAtTop) {
                // Translation is applied so dividers move with animated items, e.g. bounds.top 100
                // and translationY 4 give a divider from 96 to 96 + height.
                val offset = bounds.top - child.translationY.roundToInt()
                top = offset
                bottom = top + divider!!.intrinsicHeight
            } else {
                // With bounds.bottom 200, translationY 0 and a 2px divider, the divider covers 198
                // to 200, inside the space reserved in getItemOffsets.
                val offset = bounds.bottom + child.translationY.roundToInt()
                top = offset - divider!!.intrinsicHeight
                bottom = offset
            }
            if (!drawAtTop && !showInnerDivider && parent.getChildAdapterPosition(child) + 1 != (parent.adapter?.itemCount ?: 0)) {
                continue
            }
            if (!drawAtTop && showFirstDivider && parent.getChildAdapterPosition(child) == 0) {
                val firstTop = bounds.top + child.translationY.roundToInt()
                divider!!.setBounds(left, firstTop, right, firstTop + divider!!.intrinsicHeight)
                divider!!.draw(canvas)
            }
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int

        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        for (i in 0 until parent.childCount) {
            // In horizontal lists the last attached child never gets a divider when
            // showLastDivider is false.
            if (!showLastDivider && i == parent.childCount - 1) {
                break
            }
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The divider sits inside the right offset, e.g. bounds.right 300 and width 2 give 298
            // to 300, shifted by translationX.
            val offset = bounds.right + child.translationX.roundToInt()
            divider!!.setBounds(offset - divider!!.intrinsicWidth, top, offset, bottom)
            divider!!.draw(canvas)
        }
        canvas.restore()
    }

    companion object {
        private const val HORIZONTAL = 0
        private const val VERTICAL = 1
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
