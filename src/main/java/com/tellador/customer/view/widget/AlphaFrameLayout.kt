/*
 * A FrameLayout that passes every setAlpha call on to an optional callback once the superclass has
 * applied the value.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AlphaFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var alphaChangeListener: ((Float) -> Unit)? = null

    /**
     * 透明度改变时回调
     */
    var alphaChange: ((Float) -> Unit)?
        get() = alphaChangeListener
        set(value) {
            alphaChangeListener = value
        }

    override fun onSetAlpha(alpha: Int): Boolean {
        return super.onSetAlpha(alpha)
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // Runs after super, so the listener sees the view already at the new alpha. It also fires
        // when the same value is set again.
        alphaChangeListener?.invoke(alpha)
    }
}
