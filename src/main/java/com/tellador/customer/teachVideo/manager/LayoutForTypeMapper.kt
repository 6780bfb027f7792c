/*
 * Maps a recycler view type to the layout resource to inflate, using the six type codes given at
 * construction.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.R

class LayoutForTypeMapper(
    private val typePending: Int,
    private val typeLift: Int,
    private val typeOnlineVideo: Int,
    private val typeSameIndustry: Int,
    private val typeSlightFlaws: Int,
    private val typeEmpty: Int
) : (Int) -> Int {
    private fun layoutForType(viewType: Int): Int {
        // The branches are tested in order, so if two constructor codes are equal, the first
        // branch wins. For example, if typePending and typeEmpty were both 3, type 3 would get the
        // pending layout.
        return when (viewType) {
            typePending -> R.layout.recycler_item_industry_demand_list_manager_pending
            // Lift, online video, slight flaws and any unknown type all share the online video
            // course layout.
            typeLift, typeOnlineVideo -> R.layout.layout_item_teacher_detail_course_list_online_video
            typeSameIndustry -> R.layout.recycler_item_industry_demand_list
            typeSlightFlaws -> R.layout.layout_item_teacher_detail_course_list_online_video
            typeEmpty -> R.layout.layout_empty
            else -> R.layout.layout_item_teacher_detail_course_list_online_video
        }
    }

    override fun invoke(viewType: Int): Int {
        return layoutForType(viewType)
    }

}
