/*
 * When run, passes the updated lesson list to skipDefault on the fragment's lesson-list play
 * adapter helper.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel

class MgrVideoDeleteRunnable(
    private val updatedList: List<LessonContentModel>,
    private val fragment: LifeVideoListFragment,
    private val originalList: List<LessonContentModel>
) : Runnable {
    override fun run() {
        getLessonListPlayAdapterHelper(fragment).skipDefault(updatedList)
    }
}
