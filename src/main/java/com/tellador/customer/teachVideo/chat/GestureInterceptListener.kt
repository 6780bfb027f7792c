/*
 * Lets a gesture detector decide interception: whenever it reports a handled gesture, the
 * RecyclerView takes that touch stream away from its item views.
 */
package com.tellador.customer.teachVideo.chat

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

private class GestureInterceptListener(
    private val detector: GestureDetector
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return detector.onTouchEvent(e)
    }
}
