/*
 * Keeps one shared ExoPlayer helper that builds cached media sources, finds playlist items whose
 * mediaId equals a URL, and fades views out. As an AnalyticsListener it records the last known
 * playback position for each window index in savedPlaybackPosAtWindex. Those positions are
 * recorded only while the instance is added to a player as an analytics listener. seekToWindow
 * reads them back when it switches to an item whose default start is zero, so the item resumes
 * where it stopped.
 */
package tv.danmaku.ijk.media.exo2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.collection.ArrayMap
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.example.videoplaymodule.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.tellador.customer.helper.CacheDirHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder

class ExoPlayerHelper: AnalyticsListener {
    private var loopEnable: Boolean = false
    /**
     * Scratch window shared by every timeline lookup here; each getWindow call overwrites it, so
     * read its fields right after filling it.
     */
    private val window = Timeline.Window()

    private val period = Timeline.Period()

    /**
     * The same map instance is handed to ExoSourceManager when the helper is built.
     */
    private var mHeaders: MutableMap<String, String> = HashMap()

    private val mExoHelper: ExoSourceManager =
        ExoSourceManager.newInstance(AppContextHolder.getAppContext(), mHeaders)

    companion object {
        // Renames the lazy getter for Java callers so it does not clash with the explicit
        // getInstance() function on the JVM.
        @get:JvmName("sharedInstance")
        val instance: ExoPlayerHelper by lazy { ExoPlayerHelper() }

        fun getInstance(): ExoPlayerHelper = instance
    }

    /**
     * Maps a window index to a position in milliseconds. Keys are indices, not media ids, so
     * adding or removing earlier items shifts which item a saved position belongs to.
     */
    private val savedPlaybackPosAtWindex = ArrayMap<Int, Long>()

    /**
     * Linear scan comparing each item's mediaId with the given id; returns -1 for a null player or
     * no match.
     */
    private fun getMediaSourceIndex(player: SimpleExoPlayer?, mediaId: String?): Int {
        if (player == null) return -1
        if (player.mediaItemCount > 0) {
            for (i in 0 until player.mediaItemCount) {
                val mediaItem = player.getMediaItemAt(i)
                if (mediaItem.mediaId == mediaId) {
                    return i
                }
            }
        }
        return -1
    }

    fun buildMediaSource(
        videoUrl: String,
        mediaItemId: String?
    ): ExoSourceManager.Builder {
        val cacheFolder = CacheDirHelper.getCacheDir()
        // Uses the current loopEnable flag and the cache directory, and returns the builder so
        // callers can set more options before build().
        return mExoHelper.buildMediaSource(videoUrl, false, true, loopEnable, cacheFolder, null)
            .setMediaItemId(mediaItemId)
    }

    fun createMediaSource(
        videoUrl: String
    ): MediaSource {
        val cacheFolder = CacheDirHelper.getCacheDir()
        return mExoHelper.getMediaSource(videoUrl, false, true, loopEnable, cacheFolder, null)
    }

