/*
 * Maps a RecyclerView view type to a layout resource. typePending gives the pending item layout,
 * and typeNormal or any other value gives the slight-flows item layout.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.R

class LayoutTypeResolver(
    private val typeNormal: Int,
    private val typePending: Int
) : (Int) -> Int {

    override fun invoke(viewType: Int): Int = resolveLayout(viewType)

    private fun resolveLayout(viewType: Int): Int {
        return if (viewType == typeNormal) {
            R.layout.recyclerview_item_slight_flows
        } else if (viewType == typePending) {
            R.layout.recyclerview_item_same_industry_pending
        } else {
            R.layout.recyclerview_item_slight_flows
        }
    }

}
