/*
 * Implementers override only what they need: the FriendActionListener members get empty bodies
 * here, and onDeleteFromLocal names the row by its holder.
 */
package com.tellador.customer.teachVideo.function

import androidx.recyclerview.widget.RecyclerView

/**
 * What a list row hears from the more-operations sheet: the sheet's collect, follow and hide
 * results (FriendActionListener, each doing nothing unless the row says otherwise), and that the
 * row's video is to be dropped from the local list.
 */
interface LessonItemStateAdapter : FriendActionListener {
    override fun setRefreshing(isRefreshing: Boolean) {}

    override fun onRetry() {}

    override fun setSelected(isSelected: Boolean) {}

    /**
     * Does nothing unless the implementer overrides it.
     */
    fun onDeleteFromLocal(holder: RecyclerView.ViewHolder) {}
}
