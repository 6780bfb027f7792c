/*
 * Shows a product card with a muted video preview and keeps a shared video player attached to it.
 * initView stores the lifecycle owner and inflates the card layout asynchronously. The inflated
 * card triggers the product request, and on success bindProduct fills the card, wires its controls
 * and adds a floating player layout. setExoPlayer brings in an external SimpleExoPlayer, starts
 * the product video and posts state codes into playbackState; the observer registered in
 * bindProduct then attaches, re-points or detaches the card's PlayerView. A first-frame listener
 * remembers which Surface rendered the product video, so the seek path can skip rebinding an
 * unchanged TextureView.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.os.Parcel
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.R
import com.tellador.customer.databinding.IndustryItemProductDetailShowBinding
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.res.ActivityProductResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.promote.HotPromoteActivity
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.LayoutParamsHelper
import app.image.loader.ImageLoaderProxy
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import java.lang.ref.WeakReference
import java.text.DecimalFormat

class IndustryHotProductViewModel : ViewModel() {

    /**
     * Comes from setExoPlayer. Being lateinit, it is only touched after hasPlayer() returns true.
     */
    private lateinit var exoPlayer: SimpleExoPlayer
    /**
     * Set only when the product request succeeds. Until then pausePlayback, playProduct and
     * FirstFrameListener do nothing, and its url identifies the product video among the player's
     * media items.
     */
    private lateinit var activityProductResult: ActivityProductResult
    /**
     * Set by initView. It owns the playbackState observer and the onDestroy hook that removes the
     * first-frame listener.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * A weak reference, so the ViewModel does not keep the rendered Surface alive. It is null
     * until the product video renders a frame, and reset to null when another media item renders
     * first.
     */
    private var surfaceRef: WeakReference<Surface>? = null
    /**
     * Keeps at most two decimals and drops trailing zeros: 3 × 9.99 shows "29.97", while 2 × 5.0
     * shows "10".
     */
    private val priceFormat = DecimalFormat("#.##")
    /**
     * Carries the state codes below from the playback methods to the observer in bindProduct.
     * postValue lets callers be on any thread, but LiveData delivers only the latest pending
     * value.
     */
    private var playbackState = MutableLiveData<Int>()
    /**
     * 1 is posted once a player is set, 2 after the product video is started, and 3 after it is
     * paused; null, read as -1, is ignored by the observer.
     */
    private val stateStart = 1
    private var stateSeek = 2
    private var statePause = 3
    private fun hasPlayer(): Boolean {
        return ::exoPlayer.isInitialized
    }

    /**
     * True only when the key read from the remembered Surface equals the string form of the view's
     * SurfaceTexture; a false result makes the caller rebind the player to that view.
     */
    private fun isSameSurface(checkSurfaceName: String, textureView: TextureView?): Boolean {
        return checkSurfaceName == (textureView?.surfaceTexture?.toString() ?: "")
    }

    /**
     * The result arrives asynchronously. On success it is stored before binding so the playback
     * methods can use it; on failure only a short toast appears and the card stays unbound.
     */
    private fun loadHttpData(context: Context, targetView: View) {
        NewActivityHttpModel.getActivityProduct(context, {
            activityProductResult = it
            bindProduct(targetView, it)
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * Defers the attach for a PlayerView not yet in a window. It unregisters itself on the first
     * attach, so it fires once, then binds the shared player and starts it.
     */
    private class AttachListener(
        private val targetView: View, private val playerView: PlayerView,
        private val viewModel: IndustryHotProductViewModel
    ) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            targetView.removeOnAttachStateChangeListener(this)
            playerView.player = viewModel.exoPlayer
            viewModel.exoPlayer.prepare()
            viewModel.exoPlayer.play()
        }

        override fun onViewDetachedFromWindow(v: View) {

        }

    }

    /**
     * Binds the player to the view at once, but calls prepare and play only when the view is
     * already attached; otherwise AttachListener does that later. Without a player nothing
     * happens.
     */
    private fun attachPlayer(view: PlayerView) {
        if (hasPlayer()) {
            view.player = exoPlayer
            view.onResume()
            if (ViewCompat.isAttachedToWindow(view)) {
                view.player = exoPlayer
                exoPlayer.prepare()
                exoPlayer.play()
            } else {
                view.addOnAttachStateChangeListener(AttachListener(view, view, this))
            }
        }

    }

    /**
     * Steps the quantity stored in countTv's tag by one, clamped to 0..number; a missing or
     * non-Int tag counts as 0. With number 3, incrementing from 3 stays 3, and decrementing from 0
     * stays 0.
     */
    private fun updateCount(
        productResult: ActivityProductResult, bind: IndustryItemProductDetailShowBinding,
        increment: Boolean
    ) {
        val tagCount = bind.countTv.getTag(R.id.countTv)
        var count = if (tagCount is Int) tagCount else 0
        // With zero or negative stock, the text, tag and visibility stay as they are.
        if (productResult.number <= 0) {
            return
        }
        if (increment) {
            count++
        } else {
            count--
        }
        if (count < 0) {
            count = 0
        }
        if (count > productResult.number) {
            count = productResult.number
        }
        bind.countTv.text = count.toString()
        bind.countTv.setTag(R.id.countTv, count)
        // At zero the minus button and count are hidden. Otherwise the minus button shows only for
        // a product without a productList.
        if (count <= 0) {
            bind.productMinusImgIv.visibility = View.INVISIBLE
            bind.countTv.visibility = View.INVISIBLE
        } else {
            bind.productMinusImgIv.visibility = if (productResult.productList.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            bind.countTv.visibility = View.VISIBLE
        }
        //需要更新价格了
        if (productResult.productList.isNullOrEmpty()) {
            bind.priceTv.text =
                priceFormat.format(count * productResult.finalPrice)
        }
    }

    /**
     * Inflates or reuses the floating player layout inside the given group and clips its
     * PlayerView to rounded 8dp corners. The outline provider is installed in a posted task, while
     * clipping is switched on immediately.
     */
    private fun addFloatMask(context: Context, floatingViewGroup: ViewGroup) {
        inflateFloatLayout(
            context,
            R.layout.player_floating_external_layout,
            floatingViewGroup
        ) {
            val viewGroup = findPlayerView(it as ViewGroup)
            viewGroup?.apply {
                viewGroup.post {
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            val radius = ResourceHelper.dp2px(8f)
                            outline.setRoundRect(
                                0,
                                0,
                                view.width + radius,
                                view.height,
                                radius.toFloat()
                            )
                        }

                    }
                }
            }
            viewGroup?.clipToOutline = true
        }
    }

    private fun inflateFloatLayout(
        context: Context,
        layoutResId: Int,
        floatingViewGroup: ViewGroup,
        initSubFloatingLayout: ((View) -> Unit)?
    ) {
        // A finishing Activity gets no new views.
        if (context is Activity && context.isFinishing) {
            return
        }
        val subFloatingLayout: ViewGroup? =
            floatingViewGroup.findViewById(R.id.subFloatingLayout)
        // Reuse path: the existing sub layout and its parent are made visible, and the player is
        // attached on the next frame. The init callback is not run on this path.
        if (subFloatingLayout != null) {
            subFloatingLayout.visibility = View.VISIBLE
            (subFloatingLayout.parent as? ViewGroup)?.visibility = View.VISIBLE
            subFloatingLayout.post {
                attachPlayerDeferred(subFloatingLayout)
            }
            return
        }
        val asyncLayoutInflater = AsyncLayoutInflater(context)
        // Fresh path: the view is added at full size and bound to the player, then initialised by
        // the callback, and only then prepared and played. Unlike attachPlayer, this does not wait
        // for window attachment.
        asyncLayoutInflater.inflate(layoutResId, floatingViewGroup) { view, _, parent ->
            floatingViewGroup.addView(
                view,
                LayoutParamsHelper.createLayoutParams(
                    floatingViewGroup,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            val playerView = view.findViewById<PlayerView>(R.id.playerView)
            if (hasPlayer()) {
                playerView.player = exoPlayer
                playerView.onResume()
            }
            initSubFloatingLayout?.invoke(view)
            if (hasPlayer()) {
                exoPlayer.prepare()
                exoPlayer.play()
            }
        }
    }

    private fun attachPlayerDeferred(subFloatingLayout: ViewGroup) {
        findPlayerView(subFloatingLayout)?.apply { attachPlayer(this) }
    }

    private fun findPlayerView(parent: ViewGroup?) =
        parent?.let { it.findViewById<PlayerView>(R.id.playerView) }

    // 从 Surface 的序列化数据中读取首个字符串作为标识
    private fun readSurfaceKey(): String? {
        val surface = surfaceRef?.get() ?: return null
        val parcel = Parcel.obtain()
        surface.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val key = parcel.readString()
        parcel.recycle()
        return key
    }

    private fun onContainerInflated(context: Context, container: ViewGroup, view: View) {
        // The request starts before the view is placed, and its callback binds this view whenever
        // the response arrives.
        loadHttpData(context, view)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the card fills the width and wraps its
        // height.
        val layoutParams = FrameLayout.LayoutParams(
            -1,
            -2
        )
        // Removes any earlier card, so repeated inflation leaves a single child.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        container.addView(
            view,
            layoutParams
        )
    }

    private fun bindProduct(targetView: View, productResult: ActivityProductResult) {
        val context = targetView.context
        val bind = IndustryItemProductDetailShowBinding.bind(targetView)
        val radius = ResourceHelper.dp2pxF(8f)
        ImageLoaderProxy.loadImageWithCorners(
            bind.picImgIv, productResult.img ?: "", radius, 0f, 0f, radius
        )
        // Builds the remain/number/pieces line. start marks where the number begins, so only the
        // number is enlarged to 16sp and coloured.
        bind.infoTextTv.text = SpannableStringBuilder().apply {
            this.append(ResourceHelper.getString(R.string.remain)).append(" ")
            var start = this.length
            this.append(productResult.number.toString())
            this.setSpan(
                AbsoluteSizeSpan(SizeUtils.sp2px(16f)),
                start,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.main_text_color)),
                start,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            this.append(" ").append(ResourceHelper.getString(R.string.pieces))
        }
        bind.titleTv.text = productResult.name
        bind.priceTv.text = "${productResult.finalPrice}"
        // An empty count text means no quantity has been chosen yet. A single-item product then
        // hides the minus button, and a multi-item product always hides it here.
        var count = bind.countTv.text.toString()
        if (productResult.productList.isNullOrEmpty()) {
            //单款售卖
            bind.productMinusImgIv.visibility = if (count.isEmpty()) View.INVISIBLE else View.VISIBLE
        } else {
            bind.productMinusImgIv.visibility = View.INVISIBLE
        }
        // The minus button can only decrement, and updateCount also refreshes the price.
        bind.productMinusImgIv.setOnClickListener {
            updateCount(productResult, bind, false)
        }
        addFloatMask(context, bind.externalVideoLayout)
        // State 1 attaches the player. State 2 attaches if the view has no player, otherwise it
        // checks the video surface. State 3 detaches the view.
        playbackState.observe(lifecycleOwner) {
            val innerState = it ?: -1
            if (innerState == stateStart) {
                val playerView = findPlayerView(targetView as ViewGroup)
                playerView?.apply {
                    attachPlayer(this)
                }
            } else if (innerState == stateSeek) {
                val playerView = findPlayerView(targetView as ViewGroup)
                playerView?.apply {
                    if (this.player == null) {
                        attachPlayer(this)
                    } else {
                        val targetTextureView =
                            this.videoSurfaceView as? TextureView
                        if (targetTextureView != null
                            && targetTextureView.isAvailable
                        ) {
                            // If the remembered Surface does not match this view's texture, the
                            // player is pointed directly at this TextureView.
                            val currentKey = readSurfaceKey() ?: ""
                            if (!isSameSurface(currentKey, targetTextureView)) {
                                exoPlayer.setVideoTextureView(targetTextureView)
                            }
                        } else {
                            // Clearing and then reassigning makes the PlayerView rebind its own
                            // video surface when the TextureView is not ready.
                            this.player = null
                            this.player = exoPlayer
                        }
                    }
                }
            } else if (innerState == statePause) {
                // Only the view lets go of the player; pausePlayback has already paused playback.
                findPlayerView(targetView as ViewGroup)?.apply {
                    this.player = null
                }
            }
        }
        // Logged-in users go to the promotion screen; everyone else goes to login.
        targetView.setOnClickListener {
            if (QuickAccessRegistry.isLoggedIn()) {
                ActivityLauncher.startActivity(
                    context,
                    HotPromoteActivity::class.java,
                    null,
                    true
                )
            } else {
                LoginActivity.start(targetView.context)
            }
        }
    }

    /**
     * Pauses only when the player is on the product video. A player and a loaded product are
     * required, the player must not be idle and must hold media, and the current item's URI string
     * must equal the product url.
     */
    fun pausePlayback() {
        if (!hasPlayer()) {
            return
        }
        if (!::activityProductResult.isInitialized) {
            return
        }
        if (exoPlayer.playbackState == Player.STATE_IDLE) {
            return
        }
        if (exoPlayer.mediaItemCount <= 0) {
            return
        }
        val url =
            exoPlayer.currentMediaItem!!.playbackProperties?.uri.toString()
        if (url == activityProductResult.url) {
            exoPlayer.pause()
            playbackState.postValue(statePause)
        }
    }

    /**
     * 静音播放商品视频
     */
    fun playProduct() {
        if (!::activityProductResult.isInitialized) {
            return
        }
        if (!hasPlayer()) {
            return
        }
        exoPlayer.volume = 0f
        val url = activityProductResult.url ?: ""
        val seeked = ExoPlayerHelper.getInstance()
            .seekToWindow(exoPlayer, url).also { if (it) {
                exoPlayer.prepare()
                exoPlayer.play()
                playbackState.postValue(stateSeek)
            } }
        if (!seeked) {
            exoPlayer.prepare()
            exoPlayer.play()
            playbackState.postValue(stateSeek)
        }
    }

    /**
     * Starts product playback, then posts state 1. Both posts can coalesce, so observers may see
     * only 1. The listener and its removal on the owner's destroy are set up only if initView
     * already ran.
     */
    fun setExoPlayer(exoPlayer: SimpleExoPlayer) {
        this.exoPlayer = exoPlayer
        playProduct()
        playbackState.postValue(stateStart)
        if (::lifecycleOwner.isInitialized) {
            val firstFrameListener = FirstFrameListener(
                exoPlayer,
                this
            )
            exoPlayer.addAnalyticsListener(
                firstFrameListener
            )
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    exoPlayer.removeAnalyticsListener(
                        firstFrameListener
                    )
                }
            })
        }
    }

    /**
     * On each first frame drawn to a Surface, it compares the media item at the event's window
     * with the product url. A match stores a weak reference to that Surface; a mismatch clears the
     * stored one. Nothing changes before the product loads.
     */
    private class FirstFrameListener(
        private val exoPlayer: SimpleExoPlayer,
        private val viewModel: IndustryHotProductViewModel
    ) :
        AnalyticsListener {
        override fun onRenderedFirstFrame(
            eventTime: AnalyticsListener.EventTime,
            output: Any,
            renderTimeMs: Long
        ) {
            super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
            if (output is Surface) {
                val url = exoPlayer.getMediaItemAt(eventTime.windowIndex)
                    .playbackProperties?.uri.toString()
                if (viewModel::activityProductResult.isInitialized) {
                    var reference: WeakReference<Surface>? = null
                    if (url == (viewModel.activityProductResult.url ?: "")) {
                        println("xxxx is activityProductResult url ")
                        reference = WeakReference(output)
                    }
                    viewModel.surfaceRef = reference
                }
            }
        }

    }

    /**
     * Drops the surface reference and removes every playbackState observer registered for the
     * owner.
     */
    override fun onCleared() {
        super.onCleared()
        surfaceRef?.clear()
        surfaceRef = null
        playbackState.removeObservers(lifecycleOwner)
    }

    /**
     * Stores the owner first, since bindProduct and setExoPlayer depend on it, then inflates the
     * card off the main thread. The callback ignores the layout id and parent and hands the view
     * to onContainerInflated.
     */
    fun initView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        targetView: ViewGroup
    ) {
        this.lifecycleOwner = lifecycleOwner
        val asyncLayoutInflater = AsyncLayoutInflater(context)
        asyncLayoutInflater.inflate(
            R.layout.industry_item_product_detail_show,
            targetView
        ) { view, resId, parent ->
            onContainerInflated(context, targetView, view)
        }
    }
}
