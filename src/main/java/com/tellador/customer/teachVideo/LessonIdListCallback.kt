/*
 * Adapts a stage course info result to a count-and-list callback: the count comes from its content
 * list, and that list is passed on as it is.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.TechStageCourseInfoResult

/**
 * A null content list is forwarded as null with a count of 0.
 */
class LessonIdListCallback(
    private val loadDataSuccess: (Int, List<TechStageCourseVideoModel>?) -> Unit
) : (TechStageCourseInfoResult) -> Unit {
    override fun invoke(it: TechStageCourseInfoResult) {
        loadDataSuccess.invoke(it.content?.size ?: 0, it.content)
    }
}
