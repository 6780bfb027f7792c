package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * From `IndustryVideoListFragment.onConfigLessonListPlayAdapterHelper`.
 *
 * Extracts the list of [LessonContentModel] from a [PageInfoResult] before forwarding it to
 * [listCallback].
 */
class PageDataListForwarder(
    private val listCallback: (List<LessonContentModel>) -> Unit,
) : (PageInfoResult<LessonContentModel>) -> Unit {

    override fun invoke(pageData: PageInfoResult<LessonContentModel>) {
        onPageData(pageData)
    }

    private fun onPageData(pageData: PageInfoResult<LessonContentModel>) {
        // Page metadata such as isHasNextPage is dropped, and only the list is passed on.
        listCallback(pageData.list)
    }
}
