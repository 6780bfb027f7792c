/*
 * Groups an optional TellaDorYun under hotVideo with an optional list of VideoStageListItem
 * entries.
 */
package com.tellador.customer.model.entity.res

class SmMoreCourseListData {
    var hotVideo: TellaDorYun? = null
    var result: List<VideoStageListItem>? = null
}
