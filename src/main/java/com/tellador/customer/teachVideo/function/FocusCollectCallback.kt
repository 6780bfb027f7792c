/*
 * Adapts the friend-action listener onto one LessonContentModel: the refreshing flag sets its
 * focus state, the selected flag its collect flag.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

class FocusCollectCallback(
    private val model: LessonContentModel
) :
    FriendActionListener {

    override fun setRefreshing(refreshing: Boolean) {
        model.markFocusState(refreshing)
    }

    override fun setSelected(selected: Boolean) {
        model.markCollect(selected)
    }

    override fun onRetry() {
    }
}
