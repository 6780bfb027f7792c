/*
 * A GestureDetector listener that also installs itself as the view's touch listener. Only the
 * double tap is handled here; every other touch is forwarded to the view's own touch handling.
 */
package com.tellador.customer.teachVideo.common

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Runs [onDoubleTap] when the view it is attached to is tapped twice; the result says whether the
 * double tap was used. Single taps and other touches go on to the view as before.
 */
class VideoDoubleTapListener(private val onDoubleTap: () -> Boolean) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning false makes the detector report a plain down as unhandled, so the view gets the
     * chance to take it.
     */
    override fun onDown(e: MotionEvent): Boolean = false

    override fun onDoubleTap(e: MotionEvent): Boolean = onDoubleTap.invoke()

    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View) {
        // One detector per attach, bound to this listener; it keeps the timing state that
        // recognises the second tap.
        val detector = GestureDetector(view.context, this)
        // The down is also taken when the view does not want it, so the detector sees the rest of
        // the gesture.
        view.setOnTouchListener { v, event ->
            detector.onTouchEvent(event) || v.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
        }
    }
}
