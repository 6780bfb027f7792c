/*
 * Plays a list of video urls through one ExoPlayer instance, showing it either in RecyclerView
 * rows or in floating overlay layouts added to a host ViewGroup. playAt picks an index, gets the
 * player on first use and starts that url. refreshCurrentItem and attachPlayerView bind the player
 * to the current row's PlayerView, while showFloatingPlayer and changeToFullFloatMask inflate
 * overlays bound to the same player. playAt must run before the overlay or attach calls, because
 * those read the lateinit player directly.
 */
package com.tellador.customer.teachVideo.promote

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.R
import com.tellador.customer.databinding.PlayerFullFloatingExternalLayoutBinding
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

class FloatPlayVideoHelper {
    private lateinit var exoPlayer: SimpleExoPlayer
    private var recyclerView: RecyclerView? = null
    /**
     * Urls in adapter order; currentIndex indexes into this list and is used as the RecyclerView
     * adapter position.
     */
    private val urlList = ArrayList<String>()
    private var muted = true  // 静音状态

    /**
     * Stays -1 until setUrls first fills the list; after that only playAt changes it, and only to
     * an index inside the list.
     */
    var currentIndex = -1
        private set

    /**
     * Maps muted to volume, with true giving 0 and false giving 1; it does nothing before playAt
     * has created the player.
     */
    private fun applyVolume() {
        if (hasExoPlayer()) exoPlayer.volume = if (muted) 0f else 1f
    }

    /**
     * Returns null when currentIndex is outside the list, no RecyclerView is set, or that row has
     * no laid-out view holder, for example because it is scrolled off screen.
     */
    private fun findCurrentPlayerView(): PlayerView? {
        if (currentIndex !in urlList.indices) return null
        val rv = recyclerView ?: return null
        val vh = rv.findViewHolderForAdapterPosition(currentIndex)
        val root = vh?.itemView as? ViewGroup ?: return null
        return root.findViewById(R.id.playerView)
    }

    private fun hasExoPlayer(): Boolean = ::exoPlayer.isInitialized

    private fun setPlayerMuted(muted: Boolean) {
        if (muted) {
            exoPlayer.volume = 1f
        } else {
            exoPlayer.volume = 0f
        }
    }

    fun showFloatingPlayer(context: Context,viewGroup: ViewGroup){
        setPlayerMuted(false)
        addFloatMask(context,R.layout.player_floating_external_layout,viewGroup)
    }

    /**
     * Replaces the whole list but sets currentIndex to 0 only on the first call. Later calls keep
     * the old index even if the new list is shorter, and findCurrentPlayerView then returns null
     * until playAt picks a valid one.
     */
    fun setUrls(newUrls: List<String>) {
        urlList.clear()
        urlList.addAll(newUrls)
        if (currentIndex == -1) currentIndex = 0
    }

    fun changeToFullFloatMask(context: Context, viewGroup: ViewGroup) {
        val act = context as? android.app.Activity
        if (act != null && act.isFinishing) return

        setPlayerMuted(true)

        // The small overlay is removed, not just hidden, because addFloatMask reuses any child
        // with id subFloatingLayout and would show it again instead of inflating the full layout.
        val oldPlayer =viewGroup.findViewById<ViewGroup>(R.id.subFloatingLayout)
        oldPlayer?.apply { visibility = View.GONE }?.let {
            releasePlayerView(it)
            viewGroup.removeView(it)
        }

        // Defers the inflate to a later UI-thread task, which runs after the removal above.
        viewGroup.post{
            addFloatMask(context, R.layout.player_full_floating_external_layout,viewGroup){ addedView ->
                val binding = DataBindingUtil.bind<PlayerFullFloatingExternalLayoutBinding>(addedView)
                binding ?: return@addFloatMask

                // Hides the overlay and unbinds its PlayerView, then asks HotPromoteActivity to
                // attach the video again, but only when the click's context is that activity.
                binding.exitPageIv.setOnClickListener {
                    addedView.visibility = View.GONE
                    releasePlayerView(addedView as? ViewGroup)
                    (it.context as? HotPromoteActivity)?.attachVideoToCurrent()
                }
                viewGroup.visibility = View.VISIBLE
            }
        }
    }

