package com.tellador.customer.view.widget.loadlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Root of a BaseFragment: holds the fragment's own layout, its [successView].
 */
class LoadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var successView: View
        private set

    /** Shows view as the content, in place of the one shown before. */
    fun setContentView(view: View) {
        if (this::successView.isInitialized) removeView(successView)
        successView = view
        addView(view)
    }
}
