/*
 * Maps a view type to a row layout: the lift and online video types share the online video course
 * layout, and same industry uses the industry demand layout.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.R

private fun layoutIdResolver(typeLift: Int, typeOnlineVideo: Int, typeSameIndustry: Int): (Int) -> Int = { viewType ->
    when (viewType) {
        // When two type constants are equal, this first branch wins.
        typeLift, typeOnlineVideo -> R.layout.layout_item_teacher_detail_course_list_online_video
        typeSameIndustry -> R.layout.recycler_item_industry_demand_list
        else -> R.layout.layout_item_teacher_detail_course_list_online_video
    }
}
