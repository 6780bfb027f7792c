package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

class LessonStateListener(
    private val model: LessonContentModel
) : FriendActionListener {
    /**
     * Selection state is written straight into the model; refreshing maps onto the focus flag, and
     * retry does nothing.
     */
    override fun setSelected(isSelected: Boolean) = model.markCollect(isSelected)

    override fun setRefreshing(isRefreshing: Boolean) = model.markFocusState(isRefreshing)

    override fun onRetry() = Unit
}
