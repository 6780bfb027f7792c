/*
 * Adapts a page callback to a list callback by passing only pageData.list to onSuccess.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class PageDataForwarder(private val onSuccess: (List<LessonContentModel>) -> Unit) :
    (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(pageData: PageInfoResult<LessonContentModel>) {
        onSuccess(pageData.list)
    }
}
