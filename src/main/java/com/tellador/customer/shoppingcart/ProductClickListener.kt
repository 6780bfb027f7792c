/*
 * Opens the detail screen for the product it was built with, using the clicked view's context.
 */
package com.tellador.customer.shoppingcart

import android.view.View
import com.tellador.customer.model.entity.res.ProductResult

internal class ProductClickListener(private val result: ProductResult) : View.OnClickListener {
    override fun onClick(v: View) {
        ProductDetailActivity.start(v.context, result)
    }
}
