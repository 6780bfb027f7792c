/*
 * Handles one loaded page for load-more. It appends the page's list to the fragment's
 * lessonListPlayAdapterHelper, and the append callback then finishes the smartRefreshLayout
 * load-more.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * From `IndustryVideoListFragment.loadMoreVideoList`.
 */
class LoadMoreVideoListCallback(
    private val fragment: IndustryVideoListFragment,
) : (PageInfoResult<LessonContentModel>) -> Unit {

    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        onVideoPageLoaded(it)
    }

    private fun onVideoPageLoaded(it: PageInfoResult<LessonContentModel>) {
        fragment.lessonListPlayAdapterHelper.appendListData(it.list) {
            // No-more-data is flagged when isHasNextPage is false.
            fragment.rootBinding.smartRefreshLayout
                .finishLoadMore(0, true, !it.isHasNextPage)
        }
    }
}
