/*
 * Feeds every touch reaching the RecyclerView to a gesture detector only to observe it; returning
 * false leaves the list's own scrolling and item handling intact.
 */
package com.tellador.customer.teachVideo

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class ConflictScrollTouchListener(private val detector: GestureDetector) :
    RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        return false
    }
}
