/*
 * Unpacks a paged lesson result into the three-argument success callback the paged loaders use:
 * the total, the has-next-page flag and the page's own list.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * Passes the server total, the next-page flag and this page's items unchanged.
 */
class PagedListCallback(
    private val loadDataSuccess: (Int, Boolean, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess.invoke(it.total, it.isHasNextPage, it.list)
    }
}
