/*
 * Attaches a Material badge to a view and keeps its number and visibility in step with a count.
 * attachBadge registers the drawable through BadgeDrawableCompat, reads it back from the view's
 * tag and pins it top-end, then defers positioning and setup until the view has been laid out.
 * setBadgeCount goes through the same helper to show or hide the number.
 */
package com.tellador.customer.helper

import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.tellador.customer.R
import com.tellador.customer.util.BadgeDrawableCompat

object IconBaggedUtil {
    private fun addIconBadgeMark(
        badgeDrawable: BadgeDrawable,
        addView: View,
        callback: ((BadgeDrawable) -> Unit)?
    ) {
        // Recomputes the badge's position against the view's current bounds.
        badgeDrawable.updateBadgeCoordinates(addView)
        BadgeDrawableCompat.withBadgeDrawable(addView) { drawable: BadgeDrawable? ->
            drawable?.apply {
                // Two characters allow numbers up to 9, so a count of 12 shows as 9+.
                maxCharacterCount = 2
                callback?.invoke(this)
            }
        }
    }

    /**
     * 给视图附着标签
     */
    fun attachBadge(addView: View, callback: ((BadgeDrawable) -> Unit)?) {
        BadgeDrawableCompat.addBadgeDrawable(addView)
        // The cast relies on addBadgeDrawable having stored a BadgeDrawable under
        // R.id.badgeDrawable; a missing tag throws here.
        val badgeDrawable = addView.getTag(R.id.badgeDrawable) as BadgeDrawable
        badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
        // Posting waits until layout is done, so the coordinates are not measured against an
        // unmeasured view.
        addView.post {
            addIconBadgeMark(
                badgeDrawable, addView, callback
            )
        }
    }

    fun setBadgeCount(view: View?, count: Int) {
        if (view == null) {
            return
        }
        // Zero or negative counts hide the badge rather than showing 0; otherwise the number is
        // set before the badge is made visible.
        if (count <= 0) {
            BadgeDrawableCompat.setBadgeVisible(view, false)
        } else {
            BadgeDrawableCompat.setBadgeNumber(view, count)
            BadgeDrawableCompat.setBadgeVisible(view, true)
        }
    }
}
