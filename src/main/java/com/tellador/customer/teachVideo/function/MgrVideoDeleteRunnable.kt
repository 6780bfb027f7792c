package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * From `IndustryVideoListFragment.onMgrVideoDelete`.
 *
 * Hands [list] to the fragment's adapter helper.
 *
 * @param list the list passed to the adapter helper.
 * @param fragment the [IndustryVideoListFragment] instance.
 * @param list1 a second captured list, not used here.
 */
class MgrVideoDeleteRunnable(
    private val list: List<LessonContentModel>,
    private val fragment: IndustryVideoListFragment,
    private val list1: List<LessonContentModel>,
) : Runnable {

    override fun run() {
        // Only list is used; list1 is kept but ignored.
        fragment.lessonListPlayAdapterHelper.skipDefault(list)
    }
}
