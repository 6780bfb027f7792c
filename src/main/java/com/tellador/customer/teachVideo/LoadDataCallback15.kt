/*
 * Adapts a page result to the two-argument success callback, passing the result's total count and
 * its list unchanged.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class LoadDataCallback15(
    private val loadDataSuccess: (Int, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess.invoke(it.total, it.list)
    }
}
