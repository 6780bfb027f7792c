/*
 * Feeds touches on the side letter index into SmContactFragment. lastX and lastY are shared Ref
 * holders, so any other code holding them sees the latest position of the first pointer.
 */
package com.tellador.customer.teachVideo.chat

import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * 侧边字母栏的触摸监听器，用于处理侧边字母索引交互。
 *
 * 交互表现：
 * - ACTION_DOWN：显示 `selectLetterTv`，并按触摸位置处理；
 * - ACTION_MOVE：按触摸位置处理；
 * - ACTION_UP / CANCEL：隐藏 `selectLetterTv`，取消选中。
 *
 * 注意：
 * 该监听器不拦截事件，始终返回 false。
 */
internal class LetterTouchListener(
    val lastX: Ref.FloatRef,
    val lastY: Ref.FloatRef,
    val fragment: SmContactFragment
) : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * Because this always returns false, onTouchEvent is never called, so all the work happens
     * here. MOVE events keep arriving because the listener never claims the gesture.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // 坐标更新
        lastX.element = e.getX(0)
        lastY.element = e.getY(0)
        // actionMasked strips the pointer index, so secondary-pointer DOWN and UP events match no
        // branch.
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                fragment.binding.selectLetterTv.isVisible = true
                fragment.handleTouch(rv, lastX.element, lastY.element)
            }

            MotionEvent.ACTION_MOVE -> {
                fragment.handleTouch(rv, lastX.element, lastY.element)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fragment.binding.selectLetterTv.isVisible = false
                fragment.setItemSelected(fragment.selectedPosition, false)
            }
        }
        return false
    }
}
