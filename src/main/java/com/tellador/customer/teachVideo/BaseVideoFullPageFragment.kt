/*
 * Base fragment for one full-page video in an adapter-backed list. It binds a SimpleExoPlayer
 * supplied by the subclass to its PlayerView, and it animates two floating overlays that follow
 * the player controller. Each page keeps its adapter position in arguments and saved state, and
 * onStart prepares the player only when that position equals getTargetAdapterPos(). onResume finds
 * or appends the page's media in the player's playlist, attaches the view, plays, and keeps the
 * screen on. onPause, onStop and setMenuVisibility(false) pause or detach the view, and controller
 * visibility changes drive the overlay slide animations.
 */
package com.tellador.customer.teachVideo

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.databinding.FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding
import com.ixsatix.bclient.stores.enhance.IdFetcherEt
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

abstract class BaseVideoFullPageFragment : Fragment() {
    /**
     * Position of this page in the owning adapter; it stays NO_POSITION (-1) until arguments,
     * saveAdapterPosArgument or restored state set it, and onStart compares it with
     * getTargetAdapterPos().
     */
    @JvmField
    protected var adapterPos: Int = RecyclerView.NO_POSITION
    private val bindingLazy: FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding
        // requireView() throws if the binding is read before the view exists or after it is
        // destroyed.
        get() = FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding.bind(requireView())

    /**
     * Holds the running show animation of the bottom layout so a later show can cancel it; hide
     * animations are never stored here.
     */
    private var slideAnimator: ValueAnimator? = null
    /**
     * Slide distances for the overlays: topHeight is measured once through a posted runnable,
     * while bottomHeight is re-read on every bottom animation.
     */
    private var bottomHeight = 0
    private var topHeight = 0
    /**
     * Assigned in onViewCreated; updateFloatingLayouts checks isInitialized because
     * setMenuVisible(false) can be called before the view exists.
     */
    private lateinit var bottomFloatingLayout: ViewGroup
    private lateinit var topFloatingLayout: ViewGroup
    private var pageActive = false
    /**
     * onResume fills this from player.duration when the current media item matches this page's url
     * or fallback; width and height come from subclasses and gate cover fading in
     * setMenuVisibility.
     */
    @JvmField
    protected var videoDuration: Long = 0L
    @JvmField
    protected var videoWidth: Int = 0
    @JvmField
    protected var videoHeight: Int = 0

    // Whether the top floating layout may be shown along with the controller
    private var menuVisible = true

    /**
     * getVideoUrl is the key used to find, seek to or add the media item; getFallbackUrl is passed
     * with it when building a source and is also accepted as a match for the current item.
     */
    abstract fun getVideoUrl(): String
    abstract fun getFallbackUrl(): String
    abstract fun getCoverImage(): ImageView?
    abstract fun getPlayerView(): PlayerView
    abstract fun getPlayer(): SimpleExoPlayer

    /**
     * With this default, onStart prepares only pages whose adapterPos is still NO_POSITION, since
     * both values are -1.
     */
    open fun getTargetAdapterPos(): Int = RecyclerView.NO_POSITION
    open fun onPageReady() {}

    /**
     * Each read of getBinding or rootBinding calls bind() again on the current root view, so keep
     * the result in a local when it is used several times.
     */
    protected fun getBinding(): FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding {
        return bindingLazy
    }

    val rootBinding: FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding
        get() = bindingLazy

    /** Called once a page has played long enough to count as watched. */
    open fun shouldAddRecentPlayRecord() {}

    /**
     * Passing false hides both overlays at once; passing true only lets the top overlay appear on
     * the next controller show and does not show it now.
     */
    fun setMenuVisible(boolean: Boolean) {
        menuVisible = boolean
        if (!boolean) {
            updateFloatingLayouts(false)
        }
    }

    abstract fun initControls(view: View)

    protected fun setVideoWidth(w: Int) {
        videoWidth = w
    }

    protected fun setVideoHeight(h: Int) {
        videoHeight = h
    }

    protected fun setVideoDuration(d: Long) {
        videoDuration = d
    }

    protected fun getVideoWidth(): Int = videoWidth
    protected fun getVideoHeight(): Int = videoHeight
    protected fun getVideoDuration(): Long = videoDuration

    fun setAdapterPos(pos: Int) {
        adapterPos = pos
    }

    fun getAdapterPos(): Int = adapterPos

