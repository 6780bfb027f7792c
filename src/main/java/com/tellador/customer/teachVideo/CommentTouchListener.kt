/*
 * Gesture callbacks that decide whether the comment RecyclerView or its parent gets a drag. On
 * touch down the parent is told not to intercept. Horizontal drags, and vertical drags the list
 * cannot scroll any further, are handed back to the parent.
 */
package com.tellador.customer.teachVideo

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class CommentTouchListener(private val recyclerView: RecyclerView) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * A vertical move of 10 pixels or less per event changes nothing.
     */
    private val scrollThreshold = 10

    override fun onDown(e: MotionEvent): Boolean {
        // 取消竖直滚动的拦截
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        return super.onDown(e)
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent?,
        distanceX: Float, distanceY: Float
    ): Boolean {
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            recyclerView.parent.requestDisallowInterceptTouchEvent(false)
        } else if (Math.abs(distanceY) > scrollThreshold) {
            // The sign of distanceY picks the direction to check; at that edge of the list the
            // parent may intercept.
            if (recyclerView.canScrollVertically(distanceY.toInt())) {
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                recyclerView.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
