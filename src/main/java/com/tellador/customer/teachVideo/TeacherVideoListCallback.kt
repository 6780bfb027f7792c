/*
 * Adapts a teacher's video list to a count-and-list callback by passing the list on together with
 * its size.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * Count always equals the delivered list size.
 */
class TeacherVideoListCallback(
    private val loadDataSuccess: (Int, List<LessonContentModel>) -> Unit
) : (List<LessonContentModel>) -> Unit {
    override fun invoke(it: List<LessonContentModel>) {
        this.loadDataSuccess.invoke(it.size, it)
    }
}
