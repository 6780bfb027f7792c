/*
 * When run, passes list to skipDefault on the fragment's lessonListPlayAdapterHelper, which is
 * read at run time rather than at construction.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

internal class SkipDefaultRunnable(
    private val list: List<LessonContentModel>,
    private val fragment: SlightFlawsVideoListFragment,
    private val list1: List<LessonContentModel>
) : Runnable {
    override fun run() {
        fragment.lessonListPlayAdapterHelper.skipDefault(
            list
        )
    }
}
