/*
 * Turns a page of play records into the same total, has-next and lesson-list shape that
 * PagedListCallback produces.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel

/**
 * Casts each record to LessonContentModel; a non-matching element throws ClassCastException during
 * mapping.
 */
class RecentPlayMoreCallback(
    private val loadDataSuccess: (Int, Boolean, List<LessonContentModel>) -> Unit
) : (PageInfoResult<RecordLessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<RecordLessonContentModel>) {
        // map builds a new list, so the record page's own list is left as it is.
        loadDataSuccess.invoke(it.total, it.isHasNextPage,
            it.list.map { return@map it as LessonContentModel })
    }
}
