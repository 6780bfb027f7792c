/*
 * Adapts a page-result callback into a list callback. Invoking it passes only pageData.list to the
 * wrapped function and drops the other PageInfoResult fields.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class PageListCallback(
    private val callback: (List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {

    override fun invoke(pageData: PageInfoResult<LessonContentModel>) {
        dispatchPageList(pageData)
    }

    private fun dispatchPageList(pageData: PageInfoResult<LessonContentModel>) {
        callback(pageData.list)
    }
}
