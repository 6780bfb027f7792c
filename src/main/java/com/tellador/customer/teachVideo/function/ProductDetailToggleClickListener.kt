/*
 * Shows or hides the product detail section on click and relabels the toggle button to match.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding

internal class ProductDetailToggleClickListener(
        private val binding: RecyclerviewItemSlightFlowsBinding
)
    :View.OnClickListener{
    override fun onClick(v: View?) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden. In that case the
        // click shows the section and sets the label to "收起".
        val show = binding.productDetailContentCL.visibility != View.VISIBLE
        binding.productDetailContentCL.visibility = if (show) View.VISIBLE else View.GONE
        binding.expandProductDetailBtn.text = if (show) "收起" else "展开"
    }
}
