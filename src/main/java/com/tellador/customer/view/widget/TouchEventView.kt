/*
 * Reports a touch gesture to a listener as press, tap, release and vertical swipe callbacks.
 * Positions and timing are measured from the first pointer's down event. On down the view asks its
 * parent not to intercept, and on up or cancel it lets the parent intercept again, so the whole
 * gesture stays with this view.
 */
package com.tellador.customer.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

class TouchEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var touchDispatcher: TouchEventListener? = null

    /**
     * 滑动开始触发点
     */
    var downX = 0f
    var downY = 0f

    /**
     * 被认为用户开始滑动的阈值
     */
    var touchSlop = 20

    //按下的时间，用于判断是否为点击
    private var downTime = 0L

    init {
        // Replaces the default of 20 with the device's scaled touch slop in pixels.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun setTouchDispatcher(dispatcher: TouchEventListener?) {
        touchDispatcher = dispatcher
    }

    fun setParentDisallowIntercept(value: Boolean) {
        parent.requestDisallowInterceptTouchEvent(value)
    }

    /**
     * Events are only reported to the dispatcher; the event is always consumed so the whole gesture reaches this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_UP -> {
                val upY = event.getY(0)
                val upX = event.getX(0)
                // A tap needs both offsets within the slop and less than 500 ms; with a slop of
                // 24, down at (100,200) and up at (110,215) after 300 ms is a tap, while 600 ms or
                // a 30 px move is a release.
                if (Math.abs(upY - downY) <= touchSlop && Math.abs(upX - downX) <= touchSlop
                    && System.currentTimeMillis() - downTime < 500
                ) {
                    //如果是点击
                    touchDispatcher?.onTap()
                } else {
                    touchDispatcher?.onRelease()
                }
                setParentDisallowIntercept(false)
            }
            MotionEvent.ACTION_DOWN -> {
                setParentDisallowIntercept(true)
                downTime = System.currentTimeMillis()
                downX = event.getX(0)
                downY = event.getY(0)
                touchDispatcher?.onPress()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.getX(0)
                val moveY = event.getY(0)
                // Fires on every move event past the slop, so one swipe may report many times;
                // "up" means y decreased, since screen y grows downward.
                if (moveY - downY < -touchSlop) {
                    //上滑事件
                    touchDispatcher?.onSwipeUp()
                } else if (moveY - downY > touchSlop) {
                    touchDispatcher?.onSwipeDown()
                }

            }
            MotionEvent.ACTION_CANCEL -> {
                setParentDisallowIntercept(false)
                touchDispatcher?.onRelease()
            }
            else -> {
            }
        }
        super.onTouchEvent(event)
        return true
    }

    interface TouchEventListener {
        fun onPress()

        fun onRelease()

        fun onTap()

        fun onSwipeUp()

        fun onSwipeDown()

    }
}
