/*
 * Lets a caller veto pull-to-refresh interception per touch event, leaving the event to child
 * views when the callback returns true.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 支持额外判断的拦截事件的SwipeRefreshLayout
 */
class CustomSwipeRefreshLayout(context: Context, attributeSet: AttributeSet?) :
    SwipeRefreshLayout(context, attributeSet) {
    //回调返回true时不拦截该事件
    var interceptTouchEventCallback: ((MotionEvent) -> Boolean)? = null
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A null callback is not equal to true, so without one the layout behaves like the stock
        // class.
        if (interceptTouchEventCallback?.invoke(ev) == true) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

}
