/*
 * Wraps a success function for PageInfoResult pages and forwards each invocation's data to it
 * unchanged, so it can be passed where a function-typed callback is expected.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class RefreshSuccessCallback(
    private val success: (PageInfoResult<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(data: PageInfoResult<LessonContentModel>) {
        notifySuccess(data)
    }

    private fun notifySuccess(data: PageInfoResult<LessonContentModel>) {
        success(data)
    }
}
