/*
 * Supplies the paging step for a paged lesson list request as a function of the builder, so the
 * page and size are fixed when the object is made and applied later by calling it with a builder.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * Request configurator that adds only the paging fields, so any other request parameters have to
 * be set elsewhere on the builder.
 */
private class VideoListByCourseTypeAndSourcePaging(
    private val page: Int,
    private val pageSize: Int
) : (RequestBuilder<PageInfoResult<LessonContentModel>>) -> Unit {
    /**
     * Adds "page" and "pageSize" as given, with no range check, so zero or negative values pass
     * through.
     */
    private fun addPagingParams(it: RequestBuilder<PageInfoResult<LessonContentModel>>) {
        // For example, page 2 and pageSize 20 add "page" = 2 and "pageSize" = 20. These are the
        // builder's only changes.
        it.addParam("page", page)
            .addParam("pageSize", pageSize)
    }

    override fun invoke(builder: RequestBuilder<PageInfoResult<LessonContentModel>>) {
        addPagingParams(builder)
    }
}
