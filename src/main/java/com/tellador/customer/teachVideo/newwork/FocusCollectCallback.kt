/*
 * Adapts the friend action listener onto a lesson content model. A refreshing change is stored as
 * the model's focus state and a selection change as its collect state. Retries have no effect.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.function.FriendActionListener

class FocusCollectCallback(private val model: LessonContentModel) : FriendActionListener {

    override fun setRefreshing(refreshing: Boolean) {
        model.markFocusState(refreshing)
    }

    override fun setSelected(selected: Boolean) {
        model.markCollect(selected)
    }

    override fun onRetry() {
        // No-op for this scenario
    }
}