    fun releasePlayerView(group: ViewGroup?) {
        // 释放解绑
        group ?: return
        // Only the view is paused and unbound; the player itself keeps its state and is not
        // released.
        val pv = group.findViewById<PlayerView>(R.id.playerView)
        pv?.apply{
            onPause()
            player = null
        }
        group.visibility = View.GONE
    }

    private fun addFloatMask(context: Context, layoutId: Int, group: ViewGroup, callback: ((View) -> Unit)? = null) {
        val act = context as? android.app.Activity
        if (act != null && act.isFinishing) return

        // An overlay already in the group is shown again together with its parent, and the player
        // is bound in a posted task. findPlayerView looks only at the overlay's direct children.
        val existed: ViewGroup? = group.findViewById(R.id.subFloatingLayout)
        if (existed != null) {
            existed.visibility = View.VISIBLE
            (existed.parent as? View)?.apply { isVisible = true }
            existed.post {
                val pv = findPlayerView(existed)
                if (pv != null) {
                    attachPlayerView(pv)
                }
            }
            return
        }
        // 异步填入
        AsyncLayoutInflater(context).inflate(layoutId, group, object : AsyncLayoutInflater.OnInflateFinishedListener {
            override fun onInflateFinished(inflatedView: View, resId: Int, parent: ViewGroup?) {
                val layoutParams = DensityUtil.layoutParamsHelper.createLayoutParams(group, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                group.addView(inflatedView, layoutParams)

                val pv = inflatedView.findViewById<PlayerView>(R.id.playerView)
                pv.player = exoPlayer
                pv.onResume()

                callback?.invoke(inflatedView)

                exoPlayer.prepare()
                exoPlayer.play()
            }
        })
    }

    fun findPlayerView(vg: ViewGroup): PlayerView? = vg.children.firstOrNull { it.id == R.id.playerView } as? PlayerView

    fun isPlayerAttached(): Boolean {
        return findCurrentPlayerView()?.player != null
    }

    fun pausePlayback() {
        if (hasExoPlayer()) exoPlayer.pause()
    }

    /**
     * Frees the player if it was created and drops the RecyclerView reference, whereas
     * releasePlayerView only unbinds a single view.
     */
    fun release() { if (hasExoPlayer()) exoPlayer.release(); recyclerView = null }

    /**
     * Does nothing until playAt has created the player; after that it binds the player to the
     * current row's PlayerView if that row is laid out.
     */
    fun refreshCurrentItem() {
        if (hasExoPlayer()) {
            if(isPlayerAttached()) {
                applyVolume()
            } else {
                setPlayerMuted(true)
            }
            findCurrentPlayerView()?.let {
                attachPlayerView(it)
            }
        }
    }

    /**
     * Binds the player at once but prepares and plays only when the view is in a window. Otherwise
     * a listener does this on attach and removes itself, so it fires only once.
     */
    fun attachPlayerView(playerView: PlayerView) {
        playerView.player = exoPlayer
        playerView.onResume()
        if (ViewCompat.isAttachedToWindow(playerView)) {
            playerView.apply {
                player = exoPlayer
                exoPlayer.prepare()
                exoPlayer.play()
            }
        } else {
            playerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    playerView.removeOnAttachStateChangeListener(this)
                    playerView.apply {
                        player = exoPlayer
                        exoPlayer.prepare()
                        exoPlayer.play()
                    }
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    fun setRecyclerView(rv: RecyclerView) {
        recyclerView = rv
    }


    /**
     * An empty list pauses playback, and an out-of-range pos is ignored. With 3 urls, playAt(3)
     * returns with no change, while playAt(2) sets currentIndex to 2.
     */
    fun playAt(pos: Int) {
        if (urlList.isEmpty()) { pausePlayback(); return }
        if (pos !in 0 until urlList.size) return
        currentIndex = pos
        if (!hasExoPlayer()) {
            // Only the first call gets the player from LessonListPlayAdapterHelper; later calls
            // reuse it.
            exoPlayer = LessonListPlayAdapterHelper.getSharedPlayer()
            exoPlayer.addAnalyticsListener(object :AnalyticsListener{
                override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
                    super.onSurfaceSizeChanged(eventTime, width, height)
                }
            })
        }

        applyVolume()
        // Pauses before handing the new url to ExoPlayerHelper, then prepares and plays it.
        pausePlayback()
        val url = urlList[pos]
        ExoPlayerHelper.getInstance().seekToWindow(exoPlayer, url, true)
        exoPlayer.prepare()
        exoPlayer.play()
    }
}
