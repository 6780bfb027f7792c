/*
 * Lets a Kotlin lambda act as an androidx Consumer for lesson lists; accept passes each list on
 * unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.LessonContentModel

class VideoListConsumer(private val callback: (ArrayList<LessonContentModel>) -> Unit) :
    Consumer<ArrayList<LessonContentModel>> {
    override fun accept(t: ArrayList<LessonContentModel>) {
        callback.invoke(t)
    }

}
