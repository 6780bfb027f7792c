/*
 * Measures a pinch. onPointerDown stores the distance between pointers 0 and 1 on each axis as a
 * baseline, and onPinchMove reports the current distance minus that baseline. Up or cancel clears
 * the gesture, so the next move takes a new baseline.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Follows a two-finger gesture on a view and reports, on each move, how far the fingers have
 * spread apart (or closed) on each axis since the gesture began.
 */
class PinchZoomHelper {

    interface MoveListener {
        fun onMove(moveDistanceX: Int, moveDistanceY: Int)
    }

    private var moveListener: MoveListener? = null
    private var startSpanX = 0f
    private var startSpanY = 0f
    private var pinching = false

    fun setMoveListener(listener: MoveListener?) {
        moveListener = listener
    }

    fun onPointerDown(v: View, event: MotionEvent) {
        if (event.pointerCount < 2) return
        startSpanX = abs(event.getX(0) - event.getX(1))
        startSpanY = abs(event.getY(0) - event.getY(1))
        pinching = true
    }

    fun onPinchMove(v: View, event: MotionEvent) {
        if (event.pointerCount < 2) return
        if (!pinching) {
            // A move with no baseline only sets one and reports nothing.
            onPointerDown(v, event)
            return
        }
        val spanX = abs(event.getX(0) - event.getX(1))
        val spanY = abs(event.getY(0) - event.getY(1))
        // Example: a 100 px baseline widening to 160 reports 60; closing to 70 reports -30.
        moveListener?.onMove((spanX - startSpanX).toInt(), (spanY - startSpanY).toInt())
    }

    fun onTouchUp(v: View, event: MotionEvent) {
        pinching = false
    }

    fun onTouchCancel(v: View, event: MotionEvent) {
        pinching = false
    }
}
