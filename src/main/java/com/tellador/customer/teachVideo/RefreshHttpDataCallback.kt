/*
 * Forwards each page result unchanged to the wrapped success callback and adds no filtering or
 * error handling of its own.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class RefreshHttpDataCallback(private val success: (PageInfoResult<LessonContentModel>) -> Unit) :
    (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        success(it)
    }
}
