/*
 * Applies a loaded page of lessons to a SlightFlawsVideoListFragment: it hides the progress bar,
 * submits the list to the adapter helper and then updates the empty layout.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class VideoListLoadedCallback(
    private val fragment: SlightFlawsVideoListFragment
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(pageData: PageInfoResult<LessonContentModel>) {
        fragment.rootBinding.industryProgressBar.visibility = View.GONE
        fragment.lessonListPlayAdapterHelper.submitListData(pageData.list) {
            // Runs after the list is submitted; the last argument is true when there is no next
            // page.
            fragment.rootBinding.smartRefreshLayout.finishRefresh(0, true, !pageData.isHasNextPage)
        }
        fragment.updateEmptyLayout()
    }

}
