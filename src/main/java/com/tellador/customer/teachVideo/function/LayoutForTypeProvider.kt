/*
 * Resolves a row layout for each item type: only typePending gets the pending layout, and
 * typeNormal and unknown types share the default.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.R

/**
 * From `IndustryVideoListFragment.onConfigLessonListPlayAdapterHelper`.
 *
 * Maps an item type to its corresponding layout resource ID.
 */
class LayoutForTypeProvider(private val typeNormal: Int, private val typePending: Int) : (Int) -> Int {

    override fun invoke(type: Int): Int {
        return layoutForType(type)
    }

    private fun layoutForType(type: Int): Int {
        return when (type) {
            // If typeNormal equals typePending, this branch matches first and the pending layout
            // is never chosen.
            typeNormal -> R.layout.recyclerview_item_same_industry
            typePending -> R.layout.recyclerview_item_same_industry_pending
            else -> R.layout.recyclerview_item_same_industry
        }
    }
}
