/*
 * One-shot attach listener. When the anchor view attaches to a window, it unregisters itself,
 * hands the player view to the helper and starts playback for the holder. Detach events are
 * ignored.
 */
package com.tellador.customer.teachVideo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.view.adapter.base.ViewHolder
import kotlin.jvm.internal.Ref

private class PlayerAttachListener(
    private val anchor: View,
    private val playerView: PlayerView,
    private val recyclerView: RecyclerView,
    private val helper: LessonListPlayAdapterHelper,
    private val ref: Ref.BooleanRef,
    private val holder: ViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregistering from the anchor first means a later reattach does not restart playback.
        anchor.removeOnAttachStateChangeListener(this)
        helper.attachPlayerView(playerView)
        helper.startPlayback(holder)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
