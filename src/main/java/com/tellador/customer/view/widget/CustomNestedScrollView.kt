/*
 * A NestedScrollView that records the raw screen Y of the latest ACTION_DOWN in lastDownY before
 * normal dispatch. Scrolling itself is unchanged.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    var lastDownY = 0F
    private fun MotionEvent.readRawY(): Float {
        // getRawY with a pointer index exists only from API 29. Older versions fall back to rawY,
        // and both give the first pointer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getRawY(0)
        }
        return rawY
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastDownY = ev.readRawY()
        }
        return super.dispatchTouchEvent(ev)
    }
}
