/*
 * Handles a loaded next page for VideoFullPageActivity: a non-empty page is appended first, and
 * load-more is finished and startFakeDragOf run only once the append completes; an empty or null
 * page finishes at once.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel

class LoadMoreSuccessCallback(
    private val activity: VideoFullPageActivity
) : (Int, Boolean, List<LessonContentModel>?) -> Unit {
    override fun invoke(total: Int, hasMore: Boolean, list: List<LessonContentModel>?) {
        val l = (list ?: emptyList())
        // finishLoadMore's third argument means no more data, so it is the inverse of hasMore.
        val hasPageEnd = !hasMore
        if (l.isNotEmpty()) {
            //获取下一页数据成功
            activity.appendDataOf(l) {
                activity.getRootBinding().smartRefreshLayout.finishLoadMore(0, true, hasPageEnd)
                activity.startFakeDragOf()
            }
        } else {
            activity.getRootBinding().smartRefreshLayout.finishLoadMore(0, true, hasPageEnd)
            activity.startFakeDragOf()
        }
    }
}
