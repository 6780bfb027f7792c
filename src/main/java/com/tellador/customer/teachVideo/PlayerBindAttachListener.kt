/*
 * When the anchor attaches, the listener unregisters itself so this runs once. It then binds the
 * player view to the helper and plays the item currently bound at the holder's adapter position.
 * Playback uses the item's url and a media key the helper builds from that item.
 */
package com.tellador.customer.teachVideo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 绑定[playerView]的[View.OnAttachStateChangeListener]
 */
private class PlayerBindAttachListener(
    private val anchor: View,
    private val helper: LessonListPlayAdapterHelper,
    private val playerView: PlayerView,
    private val holder: RecyclerView.ViewHolder
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        anchor.removeOnAttachStateChangeListener(this)
        helper.attachPlayerView(playerView)
        val position = (holder as ViewHolder).bindingAdapterPosition
        // bindingAdapterPosition is NO_POSITION (-1) when the holder is not bound to an item, and
        // nothing is played then.
        if (position >= 0) {
            val item = helper.adapter.getItem(position) as LessonContentModel
            val mediaItemKey = helper.buildMediaKeyFor(item)
            (helper.getListPlayHelperFor()).playVideo(
                playerView, item.url ?: "", mediaItemKey
            )
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
