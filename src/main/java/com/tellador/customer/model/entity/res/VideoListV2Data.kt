/*
 * Bundles a photos string with item and teacher lists, both empty by default.
 */
package com.tellador.customer.model.entity.res

class VideoListV2Data(
    var photos: String? = "",
    var telladorYun: List<TellaDorYun> = emptyList(),
    var teacher: List<TeacherInfoResult> = emptyList()
)
