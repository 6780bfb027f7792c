/*
 * Completes the course type of each lesson in a page from the id given at construction, then hands
 * that page to the callback. Items are edited in place, and a page with a null or empty list
 * reaches the callback as received.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class DefaultCourseTypeConsumer(
    private val courseTypeId: Int,
    private val callback: (PageInfoResult<LessonContentModel>) -> Unit,
) : Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        // The !! below is only reached after this check has ruled out null.
        if (t.list.isNullOrEmpty()) {
            callback(t)
        } else {
            // Items without a course type get the requested one
            t.list!!.forEach {
                // Only 0 is replaced: with courseTypeId 2, items 0 and 5 become 2 and 5.
                if (it.courseTypeId == 0) {
                    it.courseTypeId = courseTypeId
                }
            }
            callback(t)
        }
    }
}
