/*
 * Adapts a lambda to an androidx Consumer for a page of lessons, forwarding each PageInfoResult
 * untouched, unlike the type-fixing consumers that edit its list first.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class LessonPageConsumer(private val block: (data: PageInfoResult<LessonContentModel>) -> Unit) :
    Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        block(t)
    }
}
