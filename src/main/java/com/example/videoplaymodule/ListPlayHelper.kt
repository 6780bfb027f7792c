/*
 * Drives video playback for list rows that host a PlayerView. playVideo takes the row's player,
 * binds it to the view's video surface only when the player/surface pair changes, moves the player
 * to the url tagged on the view, starts it, and fades a preview image in or out by playback state.
 * lastUrl and playerSurfaceKey form a per-helper session that lets a repeat call for a url already
 * playing return early; clearSession, resetSession, invalidateSession, stop and release all blank
 * it. After each start, onPlayed keeps the player weakly for onPause, onResume and stop, and
 * reports currentIndex, set by setPlayingPosition, to stateCallback.
 */
package com.example.videoplaymodule

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.util.SafeUtils
import java.lang.ref.WeakReference
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

class ListPlayHelper {
    /**
     * Shared by every instance; only enable() writes the flag, and it sets it to true.
     */
    companion object {
        var enabled = true
            private set

        fun enable() {
            enabled = true
        }
    }

    /**
     * Set by callers; when true, onResume leaves the last started player paused.
     */
    var userPaused = false
    /**
     * Read by each playVideo call that gets past its first early return: true sets volume 0, false
     * sets 1.
     */
    var muted = false

    /**
     * Row reported to stateCallback on each start; -1 means none, which release(true) restores.
     */
    var currentIndex = -1
        private set
    var stateCallback: ((Int) -> Unit)? = null

    /**
     * Url of the last playVideo that started playback; while empty, the first early-return check
     * in playVideo cannot pass.
     */
    private var lastUrl = ""
    private var playerSurfaceKey = ""    // "playerHash#surfaceHash"，换 Surface 或换 player 才重新绑定

    /**
     * Binds the PlayerView's own surface view to currentPlayer, and returns at once when the view
     * tag already refers to that same surface view. A TextureView is always bound; a SurfaceView
     * only when its holder's surface is valid, but the tag is written in both cases. With no tag
     * and no surface view, null equals null and nothing happens.
     */
    fun bindSurface(currentPlayer: SimpleExoPlayer, playerView: PlayerView) {
        // The tag holds a WeakReference, so it does not by itself keep a detached surface view
        // reachable.
        val prevRef = playerView.getTag(ViewIds.currentSurfaceTexture) as? WeakReference<*>
        if (prevRef?.get() == playerView.videoSurfaceView) {
            return
        }
        when (playerView.videoSurfaceView) {
            is TextureView -> {
                val textureView = playerView.videoSurfaceView as TextureView
                currentPlayer.setVideoTextureView(textureView)
                playerView.setTag(ViewIds.currentSurfaceTexture, WeakReference(textureView))
            }
            is SurfaceView -> {
                val sv = playerView.videoSurfaceView as SurfaceView
                SafeUtils.runSafely {
                    if (sv.holder.surface.isValid) {
                        currentPlayer.setVideoSurfaceView(sv)
                    }
                }
                playerView.setTag(ViewIds.currentSurfaceTexture, WeakReference(sv))
            }
        }
    }

    /**
     * An empty key never equals one that playVideo builds, since those always contain '#', so the
     * next playVideo rebinds the surface and cannot take the first early return.
     */
    fun clearSession() {
        lastUrl = ""
        playerSurfaceKey = ""
    }

