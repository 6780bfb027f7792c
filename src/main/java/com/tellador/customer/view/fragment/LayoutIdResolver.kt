/*
 * Picks the row layout for a view type: the order layout when it equals the order type, and the
 * general notification layout for any other value.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.R

internal class LayoutIdResolver(private val typeOrder: Int) : (Int) -> Int {
    private fun resolveLayoutId(i: Int): Int {
        return when (i) {
            typeOrder -> R.layout.item_layout_notify_for_order
            else -> R.layout.item_layout_notify_all
        }
    }

    override fun invoke(viewType: Int): Int = resolveLayoutId(viewType)
}
