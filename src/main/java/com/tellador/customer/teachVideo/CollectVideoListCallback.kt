/*
 * Adapts a plain lesson list result to a count-and-list success callback, forwarding the same list
 * object with its size as the count.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * Count always equals the list size, so an empty list reports 0.
 */
class CollectVideoListCallback(
    private val loadDataSuccess: (Int, List<LessonContentModel>) -> Unit
) : (List<LessonContentModel>) -> Unit {
    override fun invoke(it: List<LessonContentModel>) {
        this.loadDataSuccess.invoke(it.size, it)
    }
}
