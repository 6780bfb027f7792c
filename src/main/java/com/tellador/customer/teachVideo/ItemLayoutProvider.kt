/*
 * Chooses a row layout by view type: typeNormal gets the video item layout, and any other type,
 * not only typePending, gets the pending-upload layout.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.R

class ItemLayoutProvider(
    private val typeNormal: Int,
    private val typePending: Int
) : (Int) -> Int {
    fun getLayoutResId(viewType: Int) = if (viewType == typeNormal) {
        R.layout.item_video_layout_lift
    } else {
        R.layout.layout_life_video_list_item_pending
    }

    override fun invoke(viewType: Int) = getLayoutResId(viewType)
}
