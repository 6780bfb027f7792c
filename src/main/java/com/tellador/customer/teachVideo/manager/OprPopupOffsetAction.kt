/*
 * Recomputes the popup's horizontal offset from the view model's widths and re-shows the popup at
 * the anchor when that offset changes.
 */
package com.tellador.customer.teachVideo.manager

import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * The type argument is ignored: only the widths, the visibility and the offset are used.
 */
class OprPopupOffsetAction(private val viewModel : PopWindowViewModel<*>) : () -> Unit {
    override fun invoke() {
        // Moves the popup left by its own width, then right by the anchor's width, minus a 7dp
        // margin. For example, content 300px, anchor 100px, margin 21px gives -221. A missing
        // anchor counts as 0 width.
        val nextOffset = -viewModel.contentWidth + (viewModel.getAnchorView()?.measuredWidth
            ?: 0) - DensityUtil.dpToPx(7f)
        // Re-shows the popup only while it is visible and the offset changed, so repeated calls
        // with the same width do not redraw it.
        if (viewModel.isShowing() && viewModel.getXOffset() != nextOffset) {
            viewModel.setXOffset(nextOffset)
            viewModel.showAtAnchor()
        }
    }
}
