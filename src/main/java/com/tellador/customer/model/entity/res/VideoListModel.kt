package com.tellador.customer.model.entity.res

/**
 * An immutable pair of lesson contents and a teach type, compared by value.
 */
data class VideoListModel(val content:List<LessonContentModel>, val teachType:String)
