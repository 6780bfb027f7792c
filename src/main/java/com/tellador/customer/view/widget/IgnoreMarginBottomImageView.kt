/*
 * Image view that forces a zero bottom margin whenever layout params are assigned to it.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

class IgnoreMarginBottomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        (params as? ViewGroup.MarginLayoutParams)?.let {
            // Params without margins pass through unchanged; margin params are changed in place
            // before the parent gets them.
            it.bottomMargin = 0
        }
        super.setLayoutParams(params)
    }
}
