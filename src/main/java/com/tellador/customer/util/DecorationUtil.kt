/*
 * Builds a RecyclerView decoration that leaves a fixed gap after every item and paints a drawable
 * into it. The pixel size and the drawable are made once, when createDivider runs, and are shared
 * by every list the returned decoration is added to. Only the orientation is read again on every
 * layout and draw.
 */
package com.tellador.customer.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Item decorations the lists build in code. */
object DecorationUtil {
    /**
     * A gap of [dp] after every item, along the list's direction, filled with the drawable that
     * [style] makes of a plain shape (e.g. a transparent one for an empty gap).
     */
    fun createDivider(context: Context, dp: Int, style: Function<GradientDrawable, Drawable>): RecyclerView.ItemDecoration {
        // Converted with the given context's density; e.g. 8 dp at density 2.0 gives 16 px.
        val size = DensityUtils.dp2px(context, dp.toFloat())
        val divider = style.apply(GradientDrawable())
        return object : RecyclerView.ItemDecoration() {
            // Only a LinearLayoutManager, or a subclass of it such as GridLayoutManager, can
            // report horizontal; any other manager counts as vertical.
            private fun horizontal(parent: RecyclerView) =
                (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The gap sits on the right or bottom edge of every item, the last one included.
                if (horizontal(parent)) outRect.set(0, 0, size, 0) else outRect.set(0, 0, 0, size)
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    // The bounds fill exactly the gap that getItemOffsets reserved beside each
                    // attached child. onDraw paints before the items, so anything an item draws
                    // over the gap covers it.
                    if (horizontal(parent)) divider.setBounds(child.right, child.top, child.right + size, child.bottom)
                    else divider.setBounds(child.left, child.bottom, child.right, child.bottom + size)
                    divider.draw(c)
                }
            }
        }
    }
}
