/*
 * Shrinks the fragment's bottom layout to the space left beside two measured side views, once both
 * measurements have been counted.
 */
package com.tellador.customer.view.fragment

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.math.max

class WidthAdjustAction(
    private val checker: AtomicInteger,
    private val maxWidth: Ref.IntRef,
    private val width1: Ref.IntRef,
    private val width2: Ref.IntRef,
    private val fragment: ConvenienceStoresFragment
) : (() -> Unit) {
    override fun invoke() {
        // 两侧宽度都测量完成后才调整
        if (checker.get() == 2) {
            // For example, maxWidth 1000 with widths 120 and 90 leaves 1000 - 2*120 = 760,
            // reserving the wider side's width on both ends.
            maxWidth.element -= max(width1.element, width2.element) * 2
            val mBottomLayout = fragment.getBottomLayout()
            if (mBottomLayout != null) {
                val layout = mBottomLayout.layoutParams
                layout.width = maxWidth.element
                fragment.locationTextView?.let { it.isSelected = true }
                mBottomLayout.layoutParams = layout
            }
        }
    }
}