    /**
     * On hide, the player is unbound from the view and paused, and the cover comes back; the early
     * return covers calls made before the view exists.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            if (view == null) return
            getPlayerView().player = null
            getPlayerView().onPause()
            getCoverImage()?.isVisible = true
        } else {
            // On show, the cover fades only if the player is playing and the video size is already
            // known, so a width of 0 keeps the cover up.
            if (getPlayer().isPlaying && getVideoWidth() > 0 && getVideoHeight() > 0) {
                ExoPlayerHelper.instance.fadeHideView(getCoverImage())
            }
        }
    }

    /**
     * Also written to arguments so that onCreate reads it back when the fragment is recreated; if
     * arguments is null, only the field changes.
     */
    fun saveAdapterPosArgument(pos: Int) {
        adapterPos = pos
        arguments?.putInt("adapterPos", adapterPos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both fall back to NO_POSITION.
        adapterPos = arguments?.getInt("adapterPos", RecyclerView.NO_POSITION) ?: RecyclerView.NO_POSITION
    }

    override fun onDestroy() {
        super.onDestroy()
        pageActive = false
    }

    override fun onPause() {
        super.onPause()
        // Cleared before the view check so the flag is dropped even when no view exists.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (view == null) return
        getPlayerView().onPause()
    }

    override fun onResume() {
        super.onResume()
        if (view == null) return
        val url = getVideoUrl()
        val helper = ExoPlayerHelper.instance
        val player = getPlayer()
        if (helper.isMediaItemEqual(player.currentMediaItem, url)
            || helper.isMediaItemEqual(player.currentMediaItem, getFallbackUrl())
        ) {
            videoDuration = player.duration
        }
        // An existing playlist entry is reused where possible; only when seekToWindow and
        // isExistSource both return false is a new source appended and selected, e.g. with 3 items
        // the new one is index 2.
        if (!helper.seekToWindow(player, url)) {
            if (!helper.isExistSource(player, url)) {
                val mediaBuilder = helper.buildMediaSource(url, getFallbackUrl())
                player.addMediaSource(mediaBuilder.build())
                player.seekToDefaultPosition(player.mediaItemCount - 1)
            }
        }
        getPlayerView().player = player
        getPlayerView().onResume()
        val surfaceView = getPlayerView().videoSurfaceView
        // The as? cast passes null when the surface view is not a TextureView.
        player.setVideoTextureView(surfaceView as? TextureView)
        // An ended item is rewound to its default position so that play() restarts it instead of
        // staying at the end.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekToDefaultPosition()
        }
        player.prepare()
        player.play()
        if (player.isPlaying) {
            // The cover fades here only after more than 200 rendered output buffers; otherwise
            // this call leaves it visible.
            if ((player.videoDecoderCounters?.renderedOutputBufferCount ?: 0) > 200) {
                helper.fadeHideView(getCoverImage())
            }
        }
        // The flag is set only if isPlaying is already true right after play(); onPause clears it.
        if (player.isPlaying) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewStateRestored.
        outState.putInt("adapterPos", adapterPos)
    }

    override fun onStart() {
        super.onStart()
        // Only the page at the target position binds and prepares here; it uses the same lookup as
        // onResume, but playback itself starts in onResume.
        if (getTargetAdapterPos() == adapterPos) {
            getPlayerView().player = getPlayer()
            val url = getVideoUrl()
            val helper = ExoPlayerHelper.instance
            if (!helper.seekToWindow(getPlayer(), url)) {
                if (!helper.isExistSource(getPlayer(), url)) {
                    val mediaBuilder = helper.buildMediaSource(url, getFallbackUrl())
                    getPlayer().addMediaSource(mediaBuilder.build())
                    getPlayer().seekToDefaultPosition(getPlayer().mediaItemCount - 1)
                }
            }
            getPlayer().prepare()
        }
    }

    override fun onStop() {
        super.onStop()
        // The view is paused before the player is unbound, the reverse of the order used to attach
        // it in onResume.
        getPlayerView().onPause()
        getPlayerView().player = null
    }

