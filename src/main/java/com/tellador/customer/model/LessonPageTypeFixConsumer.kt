/*
 * Normalizes each lesson's course type in place, then passes the same page object to the wrapped
 * lambda.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class LessonPageTypeFixConsumer(
    private val block: (t: PageInfoResult<LessonContentModel>) -> Unit
) :
    Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        t?.list?.let {
            // Lessons passing CourseType.CREATOR.isLift get courseTypeId 4 with courseType kept; a
            // null or empty courseType becomes "4" with id 4; others stay untouched; a null list
            // skips the loop but block still runs.
            for (c in it) {
                if (CourseType.CREATOR.isLift(c.courseType)) {
                    c.courseTypeId = 4
                } else if (c.courseType.isNullOrEmpty()) {
                    c.courseType = "4"
                    c.courseTypeId = 4
                }
            }
        }
        block(t)
    }
}
