/*
 * Adapts a Kotlin lambda to the androidx Consumer interface for lesson pages; accept sets the flag
 * on the page's own items, then calls the lambda once.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

// Marks every lesson of the page as same-industry before handing the page on.
class SameIndustryPageConsumer(private val callback:(PageInfoResult<LessonContentModel>)->Unit): Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(it: PageInfoResult<LessonContentModel>) {
        // A null list falls to the run branch and an empty one returns early; both still pass the
        // page on unchanged.
        it.list?.let { lists ->
            if (lists.isEmpty()) {
                callback.invoke(it)
                return@accept
            }
            // Models are changed in place, not copied, so the callback receives the marked items.
            lists.forEach { model ->
                model.isSameIndustry = true
            }
            callback.invoke(it)
        }?:run{
            callback.invoke(it)
        }
    }
}
