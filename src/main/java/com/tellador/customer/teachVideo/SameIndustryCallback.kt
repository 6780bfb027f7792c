/*
 * Forwards a page result to onLoaded with the size of the returned list as the count, ignoring the
 * result's total field.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class SameIndustryCallback(
    private val onLoaded: (Int, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        this.onLoaded.invoke(it.list.size, it.list)
    }
}
