/*
 * Converts a page result into the success callback's two arguments: the server-side total and the
 * list of the current page.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class LoadDataCallback7(
    private val loadDataSuccess: (Int, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess.invoke(it.total, it.list)
    }
}