    /**
     * videoVp must be a PlayerView, or the cast throws; with no player it returns doing nothing.
     * First path: same url, player attached, playing and at least 20 decoded input buffers, so it
     * only ensures the surface and hides the preview. Second path: available TextureView, playing,
     * a frame rendered and ExoPlayerHelper reporting url/title as current media, so it rebinds,
     * seeks, resumes and returns. Otherwise it binds by key and reacts to the playback state.
     */
    fun playVideo(
        videoVp: ViewGroup,
        url: String,
        title: String?
    ) {
        val playerView = videoVp as PlayerView
        val p = getExoPlayer(videoVp) ?: return
        val sp = p as SimpleExoPlayer
        // The counters can be null; missing counts are read as 0.
        val inputBufferCount = sp.videoDecoderCounters?.inputBufferCount ?: 0
        // Example: a repeat call for the same url after 25 input buffers while playing only
        // rebinds (nothing if the tag matches) and hides the preview; at 19 buffers it falls
        // through.
        if (lastUrl == url
            && playerView.player != null
            && sp.isPlaying && inputBufferCount >= 20
        ) {
            bindSurface(sp, playerView)
            setPreviewVisible(videoVp, false)
            return
        }
        sp.volume = if (muted) 0f else 1f
        // Only a TextureView can count as ready, so with a SurfaceView the second path is never
        // taken.
        val isReady = (playerView.videoSurfaceView as? TextureView)?.isAvailable ?: false
        val frameRendered = (sp.videoDecoderCounters?.renderedOutputBufferCount ?: 0) > 0
        val isPlaying = ExoPlayerHelper.getInstance().isInCurrentMedia(sp, url, title)

        if (isReady && sp.isPlaying && frameRendered && isPlaying) {
            val sv = playerView.videoSurfaceView as? TextureView
            bindSurface(sp, playerView)
            seekToCurrentUrl(playerView)
            // Stores the same player#surface key the fallback path builds, so a later fallback
            // call does not rebind this pair.
            playerSurfaceKey = "${sp.hashCode()}#${sv?.hashCode() ?: 0}"
            playerView.onResume()
            sp.play()
            // The preview is left as it is unless ExoPlayerHelper reports proper rendering.
            if (ExoPlayerHelper.getInstance().isPlayerRenderProperly(p)) {
                setPreviewVisible(videoVp, false)
            }
            lastUrl = url
            onPlayed(sp)
            return
        }
        seekToCurrentUrl(playerView)
        val sv = playerView.videoSurfaceView
        // Example: a player moved to a recycled row's new TextureView gives a new key and is bound
        // again; an unchanged pair skips binding; with no surface view the key ends in '#0' and
        // nothing is bound.
        val surfaceKey = "${sp.hashCode()}#${sv?.hashCode() ?: 0}"

        // key 变 → 是新 Surface 或新 player，才绑定
        if (surfaceKey != playerSurfaceKey) {

            when (sv) {
                is TextureView -> sp.setVideoTextureView(sv)
                is SurfaceView -> sp.setVideoSurfaceView(sv)
            }
        }
        playerSurfaceKey = surfaceKey
        // Idle shows the preview and prepares; buffering shows it; ready hides it only on proper
        // rendering; ended shows it and rewinds to 0 before play().
        when (sp.playbackState) {
            Player.STATE_IDLE -> {
                setPreviewVisible(videoVp, true)
                p.prepare()
            }
            Player.STATE_BUFFERING -> {
                setPreviewVisible(videoVp, true)
            }
            Player.STATE_READY -> {
                if (ExoPlayerHelper.getInstance().isPlayerRenderProperly(sp)) {
                    setPreviewVisible(videoVp, false)
                }
            }
            Player.STATE_ENDED -> {
                setPreviewVisible(videoVp, true)
                p.seekTo(0)
            }
        }
        playerView.onResume()      // 只调 onResume，不调 invalidateSession
        sp.play()
        // Recording the url last lets the next call for it take the first early return.
        lastUrl = url
        onPlayed(sp)
    }

    /**
     * 将 [playerView] 的播放器窗口定位到它标记的 url。
     */
    private fun seekToCurrentUrl(playerView: PlayerView): Boolean {
        // Both callers reach here only with a SimpleExoPlayer attached; any other player would
        // make the cast throw.
        val sp = playerView.player as SimpleExoPlayer
        // A missing or non-String tag is passed to seekToWindow as an empty url.
        val url = playerView.getTag(ViewIds.currentUrl) as? String ?: ""
        return ExoPlayerHelper.getInstance().seekToWindow(sp, url)
    }

    /**
     * 设置预览图可见性。
     */
    private fun setPreviewVisible(playerView: View, visible: Boolean) {
        (playerView.parent as ViewGroup).findViewById<View>(ViewIds.videoPreviewImgId)?.let { preview ->
            if (visible) {
                // The lookup covers the whole subtree of the player's parent, so a preview inside
                // the PlayerView's overlay, where getOrCreatePreviewImage puts it, is found; with
                // none, nothing happens.
                showWithFade(preview)
            } else {
                hideWithFade(preview)
            }
        }
    }

    /**
     * Reuses the preview found under the parent, else creates one with the preview id and adds it
     * full size to the PlayerView's overlay; when that overlay is null, the new image stays
     * detached and the next call creates another.
     */
    fun getOrCreatePreviewImage(playerView: ViewGroup): ImageView {
        var preview = (playerView.parent as ViewGroup).findViewById<View>(ViewIds.videoPreviewImgId) as ImageView?
        if (preview != null) {
            return preview
        }
        preview = ImageView(playerView.context).apply {
            id = ViewIds.videoPreviewImgId
        }
        (playerView as PlayerView).overlayFrameLayout?.addView(
            preview,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return preview
    }

    fun hideWithFade(view: View?) {
        if (view == null) return
        // Any stored animator is cancelled first (Android's cancel also runs its end listener,
        // which for a show animator sets VISIBLE), and only then is the view set GONE, so GONE is
        // the final state.
        if (view.visibility != View.VISIBLE || view.alpha == 0f) {
            (view.getTag(ViewIds.showAnimator) as? ObjectAnimator)?.cancel()
            view.visibility = View.GONE
            return
        }
        // The tag slot holds the last animator from either showWithFade or hideWithFade, so a
        // running fade in either direction is stopped first.
        val existingAnimator = view.getTag(ViewIds.showAnimator) as? ObjectAnimator
        if (existingAnimator?.isRunning == true) {
            existingAnimator.cancel()
        }
        // Starting from the current alpha resumes an interrupted fade; e.g. alpha 0.4 goes to 0
        // over the full 266 ms, then the listener sets GONE.
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).apply {
            interpolator = LinearOutSlowInInterpolator()
            duration = 266L
            addListener(HideOnAnimationEndListener(view))
            start()
            view.setTag(ViewIds.showAnimator, this)
        }
    }

