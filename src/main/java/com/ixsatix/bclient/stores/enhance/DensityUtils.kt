/*
 * Turns scrolling on or off for an AppBarLayout and the content view that scrolls with it inside a
 * CoordinatorLayout. Both views must have CoordinatorLayout.LayoutParams.
 * setVerticalOffsetEnabled(!scrollingDisabled) is applied to the app bar's AppBarLayout.Behavior
 * and to the content's ScrollingViewBehavior; a content behavior of any other type is left
 * unchanged.
 */
package com.ixsatix.bclient.stores.enhance

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

object DensityUtils {
    fun setScrollingEnabled(appBarLayout: AppBarLayout, listContentView: View, scrollingDisabled: Boolean) {
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as? AppBarLayout.Behavior
        behavior?.setVerticalOffsetEnabled(!scrollingDisabled)
        params.behavior = behavior
        // Assigning the params back makes the view request a new layout, so the change takes
        // effect.
        appBarLayout.layoutParams = params

        val listParams = listContentView.layoutParams as CoordinatorLayout.LayoutParams
        when (val listBehavior = listParams.behavior) {
            is AppBarLayout.ScrollingViewBehavior -> {
                listBehavior.setVerticalOffsetEnabled(!scrollingDisabled)
                listParams.behavior = listBehavior
            }
        }
        listContentView.layoutParams = listParams
    }
}
