/*
 * Wraps a lambda taking a list of LessonContentModel as an AndroidX Consumer, and accept hands the
 * whole list to it unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.LessonContentModel

private class LessonContentListCallback(val callback:(List<LessonContentModel>)->Unit) :
        Consumer<List<LessonContentModel>> {
    override fun accept(t: List<LessonContentModel>) = callback(t)
}
