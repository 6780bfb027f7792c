/*
 * Wraps a function that takes a page of lesson content, forwarding every invocation unchanged
 * through deliverData. The wrapper can go wherever that function type is expected.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class RefreshDeliverCallback(private val success: (PageInfoResult<LessonContentModel>) -> Unit) :
    (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(data: PageInfoResult<LessonContentModel>) {
        deliverData(data)
    }

    private fun deliverData(data: PageInfoResult<LessonContentModel>) {
        success.invoke(data)
    }
}
