/*
 * Replaces an unset course type on each lesson item with the constructor's id and then forwards
 * the page to the callback. The mutation happens on the received items, not on copies, and null or
 * empty lists skip it entirely.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class CourseTypeFillConsumer(
    private val courseTypeId: Int,
    private val callback: (PageInfoResult<LessonContentModel>) -> Unit
) : Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        if (t.list.isNullOrEmpty()) {
            callback(t)
        } else {
            t.list!!.forEach {
                // For example, courseTypeId 4 turns items 0, 0, 9 into 4, 4, 9, so existing
                // non-zero types always win.
                if (it.courseTypeId == 0) {
                    it.courseTypeId = courseTypeId
                }
            }
            callback(t)
        }
    }
}