    /**
     * Re-attaches and prepares like onResume, but it neither appends a missing source nor calls
     * play(), and it ignores the result of seekToWindow.
     */
    fun restorePlayback() {
        val player = getPlayer()
        getPlayerView().player = player
        getPlayerView().onResume()
        ExoPlayerHelper.instance.seekToWindow(player, getVideoUrl())
        val surfaceView = getPlayerView().videoSurfaceView
        player.setVideoTextureView(surfaceView as? TextureView)
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View ids are resolved by resource name at runtime
        bottomFloatingLayout = view.findViewById(IdFetcherEt.fetchId("bottomControllerLayout"))
        topFloatingLayout = view.findViewById(IdFetcherEt.fetchId("topFloatingLayout"))
        setupControls(view)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Overrides the value read from arguments in onCreate; onSaveInstanceState always
            // writes this key, and getInt would return 0 if it were absent.
            adapterPos = savedInstanceState.getInt("adapterPos")
        }
    }

    private fun setupControls(parent: View) {
        // The cover is shown and the overlays hidden before initControls, so subclasses start from
        // the hidden state; the listener then maps controller VISIBLE to showing the overlays and
        // any other value to hiding them.
        getCoverImage()?.isVisible = true
        updateFloatingLayouts(false)
        initControls(parent)
        getPlayerView().setControllerVisibilityListener(object : PlayerControlView.VisibilityListener {
            override fun onVisibilityChange(visibility: Int) {
                if (visibility == View.VISIBLE) {
                    updateFloatingLayouts(true)
                } else {
                    updateFloatingLayouts(false)
                }
            }
        })
    }

    private fun updateFloatingLayouts(controllerShows: Boolean) {
        if (!this::topFloatingLayout.isInitialized || !this::bottomFloatingLayout.isInitialized) return
        animateTopLayout(controllerShows)
        animateBottomLayout(controllerShows)
    }

    private fun animateTopLayout(controllerShows: Boolean) {
        // The height is measured after layout via post, so on the first call topHeight is still 0
        // and that run only fades without sliding.
        if (topHeight == 0) {
            topFloatingLayout.post(object : Runnable {
                override fun run() {
                    topHeight = topFloatingLayout.measuredHeight
                }
            })
        }
        // The top overlay shows only when both the controller and menuVisible allow it; otherwise
        // it is hidden.
        if (menuVisible && controllerShows) {
            if (topFloatingLayout.visibility == View.VISIBLE && topFloatingLayout.translationY == 0F) {
                return
            }
            // The value runs from 1 to 0, with alpha = 1 - value and translationY = -topHeight *
            // value; e.g. with topHeight 120 at value 0.25, alpha is 0.75 and translationY is -30,
            // ending fully visible at 0.
            val animatorSet = ObjectAnimator.ofFloat(1.0F, 0.0F).setDuration(350)
            animatorSet.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val timePercentage = valueAnimator.animatedValue as Float
                    topFloatingLayout.alpha = 1 - timePercentage
                    val showTranslateY = (0 - topHeight) * timePercentage
                    topFloatingLayout.translationY = showTranslateY
                }
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    topFloatingLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    topFloatingLayout.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.setInterpolator(LinearInterpolator())
            animatorSet.start()
        } else {
            // The hide is skipped only when the layout is not VISIBLE and already slid up by its
            // full height; in any other state it animates out.
            if (topFloatingLayout.visibility != View.VISIBLE &&
                topFloatingLayout.translationY == -topHeight.toFloat()
            ) {
                return
            }
            // The value runs from 0 to 1, moving the layout from 0 to -topHeight while it fades
            // out, and onAnimationEnd then sets it GONE.
            val animatorSet = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(350)
            animatorSet.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val timePercentage = valueAnimator.animatedValue as Float
                    topFloatingLayout.alpha = 1 - timePercentage
                    val hideTranslateY = (0 - topHeight) * timePercentage
                    topFloatingLayout.translationY = hideTranslateY
                }
            })
            animatorSet.setInterpolator(LinearInterpolator())
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    topFloatingLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    topFloatingLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.start()
        }
    }

    protected fun animateBottomLayout(controllerShows: Boolean) {
        // Re-measured on every call; if it is 0, the bottom layout only fades.
        bottomHeight = bottomFloatingLayout.measuredHeight
        if (controllerShows) {
            if (bottomFloatingLayout.visibility == View.VISIBLE && bottomFloatingLayout.translationY == 0F) {
                return
            }
            // Cancels a running show; onAnimationCancel below snaps that layout straight to its
            // fully shown state.
            slideAnimator?.let {
                if (it.isRunning) {
                    it.cancel()
                    slideAnimator = null
                }
            }
            val animatorSet = ObjectAnimator.ofFloat(1.0F, 0.0F).setDuration(350)
            animatorSet.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val timePercentage = valueAnimator.animatedValue as Float
                    bottomFloatingLayout.alpha = 1 - timePercentage
                    // A positive offset slides the layout down out of view; e.g. bottomHeight 80
                    // at value 0.5 gives translationY 40 and alpha 0.5.
                    val showTranslateY = bottomHeight * timePercentage
                    bottomFloatingLayout.translationY = showTranslateY
                }
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    bottomFloatingLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    bottomFloatingLayout.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    bottomFloatingLayout.visibility = View.VISIBLE
                    bottomFloatingLayout.alpha = 1F
                    bottomFloatingLayout.translationY = 0F
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.setInterpolator(LinearInterpolator())
            animatorSet.start()
            slideAnimator = animatorSet
        } else {
            // The hide checks only visibility, not translation, so a visible layout in the middle
            // of a show still gets a hide animation.
            if (bottomFloatingLayout.visibility != View.VISIBLE) {
                return
            }
            val animatorSet = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(350)
            animatorSet.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val timePercentage = valueAnimator.animatedValue as Float
                    bottomFloatingLayout.alpha = 1 - timePercentage
                    val hideTranslateY = bottomHeight * timePercentage
                    bottomFloatingLayout.translationY = hideTranslateY
                }
            })
            animatorSet.setInterpolator(LinearInterpolator())
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    bottomFloatingLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // GONE is set only at the end, so the layout stays VISIBLE while it slides
                    // down.
                    bottomFloatingLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.start()
        }
    }
}
