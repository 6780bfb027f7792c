/*
 * Toggles the description text between expanded and collapsed on click and updates the label to
 * match, so after each click the label names the action the next click will perform.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.view.widget.EllipsizeEndTextView

internal class ExpandTextLabelClickListener(
        private val textView:EllipsizeEndTextView,
        private val binding:RecyclerviewItemSlightFlowsBinding
)
    :View.OnClickListener{
    override fun onClick(v: View?) {
        if (textView.isExpanded) {
            textView.collapse()
            // "展开" means expand and "收起" means collapse.
            binding.expandDescLayout.text = "展开"
        } else {
            textView.expand()
            binding.expandDescLayout.text = "收起"
        }
    }
}
