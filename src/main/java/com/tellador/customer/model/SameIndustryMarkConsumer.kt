/*
 * Marks every lesson item in a page as same-industry, then forwards the page to the callback. A
 * page whose list is null or empty is passed on without changes.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class SameIndustryMarkConsumer(
    private val callback: (PageInfoResult<LessonContentModel>) -> Unit
) : Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        if (t.list.isNullOrEmpty()) {
            callback(t)
        } else {
            // onEach changes the existing items, and its returned list is discarded, so the
            // callback sees the flags through t itself.
            t.list!!.onEach {
                it.isSameIndustry = true
            }
            callback(t)
        }
    }
}
