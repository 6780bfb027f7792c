/*
 * Installs a touch listener that feeds every event to a GestureDetector and reports double taps
 * through the callback.
 */
package com.tellador.customer.teachVideo.common

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Runs [onDoubleTap] when the view it is attached to is tapped twice; its result says whether the
 * double tap was handled. Other touches are left to the view.
 */
class DoubleTapDetector(private val onDoubleTap: () -> Boolean) {

    @SuppressLint("ClickableViewAccessibility")
    fun attachTo(view: View) {
        val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning false here still lets the detector track taps, because the listener hands
            // it every event.
            override fun onDown(e: MotionEvent): Boolean = false

            override fun onDoubleTap(e: MotionEvent): Boolean = this@DoubleTapDetector.onDoubleTap()
        })
        view.setOnTouchListener { v, event ->
            when {
                detector.onTouchEvent(event) -> true
                // On the second DOWN the detector calls onDoubleTap, and a true result keeps that
                // DOWN from the view. Any other DOWN is passed to the view and claimed with true,
                // so the view keeps getting the gesture. Later events return false and reach the
                // view's own handling.
                event.actionMasked == MotionEvent.ACTION_DOWN -> {
                    v.onTouchEvent(event)
                    true
                }
                else -> false
            }
        }
    }
}
