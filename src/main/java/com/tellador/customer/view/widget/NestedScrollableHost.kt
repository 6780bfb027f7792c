package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

/**
 * Wraps a horizontally scrolling child inside a pager: while the child can still scroll the way
 * the finger moves sideways, the pager above does not take the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun hasPagerParent(): Boolean {
        var v = parent
        while (v is View) {
            if (v is ViewPager || v is ViewPager2) return true
            v = v.parent
        }
        return false
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = child
        if (child != null && hasPagerParent()) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - startX
                    val dy = e.y - startY
                    if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                        val sideways = dx.absoluteValue > dy.absoluteValue
                        // The child keeps a sideways move only while it can scroll that way.
                        val keep = sideways && child.canScrollHorizontally(if (dx > 0) -1 else 1)
                        parent.requestDisallowInterceptTouchEvent(keep)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
