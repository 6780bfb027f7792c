/*
 * Carries one optional lesson detail plus an optional list of further lessons.
 */
package com.tellador.customer.model.entity.res

class IndustryVideoDetailResult {

    var details: LessonContentModel? = null

    var videoList: List<LessonContentModel>? = null

}
