/*
 * Wires a DefaultTimeBar to a SimpleExoPlayer so that dragging the bar shows the dragged time in a
 * TextView. When a drag ends without being cancelled, it seeks the player's current window to that
 * position. configTimeBar must be called first: it stores the player, view and bar, and registers
 * a lifecycle observer whose destroy callback runs onDestroy. onDestroy detaches the scrub
 * listener and drops all three references. One shared builder and formatter pair produces every
 * time string shown during a drag.
 */
package tv.danmaku.ijk.media.exo2

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import java.util.Formatter
import java.util.Locale

class TimeBarConfig {

    private var exoPlayer: SimpleExoPlayer? = null

    private var positionView: TextView? = null

    var timeBar: DefaultTimeBar? = null

    private var scrubbing = false

    private var updateProgressBlocking: (() -> Unit)? = null

    // Internal components
    private var observer: OnDestroyLifeObserver? = null

    /**
     * Reused for each Util.getStringForTime call; the formatter writes into formatBuilder, so the
     * two must stay paired.
     */
    private var formatBuilder = StringBuilder()
    private var formatter = Formatter(formatBuilder, Locale.getDefault())

    fun configTimeBar(
        lifecycle: Lifecycle,
        exoPlayer: SimpleExoPlayer,
        positionView: TextView,
        timeBar: DefaultTimeBar
    ) {
        this.exoPlayer = exoPlayer
        // Removing before adding stops a repeated configTimeBar on the same bar from registering
        // the listener twice.
        timeBar.removeListener(onScrubListener)
        timeBar.addListener(onScrubListener)
        this.positionView = positionView
        this.timeBar = timeBar

        // Drops the observer from an earlier call, so only the newest destroy callback is added to
        // this lifecycle.
        if (observer != null) {
            lifecycle.removeObserver(observer!!)
        }

        observer = OnDestroyLifeObserver {
            onDestroy()
        }
        lifecycle.addObserver(observer!!)
    }

    private fun seekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
        player.seekTo(windowIndex, positionMs)
        return true
    }

    private val onScrubListener = object : TimeBar.OnScrubListener {

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            scrubbing = true
            val positionText = positionView
            if (positionText != null) {
                positionText.text = Util.getStringForTime(
                    /* builder = */ formatBuilder,
                    /* formatter = */ formatter,
                    /* timeMs = */ position
                )
            }
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            val positionText = positionView
            if (positionText != null) {
                positionText.text = Util.getStringForTime(
                    /* builder = */ formatBuilder,
                    /* formatter = */ formatter,
                    /* timeMs = */ position
                )
            }
        }


        // A cancelled drag, or a drag after onDestroy has cleared the player, leaves playback
        // where it was.
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            scrubbing = false
            if (!canceled && exoPlayer != null) {
                seekToTimeBarPosition(exoPlayer!!, position)
            }
        }
    }

    private fun seekToTimeBarPosition(player: Player, positionMs: Long) {
        if (!seekTo(player, player.currentWindowIndex, positionMs)) {
            if (updateProgressBlocking != null) {
                updateProgressBlocking!!.invoke()
            }
        }
    }

    /**
     * Also run by the lifecycle observer on destroy; releasing the view, bar and player means this
     * holder keeps none of them reachable afterwards.
     */
    fun onDestroy() {
        timeBar?.removeListener(onScrubListener)
        positionView = null
        timeBar = null
        exoPlayer = null
    }
}
