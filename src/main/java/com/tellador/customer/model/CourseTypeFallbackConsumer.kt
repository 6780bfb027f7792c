/*
 * Gives a course type to lesson items that have none, then passes the same page object to the
 * callback. Items are changed in place, so the caller sees the mutated page, and a null or empty
 * list is forwarded untouched.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class CourseTypeFallbackConsumer(
    private val courseTypeId: Int,
    private val callback: (PageInfoResult<LessonContentModel>) -> Unit
) :
    Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        // Either branch calls the callback exactly once.
        if (t.list.isNullOrEmpty()) {
            callback(t)
        } else {
            t.list!!.forEach {
                // A value of 0 counts as unset: with courseTypeId 7, items holding 0 and 3 end as
                // 7 and 3.
                if (it.courseTypeId == 0) {
                    it.courseTypeId = courseTypeId
                }
            }
            callback(t)
        }
    }
}
