/*
 * Forwards a page result to onLoaded, counting only the items in the returned list rather than
 * using the total field.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class VideoListCallback(
    private val onLoaded: (Int, List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        this.onLoaded.invoke(it.list.size, it.list)
    }
}
