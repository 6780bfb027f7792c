/*
 * One-shot attach listener that decides, once the anchor attaches, whether the holder should start
 * playing. It clears the visibility flag when the RecyclerView's top lies below the screen height.
 * If the flag is still set, it attaches the holder's player view and starts playback, either at
 * once or when the player view itself attaches.
 */
package com.tellador.customer.teachVideo

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.view.adapter.base.ViewHolder
import kotlin.jvm.internal.Ref

private class VisibilityAttachListener(
    private val anchor: View,
    private val recyclerView: RecyclerView,
    private val helper: LessonListPlayAdapterHelper,
    private val visibleRef: Ref.BooleanRef,
    private val holder: ViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        anchor.removeOnAttachStateChangeListener(this)
        val locationArray = intArrayOf(0, 0)
        // Only the vertical screen coordinate of the list's top-left corner is checked.
        recyclerView.getLocationOnScreen(locationArray)
        val displayMetrics = recyclerView.resources.displayMetrics
        // Example: with a 1920 px screen height, a list whose top is at y=2000 is off screen, so
        // playback is skipped. A top at y=1900 keeps the flag unchanged.
        if (locationArray[1] > displayMetrics.heightPixels) {
            visibleRef.element = false
        }
        if (visibleRef.element) {
            // A holder with no player view has nothing to play.
            val playerView = helper.getPlayerViewOf(holder)
            if (playerView != null) {
                // A detached player view cannot be used yet, so playback waits for its own attach.
                // That inner listener removes itself so playback starts once.
                if (ViewCompat.isAttachedToWindow(playerView)) {
                    helper.attachPlayerView(playerView)
                    helper.startPlayback(holder)
                } else {
                    playerView.addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View?) {
                            playerView.removeOnAttachStateChangeListener(this)
                            helper.attachPlayerView(playerView)
                            helper.startPlayback(holder)
                        }

                        override fun onViewDetachedFromWindow(v: View?) {
                        }
                    })
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
