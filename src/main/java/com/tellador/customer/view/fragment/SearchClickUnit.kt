/*
 * A click handler that opens ProductSearchActivity from the clicked view's context through
 * ActivityLauncher, passing null and true.
 */
package com.tellador.customer.view.fragment

import android.view.View
import com.tellador.customer.productsearch.ProductSearchActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

object SearchClickUnit : ((View) -> Unit) {
    override fun invoke(view: View) {
        onSearchClick(view)
    }

    private fun onSearchClick(view: View) {
        ActivityLauncher.startActivityWithOptions(
            view.context,
            ProductSearchActivity::class.java, null, true
        )
    }
}
