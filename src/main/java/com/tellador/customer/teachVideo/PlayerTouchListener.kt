/*
 * Touch listener for the player view. It feeds every event to the gesture detector and tracks in a
 * shared flag whether a press is in progress.
 */
package com.tellador.customer.teachVideo

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.tellador.customer.exdatabinding.ItemScrollVideoListBaseBinding
import kotlin.jvm.internal.Ref

private class PlayerTouchListener(
    private val detector: GestureDetector,
    private val ref: Ref.BooleanRef,
    private val binding: ItemScrollVideoListBaseBinding
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        var flag = detector.onTouchEvent(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Mark the touch as down. When the player controller is disabled, the down event
                // is consumed so the later events of this gesture still reach this listener.
                ref.element = true
                if (!binding.playerView.useController) {
                    flag = true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Clear the flag on release; ACTION_CANCEL is not handled and leaves it set.
                if (ref.element) {
                    ref.element = false
                }
            }
        }
        return flag
    }
}
