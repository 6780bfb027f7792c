/*
 * Adapts a page of RecordLessonContentModel to the success callback, reporting the size of the
 * returned list as the count rather than any page total.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel

class LoadDataCallback19(
    private val loadDataSuccess: (Int, List<LessonContentModel>) -> Unit
) : (PageInfoResult<RecordLessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<RecordLessonContentModel>) {
        loadDataSuccess.invoke(it.list.size, it.list.map {
            // The cast throws ClassCastException for any element that is not a LessonContentModel.
            return@map it as LessonContentModel
        })
    }
}
