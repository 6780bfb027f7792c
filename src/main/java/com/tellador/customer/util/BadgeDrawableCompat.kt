/*
 * Attaches a Material BadgeDrawable to a view's overlay and stores it in the view's tag under
 * R.id.badgeDrawable. Every other method finds the badge through getBadgeDrawable. They do
 * nothing, or pass null, when addBadgeDrawable has not run first. A new badge starts hidden with
 * no number, and setBadgeNumber makes it visible.
 */
package com.tellador.customer.util

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.google.android.material.badge.BadgeDrawable
import com.tellador.customer.R
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 *添加一个徽章到指定控件的右上角
 *
 */
object BadgeDrawableCompat {

    private fun getBadgeDrawable(view: View): BadgeDrawable?{
        return view.getTag(R.id.badgeDrawable) as? BadgeDrawable
    }

    fun addBadgeDrawable(anchorView: View) {
        SafeUtils.runSafely {
            val badgeDrawable = BadgeDrawable.create(anchorView.context)
            val parent = anchorView.parent as ViewGroup
            // Turning off clipping on the parent lets a badge drawn past the anchor's top-end
            // corner show in full.
            parent.clipToPadding = false
            parent.clipChildren = false

            badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
            badgeDrawable.setBadgeTextColor(Color.WHITE)
            badgeDrawable.setBackgroundColor(Color.parseColor("#FFF02849"))
            badgeDrawable.clearNumber()
            badgeDrawable.isVisible = false
            // Bounds and coordinates are set in a posted runnable, so they use the parent's size
            // after layout. The tag is set right away, so calls made before the runnable runs
            // reach the same drawable.
            parent.post {
                val rect = Rect()
                parent.getDrawingRect(rect)
                //设置边界
                badgeDrawable.setBounds(rect)
                badgeDrawable.updateBadgeCoordinates(anchorView, null)
                badgeDrawable.horizontalOffset = -DensityUtil.getDimension(R.dimen.mtrl_badge_text_horizontal_edge_offset) + badgeDrawable.intrinsicWidth/2
                anchorView.overlay?.add(badgeDrawable)
            }
            anchorView.setTag(R.id.badgeDrawable, badgeDrawable)
        }

    }

    fun setBadgeNumber(anchorView: View,number:Int) {
        getBadgeDrawable(anchorView)?.apply {
            this.number = number
            isVisible = true
        }
    }

    fun clearBadgeNumber(anchorView: View) {
        // This clears only the number; visibility stays as it was.
        getBadgeDrawable(anchorView)?.clearNumber()
    }

    fun withBadgeDrawable(anchorView: View, a: (BadgeDrawable?) -> Unit) {
        a(getBadgeDrawable(anchorView))
    }

    fun removeBadgeDrawable(anchorView: View) {
        // The badge leaves the overlay, but the tag still holds it, so later calls keep changing
        // the detached drawable.
        getBadgeDrawable(anchorView)?.apply {
            //从anchorView的遮罩层移除徽章
            anchorView.overlay?.remove(this)
        }
    }

    fun setBadgeVisible(
        anchorView: View,
        visible: Boolean
    ) {
        getBadgeDrawable(anchorView)?.setVisible(visible, false)
    }

}
