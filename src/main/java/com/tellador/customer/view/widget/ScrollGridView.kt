package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView as tall as all its rows, for a grid inside a scrolling parent.
 */
class ScrollGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.gridViewStyle
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
