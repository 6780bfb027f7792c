package com.ixsatix.bclient.stores.util

import android.view.View

/**
 * Runs the callback on every layout pass of the view, whether or not the bounds changed.
 */
class LayoutChangeListener(
    private var callback: (() -> Unit)? = null
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        callback?.invoke()
    }
}
