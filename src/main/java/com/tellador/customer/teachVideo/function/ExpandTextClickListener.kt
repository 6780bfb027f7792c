/*
 * Toggles an EllipsizeEndTextView between expanded and collapsed on each click, reading its
 * current isExpanded state to pick the direction.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.view.widget.EllipsizeEndTextView

internal class ExpandTextClickListener(
        private val textView:EllipsizeEndTextView)
:View.OnClickListener{
    override fun onClick(v: View?) {
        if (textView.isExpanded) {
            textView.collapse()
        } else {
            textView.expand()
        }
    }
}
