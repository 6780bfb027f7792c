/*
 * Wraps a Kotlin callback as an androidx Consumer, so a list of LessonContentModel items passes
 * straight through, empty lists included.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.LessonContentModel

internal class LessonContentListConsumer2(val callback:(List<LessonContentModel>)->Unit):Consumer<List<LessonContentModel>> {
    override fun accept(t: List<LessonContentModel>) {
        callback(t)
    }
}
