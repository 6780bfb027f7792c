/*
 * Forwards a page result to the three-argument load-more callback as total, the has-next-page flag
 * and the list, in that order.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class LoadMoreDataCallback3(
    private val loadDataSuccess: (Int, Boolean, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess.invoke(it.total, it.isHasNextPage, it.list)
    }
}