    /**
     * Fades from the current alpha to 1 in 266 ms, making the view VISIBLE as the animation
     * starts; an already visible, opaque view is left alone. A GONE view at alpha 1 runs a 1-to-1
     * animator, so it simply appears.
     */
    fun showWithFade(view: View?) {
        if (view == null) return
        if (view.visibility == View.VISIBLE && view.alpha == 1f) {
            return
        }
        var oldAnimator = view.getTag(ViewIds.showAnimator) as? ObjectAnimator

        // Cancelling a running hide animator runs its end listener, setting GONE, before the new
        // animator's start listener sets VISIBLE again.
        if (oldAnimator != null && oldAnimator.isRunning) {
            oldAnimator.cancel()
        }
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 1f).apply {
            interpolator = LinearOutSlowInInterpolator()
            duration = 266L
            addListener(
                ShowOnAnimationStartListener(
                    view,
                    view
                )
            )
            start()
            view.setTag(ViewIds.showAnimator, this)
        }
    }

    /**
     * Sets GONE when the animation ends, which on Android also follows a cancel.
     */
    class HideOnAnimationEndListener(private val view: View) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Sets startView VISIBLE at start and endView VISIBLE at end, including after a cancel;
     * showWithFade passes the same view for both.
     */
    class ShowOnAnimationStartListener(
        private val endView: View,
        private val startView: View
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            startView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            endView.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Null when videoVp is not a PlayerView, has no player, or its player is not an ExoPlayer.
     */
    fun getExoPlayer(videoVp: ViewGroup): ExoPlayer? {
        return (videoVp as? PlayerView)?.player as? ExoPlayer
    }

    /**
     * Same effect as clearSession.
     */
    fun resetSession() {
        playerSurfaceKey = ""
        lastUrl = ""
    }

    /**
     * Same effect as clearSession.
     */
    fun invalidateSession() {
        this.lastUrl = ""
        this.playerSurfaceKey = ""
    }

    // ---- What the list screens (teachVideo's LessonListPlayAdapterHelper) call ----
    private var lastPlayer: WeakReference<SimpleExoPlayer>? = null
    private var keepPlayer = false

    /** The player last started by playVideo, whose row is [currentIndex]; the listener hears of each start. */
    private fun onPlayed(player: SimpleExoPlayer) {
        // Held weakly, so onPause, onResume and stop do nothing once the player has been
        // collected.
        lastPlayer = WeakReference(player)
        stateCallback?.invoke(currentIndex)
    }

    fun setKeepPlayer(keep: Boolean) {
        keepPlayer = keep
    }

    fun setPlayListener(listener: ((Int) -> Unit)?) {
        stateCallback = listener
    }

    /** The list row the next playVideo plays. */
    fun setPlayingPosition(position: Int) {
        currentIndex = position
    }

    /**
     * getCurrentPlayPosition, getPlayingPosition and getCurrentPosition all return currentIndex.
     */
    fun getCurrentPlayPosition(): Int = currentIndex

    fun getPlayingPosition(): Int = currentIndex

    fun getCurrentPosition(): Int = currentIndex

    fun onPause() {
        // Pauses only; unlike stop, the session fields are kept.
        lastPlayer?.get()?.pause()
    }

    fun onResume() {
        // Restarts the last player unless userPaused is true.
        if (!userPaused) lastPlayer?.get()?.play()
    }

    fun stop() {
        lastPlayer?.get()?.stop()
        clearSession()
    }

    /** Forgets the player; with [clearState] also the listener and the playing row. */
    fun release(clearState: Boolean) {
        // Without clearState, the listener and currentIndex survive, so the next start reports the
        // same row again.
        if (clearState) {
            stateCallback = null
            currentIndex = -1
        }
        lastPlayer = null
        clearSession()
    }

    /** Portrait videos fit the row; landscape ones fill its width. */
    fun updateVideoSize(player: SimpleExoPlayer, playerView: PlayerView) {
        // Example: 720x1280 (taller than wide) gives FIT; 1920x1080 or square 1080x1080 gives
        // FIXED_WIDTH; a zero width or height leaves resizeMode unchanged.
        val size = player.videoSize
        if (size.width > 0 && size.height > 0) {
            playerView.resizeMode = if (size.height > size.width) AspectRatioFrameLayout.RESIZE_MODE_FIT
            else AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
    }
}
