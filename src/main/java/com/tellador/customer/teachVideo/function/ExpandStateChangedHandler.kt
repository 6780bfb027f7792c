/*
 * A callback that receives an expanded flag and shows the expand label when either that flag or
 * the text view's own expanded state is true.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.view.widget.EllipsizeEndTextView

internal class ExpandStateChangedHandler(
        private val binding: RecyclerviewItemSlightFlowsBinding,
        private val lessonNameTvExt: EllipsizeEndTextView
) : Function1<Boolean, Unit> {
    override operator fun invoke(expanded: Boolean) {
        // Example: expanded=false with the view collapsed gives GONE, and any true input gives
        // VISIBLE.
        binding.expandDescLayout.visibility = if (expanded.not() && lessonNameTvExt.isExpanded.not()) View.GONE else View.VISIBLE
    }
}
