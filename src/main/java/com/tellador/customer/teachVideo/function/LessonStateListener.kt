package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * Created by [IndustryVideoListFragment]; forwards state changes to the lesson model.
 *
 * @param model the [LessonContentModel] captured by closure.
 */
class LessonStateListener(
    private val model: LessonContentModel,
) : FriendActionListener {

    override fun setSelected(isSelected: Boolean) {
        // Selection state maps to the model's collect flag.
        model.markCollect(isSelected)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // Refreshing state maps to the model's focus state.
        model.markFocusState(isRefreshing)
    }

    /**
     * Retry has no effect on the model.
     */
    override fun onRetry() {
        // no-op
    }
}
