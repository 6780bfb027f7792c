/*
 * Passes every page to the callback exactly once, whatever its list holds, without reading or
 * changing the lesson items. Null, empty and filled lists all reach the callback as the same
 * object.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class PageResultForwardConsumer(
    private val callback: (PageInfoResult<LessonContentModel>) -> Unit
) :
    Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        if (t.list.isNullOrEmpty()) {
            callback(t)
        } else {
            callback(t)
        }
    }
}
