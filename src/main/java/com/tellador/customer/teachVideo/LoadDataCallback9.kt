/*
 * Forwards a page result to the success callback as the result's total followed by its list,
 * leaving both unchanged.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class LoadDataCallback9(
    private val loadDataSuccess: (Int, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess.invoke(it.total, it.list)
    }
}
