package com.ixsatix.bclient.stores.util

import android.view.View
import android.view.WindowInsets

internal class WindowInsetsListener(private val listener: ((statusBarHeight: Int) -> Unit)) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
        val statusBarHeight = insets.systemWindowInsetTop
        listener(statusBarHeight)
        // Consuming the insets stops them reaching other views and disables the child's own
        // fitsSystemWindows padding.
        return insets.consumeSystemWindowInsets()
    }
}
