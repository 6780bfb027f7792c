/*
 * Splits a page result into total, has-next-page flag and list, and passes them in that order to
 * the load-more callback.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class LoadMoreDataCallback5(
    private val loadDataSuccess: (Int, Boolean, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess.invoke(it.total, it.isHasNextPage, it.list)
    }
}
