/*
 * A named group of lesson contents. Both fields may be null.
 */
package com.tellador.customer.model.entity.res

class VideoListDataByGradeData {
    var name: String? = ""
    var videoList: List<LessonContentModel>? = null
}