    fun fadeHideView(view: View?) {
        if (view == null) {
            return
        }
        // Only a visible view that is not fully transparent is animated; any other view is hidden
        // at once.
        if (view.visibility == View.VISIBLE && view.alpha != 0f) {
            // The animator is kept as a view tag under R.id.showAnimator; this method stores its
            // own fade-out there, so a later call finds it.
            val objectAnimator =
                view.getTag(R.id.showAnimator) as? ObjectAnimator
            if (objectAnimator != null && objectAnimator.isStarted) {
                objectAnimator.resume()
            } else {
                val valueAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                    interpolator = LinearOutSlowInInterpolator()
                    duration = 266L
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // GONE, not just alpha 0, so the view also gives up its layout space
                            // once the fade ends.
                            view.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // A cancelled fade leaves the view transparent but keeps its
                            // visibility.
                            view.alpha = 0f
                        }

                        override fun onAnimationStart(animation: Animator) {
                            view.alpha = 1f
                        }
                    })
                }
                valueAnimator.start()
                view.setTag(R.id.showAnimator, valueAnimator)
            }
        } else {
            view.visibility = View.GONE
        }
    }

    fun getCurrentMediaItem(exoPlayer: SimpleExoPlayer, eventTime: AnalyticsListener.EventTime): MediaItem? {
        // Uses the window index carried by the event, which can differ from the player's index at
        // the time of the call.
        val windowIndex = eventTime.currentWindowIndex
        if (windowIndex >= 0) {
            return exoPlayer.getMediaItemAt(windowIndex)
        }
        return null
    }

    fun getCurrentPosition(exoPlayer: SimpleExoPlayer, url:String):Long {
        // An unknown URL gives index -1, which has no saved entry, so the result is 0.
        return getCurrentPosition(getMediaSourceIndex(exoPlayer,url))
    }

    fun getDurationFromTimeline(
        player: SimpleExoPlayer,
        timeline: Timeline
    ): Long {
        var durationUs = 0L
        if (!timeline.isEmpty) {
            val windowIndex = player.currentWindowIndex
            // The range holds just the current window, so the sum is that window's duration; an
            // unset duration counts as 0. Example: 12,500,000 µs gives 12,500 ms.
            for (i in windowIndex..windowIndex) {
                timeline.getWindow(i, window)
                if (window.durationUs != C.TIME_UNSET) {
                    durationUs += window.durationUs
                }
            }
        }
        return C.usToMs(durationUs)
    }

    fun isExistSource(exoPlayer: SimpleExoPlayer, url: String): Boolean {
        for (i in 0 until exoPlayer.mediaItemCount) {
            val mediaItem = exoPlayer.getMediaItemAt(i)
            if (mediaItem.mediaId == url) {
                return true
            }
        }
        return false
    }

    fun isInCurrentMedia(exoPlayer: SimpleExoPlayer, videoUrl: String, url: String? = null): Boolean {
        // A null url is compared as an empty string.
        return isMediaItemEqual(exoPlayer.currentMediaItem,videoUrl) || isMediaItemEqual(exoPlayer.currentMediaItem,url.orEmpty())
    }

    fun isMediaItemEqual(item: MediaItem?,tag:String):Boolean {
        return item?.mediaId == tag
    }

    fun isPlayerRenderProperly(exoPlayer:ExoPlayer):Boolean {
        // Throws ClassCastException if the player is not a SimpleExoPlayer.
        val player = exoPlayer as SimpleExoPlayer
        val renderedOutputBufferCount = player.videoDecoderCounters?.renderedOutputBufferCount ?: 0
        // Needs the player to be playing and at least 20 rendered video buffers; null decoder
        // counters count as 0, so the result is false.
        return exoPlayer.isPlaying && renderedOutputBufferCount >= 20
    }

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        // A pause at the end of a media item resets that window to 0, so it restarts from the
        // beginning; any other change stores the live position.
        if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
            savedPlaybackPosAtWindex[eventTime.currentWindowIndex] = 0L
        } else {
            savedPlaybackPosAtWindex[eventTime.currentWindowIndex] =
                eventTime.currentPlaybackPositionMs
        }
    }

    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        state: Int
    ) {
        //视频完成播放时，前一个需要重置
        if (state == Player.STATE_ENDED) {
            savedPlaybackPosAtWindex[eventTime.currentWindowIndex] = 0L
        } else {
            savedPlaybackPosAtWindex[eventTime.currentWindowIndex] =
                eventTime.currentPlaybackPositionMs
        }
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        val windowIndex = eventTime.currentWindowIndex
        // Only user seeks are recorded; automatic transitions to the next item are ignored here.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            savedPlaybackPosAtWindex[windowIndex] = eventTime.currentPlaybackPositionMs
        }
    }

    override fun onTimelineChanged(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        val windowIndex = eventTime.currentWindowIndex
        savedPlaybackPosAtWindex[windowIndex] = eventTime.currentPlaybackPositionMs
    }

    fun seekToWindow(exoPlayer: SimpleExoPlayer, source: String): Boolean {
        return seekToWindow(exoPlayer,source,loopEnable)
    }

    fun windowIsSeekable(player: SimpleExoPlayer, timeline: Timeline):Boolean {
        val windowIndex = player.currentWindowIndex
        // An empty timeline or a playing ad reports not seekable before the window is read.
        return if (timeline.isEmpty || player.isPlayingAd) {
            false
        } else {
            timeline.getWindow(windowIndex, window)
            window.isSeekable
        }
    }

    fun seekToWindow(exoPlayer: SimpleExoPlayer, source: String, looping: Boolean): Boolean {
        val cIndex = getMediaSourceIndex(exoPlayer,source)
        // Three cases: the source is missing, so it is appended and played; it is another window,
        // so the player jumps there; it is already current, so nothing happens and the method
        // returns false.
        when {
            cIndex == -1 -> {
                exoPlayer.addMediaSource(buildMediaSource(source, null).apply {
                    isLooping(looping)
                }.build())
                // Appended items go last, so mediaItemCount - 1 is the new item; TIME_UNSET starts
                // it at its default position.
                exoPlayer.seekTo(exoPlayer.mediaItemCount - 1, C.TIME_UNSET)
                return true
            }
            cIndex != exoPlayer.currentWindowIndex -> {
                val timeline = exoPlayer.currentTimeline
                timeline.getWindow(cIndex, window)
                timeline.getPeriod(cIndex, period)
                // With TIME_UNSET this gives the window's default start as a period uid plus a
                // position inside that period in microseconds.
                val windowPositionUs = timeline.getPeriodPosition(window, period, cIndex, C.TIME_UNSET)
                var positionMs: Long
                if (windowPositionUs != null) {
                    val p = C.usToMs(windowPositionUs.second)
                    val pairUs = timeline.getPeriodByUid(windowPositionUs.first,period)
                    // Adds the period's offset in the window to turn a period position into a
                    // window position. Example: 3,000,000 µs becomes 3,000 ms, plus an offset of
                    // 0, gives 3,000 ms.
                    positionMs = p+pairUs.positionInWindowMs
                    // A zero default start means the item would play from the beginning, so the
                    // position saved by the listener callbacks is used to resume it.
                    if (positionMs == 0L) {
                        // fall back to the position saved for this window
                        positionMs = getCurrentPosition(cIndex)
                    }
                    exoPlayer.seekTo(cIndex,positionMs)
                    println("xxxx seekTo cIndex = $cIndex positionMs = $positionMs")
                } else {
                    // No period position was found, so the player falls back to the window's
                    // default position.
                    exoPlayer.seekTo(cIndex, C.TIME_UNSET)
                }
                return true
            }
            else -> return false
        }
    }

    fun getCurrentPosition(windowIndex: Int):Long {
        // A window with nothing saved returns 0.
        return savedPlaybackPosAtWindex[windowIndex] ?: 0L
    }


}
