/*
 * Pushes a badge away from its anchor by half its own size plus fixed dp margins; a null drawable
 * is ignored.
 */
package com.tellador.customer.view.fragment

import com.google.android.material.badge.BadgeDrawable
import com.ixsatix.bclient.stores.enhance.AppContextHolder

object BadgeOffsetListener : ((BadgeDrawable?) -> Unit) {
    override fun invoke(drawable: BadgeDrawable?) {
        applyBadgeOffset(drawable)
    }

    private fun applyBadgeOffset(drawable: BadgeDrawable?) {
        drawable?.apply {
            // For example, if dpToPx(12) gives 36 and intrinsicWidth is 20, the horizontal offset
            // is 36 + 10 = 46.
            horizontalOffset = (
                AppContextHolder.dpToPx(12) + intrinsicWidth * 0.5F
            ).toInt()
            verticalOffset = (intrinsicHeight * 0.5F).toInt() + AppContextHolder.dpToPx(5)
        }
    }
}
