/*
 * Shows one lesson video on a paged full-screen player page, sharing the host activity's
 * ExoPlayer, drawing its own progress bar and managing a comment panel that floats over the lower
 * part of the page. onCreate loads the lesson from the LessonProvider at adapterPos and fetches a
 * comment count. onViewCreated moves the cover into the player overlay and hooks the progress
 * loop. onResume refreshes comments and re-applies sizing. The public callbacks taking
 * AnalyticsListener.EventTime feed duration, seekability and video size into the layout: a video
 * shorter than half the screen height gets a fixed-height band under the subtitle bar, and a zero
 * comment count collapses the panel to its bottom bar. commentReady and commentCount, currentMode
 * against layoutMode, and needAdjustFloatingList decide which layout branch runs, while EventBus
 * events keep praise and comment counts in step with other pages.
 */
package com.tellador.customer.teachVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.example.videoplaymodule.IExoPlayGet
import com.example.videoplaymodule.VideoModuleIniter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.gson.JsonPrimitive
import com.tellador.customer.R
import com.tellador.customer.databinding.FloatingCommentListLayoutBinding
import com.tellador.customer.dialog.VideoInputCommentDialog
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventRequest
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventResp
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.adapter.ItemViewType
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.SimpleBindAdapter
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.ConstraintHelper
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.runWhenVisible
import com.ixsatix.bclient.stores.util.DrawableHelper
import app.image.loader.ImageLoaderProxy
import shape.drawable.builder.ShapeBuilder

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

/**
 * Answers the base fragment's overrides (cover view, video and fallback URLs, player, player view,
 * target position) from the LessonProvider and the activity's player, and adds the comment-panel
 * and progress handling on top.
 */
class VideoFullFullPageFragmentNewStyle : BaseVideoFullPageFragment() {
    private val tag = VideoFullPageActivity::class.java.simpleName

    /**
     * The lesson shown on this page, read from lessonProvider at adapterPos in onCreate and again
     * in setMenuVisibility. Praise and comment counts are changed on this object in place, and
     * refreshUiByModel returns early while it is null.
     */
    internal var lessonModel: LessonContentModel? = null

    /**
     * Holds the seq of the newest VideoPraiseEventRequest posted by initFloating.
     * obtainVideoPraiseState drops any reply whose seq differs, so replies to requests from other
     * pages are ignored.
     */
    private var praiseSeq: Long = 0

    /**
     * Set through setLessonId and compared with lessonModel.id in isSameLesson.
     */
    private var lessonId = -1

    //入参videoId:视频id
    private var videoId = -1

    /**
     * Cache for getCoverImage, filled from rootBinding.loadPreviewImage on first use.
     */
    private var coverView: ImageView? = null

    /**
     * getPosition gives the page the provider treats as current, used by getTargetAdapterPos and
     * setMenuVisibility. getLessonAt may return null, and each caller here falls back when it
     * does.
     */
    interface LessonProvider {
        fun getPosition(): Int
        fun getLessonAt(position: Int): LessonContentModel?
    }

    /**
     * Must be set before onCreate, which reads the lesson from it. It is cleared in onDestroy,
     * after which getVideoUrl returns "" and getCurrentVideoId returns 0.
     */
    private var lessonProvider: LessonProvider? = null

    /**
     * Loads a cover image URL into the given view. The view is passed as a WeakReference, which
     * does not by itself keep the ImageView reachable after the page is gone.
     */
    internal var imageLoader: ((String, WeakReference<ImageView>) -> Unit)? = null

    /**
     * Taken in onCreate by casting the host activity to IExoPlayGet, so the host must implement
     * that interface. Reading it before onCreate throws, because it is lateinit.
     */
    private lateinit var exoPlayer: SimpleExoPlayer

    /**
     * Copied from lessonModel.source in onCreate and sent along in each
     * VideoCommentCountChangeEvent.
     */
    private var videoSource = 0

    private var layoutMode = 0

    /**
     * Set true in onResume when in portrait. The back callback rotates back to portrait only while
     * this is true and the screen is landscape, and it clears the flag when it does.
     */
    internal var restoreFlag = false

    private val initialMode = 1

    /**
     * Starts at initialMode (1) while layoutMode is 0, so every currentMode == layoutMode check
     * fails until onViewCreated or applyPlayerHeight assigns currentMode = layoutMode.
     */
    private var currentMode = initialMode

    /**
     * Found in onViewCreated. scheduleProgressUpdate checks isInitialized first, so progress ticks
     * arriving earlier are ignored.
     */
    private lateinit var playerControlView: PlayerControlView

    /**
     * Run by initControls. The panel is built first, so refreshUiByModel already finds
     * floatingCommentView and can bind the praise and comment controls.
     */
    @SuppressLint("SetTextI18n")
    private val initUICallback: (View) -> Unit = {
        floatingCommentListAdapter = initFloatingCommentListPanel()
        refreshUiByModel()
    }

    private var commentDisposable: Disposable? = null

    /**
     * Page number and page size sent to getVideoCommentListByVid.
     */
    private var pageNum = 1
    private val pageSize = 20

    /**
     * Binds each comment row with its content, name and relative create time. It reads the row
     * through the floatingCommentListAdapter field, so rows can bind only after initUICallback has
     * stored the adapter there.
     */
    private val lessonLifeCallback = object : ListSimpleAdapter.ListAdapterLifeCallBack {
        override fun onBind(
            result: SimpleBindAdapter.BindViewResult,
            pos: Int,
            receiveType: ItemViewType
        ) {
            val item = floatingCommentListAdapter.getItem(pos)
            result.setText(R.id.comment1, item.content)
                .setText(R.id.comment2, item.name)
                .setText(R.id.videoCreateDays, VideoCreateTimeConvert.formatTimeAgo(item.createTime))
        }
    }

    /**
     * Assigned by initUICallback. refreshCommentList submits rows through it, so initControls must
     * have run before the first successful list reply.
     */
    lateinit var floatingCommentListAdapter: ListSimpleAdapter<VideoCommentResult>

    //当前屏幕高度
    private var screenHeight = ScreenUtils.getScreenHeight()

    //当前播放时间
    private var currentPosition = 0L

    //缓存时间
    private var bufferedPosition = 0L

    /**
     * Calls scheduleProgressUpdate, which posts this runnable again, so together they form the
     * progress loop. removeCallbacks before every post keeps at most one tick pending.
     */
    private var progressRunnable: Runnable? = null

    /**
     * Scratch buffer shared by formatter. Both time labels are formatted through this one pair on
     * every tick.
     */
    private val formatBuilder = StringBuilder()

    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    // 悬浮评论列表视图
    internal var floatingCommentView: View? = null

    /**
     * A width/height-only copy of the player's params, taken on rotation to landscape. Portrait
     * restores the height from it, or uses MATCH_PARENT if no copy was ever taken.
     */
    private var savedLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * 标记是否记录过浏览记录
     */
    private var hasRecordedPlay = false

    /**
     * Starts disabled, is enabled in onResume and disabled in onPause. It is registered against
     * viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private val handBackCallback = object : OnBackPressedCallback(false) {
        @SuppressLint("SourceLockedOrientationActivity")
        override fun handleOnBackPressed() {
            // In portrait, or in landscape with restoreFlag unset, this callback disables itself and
            // re-dispatches back, so the activity's own back handling runs instead of this one.
            if (!restoreFlag || !isLandscape()) {
                // Disabling comes before re-dispatching; while enabled, the dispatcher would hand
                // the same back press straight back to this callback.
                isEnabled = false
                activity?.onBackPressed()
            } else {
                // Landscape with restoreFlag set: the back press is consumed by rotating to
                // portrait, clearing the flag and re-applying the portrait resize mode.
                val activity = activity ?: return
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                restoreFlag = false
                applyVideoResizeMode()
            }
        }
    }

    /**
     * 查询评论列表的任务
     */
    private var refreshDisposable: Disposable? = null

    /**
     * True while the position is within 6000 ms of the end. It is cleared when the position moves
     * back out of that window.
     */
    private var isNearEnd = false

    //自动切换到下一个视频的显示 显示一次就够了
    private var hasShownNextTip = false

    /**
     * Filled lazily by hasNextVideo from the host activity's viewPager2 and cleared in onDestroy.
     */
    private var pagerAdapter: RecyclerView.Adapter<*>? = null

    /**
     * The running cover fade. It is cancelled before a new fade starts, so two fades never
     * overlap.
     */
    private var fadeAnimator: ObjectAnimator? = null

    /**
     * 视频首帧是否已出
     */
    internal val firstFrameFlag = AtomicBoolean(false)

    // 悬浮评论列表是否还需要调整布局
    private var needAdjustFloatingList = true

    /**
     * commentReady stays false until a count reply arrives, so zero-comment layouts are not
     * applied while the count is unknown. For example, ready with a count of 0 collapses the
     * panel, while a count of 5 keeps it expanded below the player.
     */
    private var commentReady = false
    private var commentCount = 0

    /**
     * Natural height of the player's exo_pause button, measured in initFloatingCommentListPanel.
     * It gives the panel its height and top padding.
     */
    private var exoPauseHeight = 0

    /**
     * Runs only in portrait, with the subtitle bar shown, currentMode equal to layoutMode and the
     * layout not yet adjusted. It places the player between the subtitle bar and the comment panel
     * and pins the panel to the parent bottom. If the scroll view is still showing (alpha 1 or a
     * non-zero height), request=true clicks btnArrow, which runs the toggle installed by
     * initFloating; request=false calls collapseCommentList directly.
     */
    private fun adjustCommentLayout(request: Boolean = true) {
        if (isCommentLayoutAdjusted()) return
        if (isLandscape()) return
        if (rootBinding.subTitleLayoutContainer.isVisible && currentMode == layoutMode) {
            //调整播放器大小
            val playerView = rootBinding.playerView
            val params = playerView.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = rootBinding.subTitleLayoutContainer.id
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.verticalBias = 0.5f
            params.bottomToTop = floatingCommentView?.id ?: ConstraintLayout.LayoutParams.UNSET
            playerView.layoutParams = params

            (floatingCommentView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { cp ->
                cp.topToTop = ConstraintLayout.LayoutParams.UNSET
                cp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                cp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                cp.verticalBias = 1f
                floatingCommentView?.layoutParams = cp
            }
            val floatingBinding =
                DataBindingUtil.bind<FloatingCommentListLayoutBinding>(floatingCommentView!!) ?: return
            val scrollView = floatingBinding.nestedScrollView
            if (scrollView.alpha >= 1.0 || scrollView.height > 0) {
                if (request) {
                    floatingBinding.root.findViewById<View>(R.id.btnArrow).performClick()
                } else {
                    collapseCommentList(floatingBinding)
                }
            }
        }
    }

    /**
     * Finds the exo_content_frame view, falling back to the parent of the video surface, and
     * returns quietly if neither exists. Only an AspectRatioFrameLayout gets the gravity, and its
     * params must be FrameLayout.LayoutParams or the cast throws. onViewCreated uses
     * CENTER_HORIZONTAL|TOP, which puts a letterboxed video at the top of its frame.
     */
    private fun setVideoGravity(gravity: Int) {
        val contentFrame = getPlayerView().findViewById<View>(R.id.exo_content_frame)
            ?: getPlayerView().videoSurfaceView?.parent as? View
            ?: return
        (contentFrame as? AspectRatioFrameLayout)?.let { frame ->
            val params = frame.layoutParams as FrameLayout.LayoutParams
            params.gravity = gravity
            frame.layoutParams = params
        }
    }

    /**
     * 判断悬浮评论布局是否已经挂载
     */
    private fun isCommentLayoutAdjusted(): Boolean {
        // True only when the panel exists, the subtitle bar is visible, the mode matches, and the
        // player is anchored below the subtitle bar and above the panel, which is the state
        // adjustCommentLayout produces.
        return floatingCommentView != null
                && rootBinding.subTitleLayoutContainer.isVisible
                && currentMode == layoutMode
                && (rootBinding.playerView.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topToBottom == rootBinding.subTitleLayoutContainer.id
                    && it.bottomToTop == floatingCommentView?.id
        }
    }

    /**
     * Early count request from onCreate. It only records the count and ready flag and does not
     * touch the UI, since the view does not exist yet. commentReady is set only after the result
     * converts with toInt.
     */
    private fun fastGetCommentCount() {
        VideoModel.getCommentCount(requireContext(), getCurrentVideoId()) { result ->
            SafeUtils.runSafely {
                val count = result.toInt()
                commentReady = true
                commentCount = count
            }
        }
    }

    /**
     * Scrolls the list to its first row once layout has run, then attaches a GestureDetector to
     * the list's touch stream. The item touch listener returns false, so the RecyclerView still
     * receives and handles every touch, while the detector only observes it.
     */
    private fun fixConflictScrollUI() {
        val view = floatingCommentView ?: return
        val floatingBinding = DataBindingUtil.bind<FloatingCommentListLayoutBinding>(view) ?: return
        val manager = floatingBinding.floatingCommentListRv.layoutManager as LinearLayoutManager
        floatingBinding.floatingCommentListRv.post {
            manager.scrollToPositionWithOffset(0, 0)
        }
        val recyclerView = floatingBinding.floatingCommentListRv
        val detector = GestureDetector(requireActivity(), CommentListGestureListener(recyclerView))
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    /**
     * 列表滑动时不让父容器拦截触摸事件
     */
    private class CommentListGestureListener(private val recyclerView: RecyclerView) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // On any scroll gesture inside the list, the list's parent is asked to stop
            // intercepting touches (the request also passes up to the parent's own ancestors), so
            // an enclosing scrolling container does not take over the drag. Returning false leaves
            // the event unconsumed.
            recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
            return false
        }
    }

    /**
     * Returns vid, except when source is 3 and vid is not positive, in which case it returns the
     * lesson id. For example, source 3, vid 0, id 42 gives 42, while source 1, vid 0 gives 0. It
     * returns 0 when there is no provider or lesson.
     */
    private fun getCurrentVideoId(): Int {
        return lessonProvider?.getLessonAt(adapterPos)?.let { lesson ->
            val lessonId = lesson.id
            val vid = lesson.vid
            if (lesson.source != 3 || vid > 0) vid else lessonId
        } ?: 0
    }

    /**
     * Returns false without a view, or when the host is not a VideoFullPageActivity. For example,
     * with adapterPos 4 it returns false when the pager has 5 items and true when it has 6.
     */
    private fun hasNextVideo(): Boolean {
        if (view == null || activity == null || activity !is VideoFullPageActivity) {
            return false
        }
        if (pagerAdapter == null) {
            val act = activity as VideoFullPageActivity
            pagerAdapter = act.rootBinding.viewPager2.adapter
        }
        return adapterPos + 1 < (pagerAdapter?.itemCount ?: 0)
    }

    /**
     * 收起悬浮评论区：隐藏滚动视图，把根布局压缩到只剩底部信息
     */
    internal fun collapseCommentList(binding: FloatingCommentListLayoutBinding) {
        val scrollView = binding.nestedScrollView
        val root = binding.floatingCommentListRoot
        val layoutParams = scrollView.layoutParams as? ConstraintLayout.LayoutParams
        // measuredHeight is 0 if the info bar has not been measured yet, in which case the root
        // shrinks to its padding alone. With paddings 8 and 0 and an info bar 120 px tall, the
        // root becomes 128 px.
        val infoHeight = binding.bottomInfoLayout.measuredHeight
        val targetHeight = root.paddingTop + root.paddingBottom + infoHeight

        scrollView.alpha = 0f
        layoutParams?.apply {
            // A zero percent height removes the scroll view's share of the layout, and alpha 0
            // hides it. Expanding reverses both.
            matchConstraintPercentHeight = 0f
        }
        root.layoutParams = root.layoutParams.apply {
            height = targetHeight
        }
    }

    /**
     * Inflates the panel and returns its adapter. initUICallback stores that adapter in
     * floatingCommentListAdapter.
     */
    internal fun initFloatingCommentListPanel(): ListSimpleAdapter<VideoCommentResult> {
        val inflateView = layoutInflater.inflate(
            R.layout.floating_comment_list_layout,
            rootBinding.root,
            false
        )
        val recyclerView = inflateView.findViewById<RecyclerView>(R.id.floatingCommentListRv)
        val adapter = ListSimpleAdapter<VideoCommentResult>(
            requireContext(),
            ArrayList(),
            R.layout.floating_comment_list_layout_item
        )
        adapter.setLifeCallback(lessonLifeCallback)
        val exoPauseView = rootBinding.playerView.findViewById<View>(R.id.exo_pause)
        // measure(0, 0) passes UNSPECIFIED in both directions, which yields the button's natural
        // size before any layout pass.
        exoPauseView.measure(0, 0)
        exoPauseHeight = exoPauseView.measuredHeight
        // The panel height is the midpoint between the pause button and the screen bottom, plus
        // the button height. For example, screen 2000 and button 100 give (1900 / 2) + 100 = 1050
        // px.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ((ScreenUtils.getScreenHeight() - exoPauseHeight) / 2.0f + exoPauseHeight).toInt()
        )
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.verticalBias = 1f
        val root = rootBinding.root
        // Removes the panel from an earlier call, found by the floatingCommentList id that
        // applyPlayerHeight also looks up, so repeated initialisation never stacks two panels.
        root.findViewById<View>(R.id.floatingCommentList)?.let {
            root.removeView(it)
        }
        inflateView.setPadding(
            inflateView.paddingLeft,
            exoPauseHeight,
            inflateView.paddingRight,
            inflateView.paddingBottom
        )
        // Inserted directly after playerView in child order, so it draws above the player and
        // below any later siblings.
        root.addView(inflateView, root.indexOfChild(rootBinding.playerView) + 1, params)
        inflateView.visibility = View.VISIBLE
        // The decoration is created with 8 and a predicate that accepts every position.
        recyclerView.addItemDecoration(ViewUtils.createItemDecoration(requireContext(), 8) { _: Int -> true })
        recyclerView.adapter = adapter
        // Both callbacks compare with equals, so an item with any changed field counts as a
        // different item rather than a changed one.
        adapter.initDiffer(object : DiffUtil.ItemCallback<VideoCommentResult>() {
            override fun areItemsTheSame(oldItem: VideoCommentResult, newItem: VideoCommentResult) = oldItem == newItem
            override fun areContentsTheSame(oldItem: VideoCommentResult, newItem: VideoCommentResult) = oldItem == newItem })
        floatingCommentView = inflateView
        // Runs after floatingCommentView is set, since both of these calls read it.
        fixConflictScrollUI()
        onFloatCommentListInflated()
        return adapter
    }

    internal fun isLandscape() = ScreenUtils.isLandscape()

    /**
     * Returns [id, vid] of the current lesson, or null when there is none.
     */
    private fun getCurrentIds(): IntArray? {
        return lessonProvider?.getLessonAt(adapterPos)?.let { intArrayOf(it.id, it.vid) }
    }

    /**
     * Hides the subtitle bar after the view's next layout pass, then again 133 ms later if the
     * page is still in portrait, and sets the player back to FIT.
     */
    internal fun resetSubtitleView() {
        view?.post {
            val subtitle = rootBinding.subTitleLayoutContainer
            rootBinding.subTitleLayoutContainer.isVisible = false
            subtitle.postDelayed({
                if (!isLandscape()) {
                    subtitle.isVisible = false
                }
            }, 133L)
            getPlayerView().resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    /**
     * Applies the zero-comment layout once: it needs the panel, a known count of 0, and a matching
     * mode. The adjustCommentLayout call is posted on btnArrow so it runs after layout; the panel
     * then drops its top constraints and wraps its content.
     */
    private fun onFloatCommentListInflated() {
        if (!needAdjustFloatingList) return
        val view = floatingCommentView
        if (view == null || !commentReady || commentCount > 0 || currentMode != layoutMode) return
        val floatingBinding = DataBindingUtil.bind<FloatingCommentListLayoutBinding>(view) ?: return
        if (!isCommentLayoutAdjusted()) {
            floatingBinding.root.findViewById<View>(R.id.btnArrow).post {
                //调整播放器和评论区位置
                adjustCommentLayout()
            }
        }
        val params = floatingBinding.root.layoutParams as? ConstraintLayout.LayoutParams
        params?.run {
            this.topToBottom = ConstraintLayout.LayoutParams.UNSET
            this.topToTop = ConstraintLayout.LayoutParams.UNSET
            this.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            floatingBinding.root.layoutParams = this
        }
        needAdjustFloatingList = false
    }

    /**
     * After the view's next layout pass, the player switches to FIXED_WIDTH and the UI is
     * refreshed 50 ms later.
     */
    private fun applyVideoResizeMode() {
        val playerView = getPlayerView()
        playerView.post {
            RxUtils.scheduleDelayed(50L) {
                refreshUiByModel()
            }
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
    }

    /**
     * Other pages showing the same lesson receive this event. In this fragment's own
     * onVideoPraiseChanged the count already matches, so the event changes nothing here.
     */
    private fun notifyPraiseChanged(lesson: LessonContentModel) {
        val dataEvent = VideoPraiseCountChangeEvent().apply {
            vid = lesson.vid
            id = lesson.id
            praiseCount = lesson.praiseCount()
            hasPraise = lesson.hasPraise
        }
        EventBusUtils.post(dataEvent)
    }

    /**
     * Does nothing unless logged in. It sends two requests: a comment count and the first page of
     * comments.
     */
    private fun refreshCommentList() {
        if (!QuickAccessRegistry.isLoggedIn()) {
            return
        }
        DisposableHelper.dispose(refreshDisposable)
        VideoModel.getCommentCount(requireContext(), getCurrentVideoId()) { result ->
            SafeUtils.runSafely {
                val count = result.toInt()
                commentReady = true
                commentCount = count
                val model = lessonModel
                // On a changed count, the model is updated, other pages are notified and the UI is
                // redrawn. When this fragment receives its own event, the counts already match and
                // it is skipped.
                if (model == null || model.commentCount != count) {
                    lessonModel?.commentCount = count
                    val evt = VideoCommentCountChangeEvent()
                    evt.commentCount = count
                    getCurrentIds()?.let { ids -> evt.setId(ids[0], ids[1]) }
                    evt.videoSource = videoSource
                    EventBusUtils.post(evt)
                    refreshUiByModel()
                }
                if (needAdjustFloatingList && count <= 0 && currentMode == layoutMode) {
                    val view = floatingCommentView
                    if (view != null && count > 0) {
                        DataBindingUtil.bind<FloatingCommentListLayoutBinding>(view)
                            ?.let { floatingBinding ->
                                needAdjustFloatingList = false
                                if (!isCommentLayoutAdjusted()) {
                                    floatingBinding.root.findViewById<View>(R.id.btnArrow).post {
                                        adjustCommentLayout()
                                    }
                                }
                            }
                    }
                }
            }
        }
        // The error callback is empty, so a failed request leaves the rows already shown.
        refreshDisposable = VideoModel.getVideoCommentListByVid(
            requireContext(),
            getCurrentVideoId(),
            pageNum,
            pageSize,
            { rsp ->
                val rows = rsp.list
                val toTopRunnable = Runnable {
                    scrollToFirstComment()
                }
                // Non-empty rows replace the list through the differ, with toTopRunnable passed as
                // the commit callback so the list returns to its first comment after the new rows
                // are applied.
                if (!rows.isNullOrEmpty()) {
                    floatingCommentListAdapter.getListDiffer()?.submitList(rows, toTopRunnable)
                } else if (pageNum == 0) {
                    floatingCommentListAdapter.getListDiffer()?.submitList(emptyList(), toTopRunnable)
                }
            },
            {
            })
    }

    /**
     * 显示课程详情数据
     */
    @SuppressLint("SetTextI18n")
    internal fun refreshUiByModel() {
        // Returns without change if there is no lesson, no view, or the view is not attached to a
        // window, so delayed refreshes that arrive after detach do nothing.
        val detail = lessonModel ?: return
        if (view == null) return
        if (view?.windowToken == null) return
        requireView()

        rootBinding.techNameText.text = DirectionTextUtils.firstNonEmpty(detail.teacherName, detail.nickName)

        val videoTitle = DirectionTextUtils.firstNonEmpty(
            detail.title,
            detail.courseIntro,
            detail.teacherIntro,
            detail.courseName
        )
        rootBinding.typeText.text = videoTitle.trim()
        ImageLoaderProxy.loadImage(rootBinding.teacherImage, detail.avatarUrl ?: "")

        val tvUserIntroduction = rootBinding.teachIntroText
        tvUserIntroduction.text = detail.teacherIntro
        // CREATOR courses show the relative create time in place of the intro when createTime is
        // set. Other courses show a grey relative time with the upload suffix only when the intro
        // is empty.
        if (CourseType.CREATOR.isLift(detail.courseType)) {
            if (detail.createTime > 0L) {
                rootBinding.teachIntroText.text =
                    VideoCreateTimeConvert.formatTimeAgo(detail.createTime)
            }
        } else if (detail.teacherIntro.isNullOrEmpty() && detail.createTime > 0L) {
            rootBinding.teachIntroText.setTextColor(AppContextHolder.getColor(R.color.gray_99))
            rootBinding.teachIntroText.text =
                VideoCreateTimeConvert.formatTimeAgo(detail.createTime) + " 上传"
        }
        // Each refresh posts initFloating again. That replaces the praise helper, dialog and click
        // listeners, sends a new praise request and moves praiseSeq to it.
        val floatingView = floatingCommentView ?: return
        DataBindingUtil.bind<FloatingCommentListLayoutBinding>(floatingView)
            ?.let { floatingBinding ->
                floatingBinding.root.post {
                    initFloating(floatingBinding)
                }
            }
    }

    /**
     * 计算视频画面显示高度
     */
    private fun applyPlayerHeight(height: Int) {
        // Zero or negative heights are ignored; callers also skip heights at or above half of
        // ScreenUtils.getScreenHeight().
        if (height <= 0) {
            return
        }
        if (!isAdded || isDetached) {
            return
        }
        // Switches to the banded layout: the mode now matches layoutMode and the subtitle bar is
        // shown.
        currentMode = layoutMode
        setFullScreenMode(false)
        val playerView = rootBinding.playerView
        val params = playerView.layoutParams as ConstraintLayout.LayoutParams
        //高度相同并且topToBottom也相同则不用重设播放器
        if (params.height != height || params.topToBottom != rootBinding.subTitleLayoutContainer.id) {
            // With a known count of zero, only the height changes here, and
            // adjustCommentLayout(false) does the anchoring and collapses the panel directly.
            // Otherwise the player is anchored below the subtitle bar at the given height.
            if (floatingCommentView != null && commentReady && commentCount <= 0) {
                rootBinding.subTitleLayoutContainer.isVisible = true
                val lp = playerView.layoutParams
                lp.height = height
                playerView.layoutParams = lp
                adjustCommentLayout(false)
            } else {
                //调整播放器大小
                val lp = playerView.layoutParams as ConstraintLayout.LayoutParams
                rootBinding.subTitleLayoutContainer.isVisible = true
                lp.topToBottom = rootBinding.subTitleLayoutContainer.id
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET
                lp.height = height
                playerView.layoutParams = lp
            }
        }
        //调整播放器控制面板位置
        ConstraintHelper.findParamsById(rootBinding.bottomControllerLayout)?.let { p ->
            p.bottomToBottom = rootBinding.playerView.id
            rootBinding.bottomControllerLayout.layoutParams = p
        }
        //调整评论视图位置
        val commentListBind = DataBindingUtil.bind<FloatingCommentListLayoutBinding>(
            rootBinding.root.findViewById(R.id.floatingCommentList)
        ) ?: return
        val root = commentListBind.root
        val lp = root.layoutParams
        // By default the panel hangs below the player and fills the remaining space
        // (MATCH_CONSTRAINT). With a known count of zero it loses the top anchor and wraps its
        // content at the bottom.
        var listHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        if (lp is ConstraintLayout.LayoutParams) {
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET
            lp.topToBottom = rootBinding.playerView.id
            if (commentReady && commentCount <= 0) {
                lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                listHeight = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            lp.verticalBias = 1f
        }
        lp.height = listHeight
        root.layoutParams = lp
        // The top padding is reset to 8 dp, replacing the exoPauseHeight padding set at inflation.
        root.setPadding(
            root.paddingLeft,
            AppContextHolder.dpToPx(8.0f),
            root.paddingRight,
            root.paddingBottom
        )
        // Gives the one-time zero-comment adjustment another chance now that the player has its
        // band layout.
        onFloatCommentListInflated()
    }

    /** 刷新后把评论列表滚回顶部 */
    private fun scrollToFirstComment() {
        if (floatingCommentView == null) return
        SafeUtils.runSafely {
            DataBindingUtil.bind<FloatingCommentListLayoutBinding>(floatingCommentView!!)?.let { floatingBinding ->
                val floatingLayoutManager =
                    floatingBinding.floatingCommentListRv.layoutManager as LinearLayoutManager
                // Posted so the scroll happens after the new rows are laid out.
                floatingBinding.floatingCommentListRv.post {
                    floatingLayoutManager.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Landscape uses FIXED_WIDTH. Portrait returns to full-screen mode (subtitle bar hidden) with
     * FIT, until a short video's size makes applyPlayerHeight switch to the band layout again.
     */
    private fun applyResizeMode() {
        if (view == null) return
        if (!isAdded || isDetached) {
            return
        }
        if (isLandscape()) {
            rootBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        } else {
            setFullScreenMode(true)
            rootBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    /**
     * Reloads the cover through imageLoader 250 ms later. Before the first frame it waits an extra
     * 800 ms, so the load runs about 1050 ms after the call. Without an imageLoader it does
     * nothing.
     */
    private fun startResizeLayoutWhenChanged() {
        val loadAction = {
            RxUtils.scheduleDelayed(250L) {
                imageLoader?.invoke(getCoverImageUrl(), WeakReference<ImageView>(getCoverImage()))
            }
        }
        if (imageLoader != null) {
            if (!firstFrameFlag.get()) {
                //首帧还没出来时延迟800ms
                RxUtils.scheduleDelayed(800L) {
                    loadAction.invoke()
                }
            } else {
                loadAction.invoke()
            }
        }
    }

    /** The player fills the page (true), or is a band under the subtitle bar with the comments below. */
    private fun setFullScreenMode(fullScreen: Boolean) {
        rootBinding.subTitleLayoutContainer.isVisible = !fullScreen
    }

    /**
     * Both calls in this class pass false, which keeps the status and navigation bars visible.
     */
    internal fun applyImmersive(fullscreen: Boolean) {
        if (fullscreen) {
            BarUtils.setStatusBarVisibility(requireActivity(), false)
            BarUtils.setNavBarVisibility(requireActivity(), false)
        } else {
            BarUtils.setStatusBarVisibility(requireActivity(), true)
            BarUtils.setNavBarVisibility(requireActivity(), true)
        }
    }

    /**
     * 更新进度显示
     */
    private fun updateProgressUi() {
        rootBinding.playController.currentTime.text =
            Util.getStringForTime(formatBuilder, formatter, currentPosition)
        val progress = rootBinding.playController.progressBar
        progress.setPosition(currentPosition)
        progress.setDuration(videoDuration)
        progress.setBufferedPosition(bufferedPosition)
        rootBinding.playController.totalTime.text =
            Util.getStringForTime(formatBuilder, formatter, videoDuration)
        // Near-end window example: duration 60000 and position 54500 leave 5500 ms ≤ 6000, so
        // isNearEnd turns on. Seeking back to 50000 leaves 10000 ms and turns it off.
        if (currentPosition >= 0L && videoDuration > 0L) {
            if (videoDuration > 0L && !isNearEnd && videoDuration - currentPosition <= 6000) {
                isNearEnd = true
            }
            if (isNearEnd && videoDuration - currentPosition > 6000) {
                isNearEnd = false
            }
            // The next-video tip shows once, and only when the pager has a next page.
            if (isNearEnd && hasNextVideo() && !hasShownNextTip) {
                ToastUtils.showShort(getString(R.string.text_auto_play_next_video))
                hasShownNextTip = true
            }
            // Play-record threshold: a video under 10 s needs to reach its last second (duration
            // 8000 requires position ≥ 7000). A longer video needs more than 10000 ms played.
            val shouldRecord = if (videoDuration < 10000L) {
                currentPosition >= videoDuration - 1000
            } else {
                currentPosition > 10000L
            }
            if (!hasRecordedPlay && shouldRecord) {
                shouldAddRecentPlayRecord()
                hasRecordedPlay = true
            }
        }
    }

    /**
     * 按播放状态定时刷新进度
     */
    private fun scheduleProgressUpdate() {
        if (!this::playerControlView.isInitialized) return
        // Clears any pending tick first. The PlayerControlView listener also calls this method, so
        // without the clear, ticks would pile up.
        playerControlView.removeCallbacks(progressRunnable)
        val player = getPlayer()
        val state = player.playbackState
        val isPlaying = player.isPlaying
        if (isPlaying) {
            updateProgressUi()
            // The delay aims at the next whole media second and is scaled by speed. Position 3400
            // gives 600 ms, or 300 ms at speed 2. At speed 4 it gives 150, which is clamped up to
            // 200. A speed of 0 or less uses 1000.
            val mediaTimeDelayMs = 1000L.coerceAtMost(1000L - currentPosition % 1000L)
            val playbackSpeed = player.playbackParameters.speed
            val delayMs = if (playbackSpeed > 0) {
                (mediaTimeDelayMs / playbackSpeed).toLong()
            } else {
                1000L
            }
            playerControlView.postDelayed(progressRunnable, Util.constrainValue(delayMs, 200L, 1000L))
        } else if (state != Player.STATE_ENDED && state != Player.STATE_IDLE) {
            updateProgressUi()
            playerControlView.postDelayed(progressRunnable, 1000L)
        }
    }

    override fun getCoverImage(): ImageView? {
        if (coverView == null) {
            coverView = rootBinding.loadPreviewImage
        }
        return coverView
    }

    override fun getVideoUrl(): String {
        return lessonProvider?.getLessonAt(adapterPos)?.url ?: ""
    }

    /**
     * Joins id and vid with a plus sign: id 12 and vid 34 give "12+34". A missing lesson gives
     * "null+null".
     */
    override fun getFallbackUrl(): String {
        val id = lessonProvider?.getLessonAt(adapterPos)?.id
        val vid = lessonProvider?.getLessonAt(adapterPos)?.vid
        return "$id+$vid"
    }

    /**
     * Hides the blurred background, then builds the comment panel and fills the page through
     * initUICallback.
     */
    override fun initControls(view: View) {
        rootBinding.blurBgView.isVisible = false
        initUICallback(view)
    }

    fun getLessonModel(): LessonContentModel? = lessonModel

    /**
     * Uses the lesson's img, or the video URL when img is empty or there is no lesson.
     */
    fun getCoverImageUrl(): String {
        val lesson = lessonProvider?.getLessonAt(adapterPos)
        val url = lesson?.img ?: ""
        return if (url.isEmpty()) getVideoUrl() else url
    }

    /**
     * Wires the panel's praise, comment and collapse controls to the current lesson. The praise
     * target is vid when it is positive, otherwise the lesson id, or 0 without a lesson.
     */
    fun initFloating(bind: FloatingCommentListLayoutBinding) {
        val helper = VideoOprHelper(requireActivity(), lessonModel)
        helper.bindPraiseView(bind.praiseActionIv)
        val targetId = if (lessonModel != null) {
            if (lessonModel!!.vid > 0) lessonModel?.vid else lessonModel?.id
        } else {
            0
        }
        helper.setVideoId(targetId ?: 0)
        helper.setOnOprListener { item ->
            if (item.type == 0) {
                val count = when (item.value) {
                    is JsonPrimitive -> (item.value as JsonPrimitive).asNumber.toInt()
                    is Int -> item.value as Int
                    else -> 0
                }
                val model = lessonModel!!
                model.praiseCount = count
                model.markPraiseState(item.state)
                refreshUiByModel()
                notifyPraiseChanged(model)
            }
            // A type 1 item opens the host activity's comment list for this lesson, and only when
            // the host is a VideoFullPageActivity.
            if (item.type == 1 && requireActivity() is VideoFullPageActivity) {
                val act = requireActivity() as VideoFullPageActivity
                if (lessonModel != null) {
                    val model = lessonModel!!
                    act.openCommentList(model.id, model)
                }
            }
        }
        // The seq is kept so obtainVideoPraiseState accepts only the reply to this request.
        val request = VideoPraiseEventRequest(helper.getTargetId())
        praiseSeq = request.seq
        EventBusUtils.post(request)
        val drawable = DrawableHelper.createSelectorDrawable(
            AppContextHolder.getDrawable(R.mipmap.ic_praise_yes_blue_no_bg),
            AppContextHolder.getDrawable(R.mipmap.ic_praise_yes_blue_bg)
        )
        bind.praiseActionIv.setImageDrawable(drawable)
        val dialog = VideoInputCommentDialog.create(lessonModel)
        // Playback pauses while the comment dialog is open and resumes on dismiss. A posted
        // comment reloads the count and list.
        dialog.setDismissCallback {
            exoPlayer.playWhenReady = true
        }
        dialog.commentSuccessCallback = {
            refreshCommentList()
        }
        bind.commentPanelTv.setOnClickListener {
            exoPlayer.playWhenReady = false
            dialog.show(childFragmentManager, "videoComment")
            dialog.requestFocus()
        }
        // Local state per call: every initFloating starts as expanded, whatever the panel
        // currently shows. The expanded height is captured after layout and restored on expand.
        var isExpanded = true
        var listHeight = 0
        bind.nestedScrollView.post {
            listHeight = bind.floatingCommentListRoot.measuredHeight
        }
        val scrollParams = bind.nestedScrollView.layoutParams as? ConstraintLayout.LayoutParams
        bind.root.findViewById<View>(R.id.btnArrow).setOnClickListener {
            if (isExpanded) {
                collapseCommentList(bind)
            } else {
                bind.nestedScrollView.alpha = 1f
                scrollParams?.matchConstraintPercentHeight = 1f
                bind.floatingCommentListRoot.layoutParams = bind.floatingCommentListRoot.layoutParams.apply {
                    height = listHeight
                }
            }
            isExpanded = !isExpanded
        }
    }

    fun isSameLesson(): Boolean {
        // True when the ids given through setLessonId and setVideoId match the loaded lesson.
        // onCreate then carries the activity's seek position into the arguments.
        return lessonModel != null && lessonId == lessonModel?.id && videoId == lessonModel?.vid
    }

    /**
     * Calls super first, then records nothing when the activity is gone or finishing, there is no
     * lesson, or the user is not logged in. The record id is vid when positive, otherwise id (vid
     * 0, id 42 sends 42); unlike getCurrentVideoId, source is not checked. Both result callbacks
     * are empty.
     */
    override fun shouldAddRecentPlayRecord() {
        super.shouldAddRecentPlayRecord()
        //记录播放的视频记录
        if (activity == null) return
        if (activity?.isFinishing == true) return
        val model = lessonModel ?: return
        val id = model.id
        val vid = model.vid
        if (QuickAccessRegistry.isLoggedIn()) {
            val recordId = if (vid <= 0) id else vid
            VideoModel.addVideoRecentPlayVideoRecord(
                requireContext(),
                recordId,
                model.source,
                {
                },
                {
                }
            )
        }
    }

    /**
     * Pins the shown position to the end so both labels show the full length. With an unknown
     * duration (0) it only redraws.
     */
    fun syncPositionToDuration() {
        if (videoDuration > 0L) {
            currentPosition = videoDuration
        }
        updateProgressUi()
    }

    /**
     * Updates seekability and duration from the new timeline and restarts the progress loop.
     */
    fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        if (isDetached) {
            return
        }
        val helper = ExoPlayerHelper.instance
        val seekable = helper.windowIsSeekable(exoPlayer, eventTime.timeline)
        rootBinding.playController.progressBar.isEnabled = seekable
        videoDuration = helper.getDurationFromTimeline(exoPlayer, eventTime.timeline)
        scheduleProgressUpdate()
    }

    /**
     * Fades the cover from alpha 1 to 0 over 133 ms and forces 0 at the end.
     */
    fun fadeOutCover(eventTime: AnalyticsListener.EventTime, surface: Surface?) {
        if (isDetached) {
            return
        }
        // Cancelling a running fade also fires its onAnimationEnd, which sets alpha to 0, so the
        // check below then returns without starting a new fade.
        fadeAnimator?.cancel()
        val cover = getCoverImage()
        if (cover != null && cover.alpha == 0f || cover != null && !cover.isVisible) {
            return
        }
        fadeAnimator = ObjectAnimator.ofFloat(cover, View.ALPHA, 1f, 0f)
        fadeAnimator?.interpolator = FastOutLinearInInterpolator()
        cover?.alpha = 1f
        fadeAnimator?.setDuration(133L)?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                cover?.alpha = 0f
            }
        })
        fadeAnimator?.start()
    }

    fun onVideoSizeChanged(time: AnalyticsListener.EventTime?, width: Int, height: Int) {
        if (isDetached) {
            return
        }
        // Any size report, including 0x0, marks the first frame as seen.
        firstFrameFlag.compareAndSet(false, true)
        videoWidth = width
        videoHeight = height
        screenHeight = ScreenUtils.getScreenHeight()
        // Only videos shorter than half the height from ScreenUtils.getScreenHeight() get a fixed-height player; taller
        // ones keep the full-screen layout.
        if (width > 0 && height > 0 && height < screenHeight * 0.5f) {
            applyPlayerHeight(height)
            startResizeLayoutWhenChanged()
        } else if (width == 0 && height == 0 && isResumed) {
            getPlayerView().player = exoPlayer
            getPlayerView().onResume()
            exoPlayer.setVideoTextureView(getPlayerView().videoSurfaceView as? TextureView)
            exoPlayer.prepare()
            exoPlayer.play()
            imageLoader?.invoke(getCoverImageUrl(), WeakReference<ImageView>(getCoverImage()))
        }
    }

    /**
     * Like onTimelineChanged, but without restarting the progress loop.
     */
    fun onDurationUpdate(eventTime: AnalyticsListener.EventTime, reason: Int) {
        if (isDetached) {
            return
        }
        val helper = ExoPlayerHelper.instance
        videoDuration = helper.getDurationFromTimeline(exoPlayer, eventTime.timeline)
        val seekable = helper.windowIsSeekable(exoPlayer, eventTime.timeline)
        rootBinding.playController.progressBar.isEnabled = seekable
    }

    fun setLessonProvider(provider: LessonProvider?) {
        this.lessonProvider = provider
    }

    fun setImageLoader(loader: ((String, WeakReference<ImageView>) -> Unit)?) {
        this.imageLoader = loader
    }

    fun setLessonId(id: Int) {
        this.lessonId = id
    }

    /**
     * Runs on the main thread through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun obtainVideoPraiseState(videoPraiseEvent: VideoPraiseEventResp) {
        if (praiseSeq == videoPraiseEvent.seq) {
            val vid = videoPraiseEvent.vid
            // The reply's vid is compared with the praise target: a positive vid, else the lesson id.
            if (lessonModel != null && vid == lessonModel?.let { if (it.vid > 0) it.vid else it.id } && videoPraiseEvent.hasObtain) {
                // Only the hasPraise flag changes here, and the UI is not redrawn. Replies with
                // hasObtain false are ignored.
                lessonModel?.hasPraise = if (videoPraiseEvent.hasPraise) 1 else 0
            }
        }
    }

    /**
     * Landscape: the player's size is saved, the panel is hidden and the player fills the screen,
     * with full-screen mode applied after the next layout pass. Portrait: the panel returns and
     * the saved height comes back. In both cases the system bars are shown.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                savedLayoutParams = ViewGroup.LayoutParams(getPlayerView().layoutParams)
                applyImmersive(false)
                floatingCommentView?.isVisible = false
                val playerView = getPlayerView()
                playerView.layoutParams =
                    (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                getPlayerView().post {
                    setFullScreenMode(true)
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                applyImmersive(false)
                floatingCommentView?.isVisible = true
                val playerView = getPlayerView()
                playerView.layoutParams =
                    (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = savedLayoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to page 0 when the argument is missing. lessonProvider must already be set for
        // the lesson to load here.
        adapterPos = arguments?.getInt("adapterPos", 0) ?: 0
        lessonModel = lessonProvider?.getLessonAt(adapterPos)
        if (isSameLesson()) {
            val startPos = (requireActivity() as? VideoFullPageActivity)?.getSeekOnStart() ?: 0L
            if (startPos > 0L) {
                arguments?.putLong("seekOnStart", startPos)
            }
        }
        videoSource = lessonModel?.source ?: videoSource
        // Registration with EventBus is undone in onDestroy.
        exoPlayer = (requireActivity() as IExoPlayGet).getPlayer()
        EventBusUtils.register(this)
        fastGetCommentCount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_layout_flexible_vdeio_play_extra_new_style,
            container,
            false
        )
    }

    /**
     * Clears the provider and cached adapter, cancels both requests and unregisters from EventBus
     * before the base teardown.
     */
    override fun onDestroy() {
        lessonProvider = null
        DisposableHelper.dispose(refreshDisposable)
        DisposableHelper.dispose(commentDisposable)
        EventBusUtils.unregister(this)
        pagerAdapter = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        handBackCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // The back callback is active only while this page is resumed.
        handBackCallback.isEnabled = true
        getPlayerView().hideController()
        refreshCommentList()
        applyResizeMode()
        // Portrait arms the landscape back handling and hides the subtitle bar. Landscape
        // re-applies the band height when the stored video size qualifies as short.
        if (!isLandscape()) {
            restoreFlag = true
            resetSubtitleView()
        } else {
            val width = videoWidth
            val height = videoHeight
            screenHeight = ScreenUtils.getScreenHeight()
            if (width > 0 && height > 0 && height < screenHeight * 0.5f) {
                applyPlayerHeight(height)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(commentChangeEvent: VideoCommentCountChangeEvent) {
        // Applies only when both id and vid match and the count differs, then redraws after 50 ms.
        val evt = commentChangeEvent
        val model = lessonModel
        if (model != null && evt.videoId == model.id && evt.videoVid == model.vid && model.commentCount != evt.commentCount) {
            model.commentCount = evt.commentCount
            RxUtils.scheduleDelayed(50L) {
                refreshUiByModel()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(praiseChangeEvent: VideoPraiseCountChangeEvent) {
        // Updates only when the praise count differs. A hasPraise change with an equal count is
        // ignored here.
        val evt = praiseChangeEvent
        if (lessonModel != null && evt.id == lessonModel?.id && lessonModel != null && evt.vid == lessonModel?.vid) {
            val model = lessonModel
            if (model != null && model.praiseCount() != evt.praiseCount) {
                model.praiseCount = evt.praiseCount
                model.hasPraise = evt.hasPraise
                RxUtils.scheduleDelayed(50L) {
                    refreshUiByModel()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so getCoverImage already returns this view during
        // it.
        coverView = rootBinding.loadPreviewImage
        super.onViewCreated(view, savedInstanceState)
        currentMode = layoutMode
        rootBinding.subTitleLayoutContainer.isVisible = false
        val topLayout = rootBinding.topFloatingLayout
        topLayout.setPadding(
            topLayout.paddingLeft,
            VideoModuleIniter.cornerRadius,
            topLayout.paddingRight,
            topLayout.paddingBottom
        )
        // Dark gradients behind the bottom controls and the top bar.
        ShapeBuilder.create().setGradientColors("#00000000", "#e6000000").into(rootBinding.bottomControllerLayout)
        ShapeBuilder.create().setGradientColors("#e6000000", "#00000000").into(rootBinding.topFloatingLayout)
        getCoverImage()?.setOnClickListener {
            rootBinding.playerView.showController()
        }
        // 绑定进度更新事件
        playerControlView = getPlayerView().findViewById(R.id.exo_controller)
        progressRunnable = Runnable {
            scheduleProgressUpdate()
        }
        // Stores the reported positions and runs the tick scheduler, which keeps one pending
        // runnable.
        playerControlView.setProgressUpdateListener { position, bufferedPosition ->
            // 更新进度
            this@VideoFullFullPageFragmentNewStyle.currentPosition = position
            this@VideoFullFullPageFragmentNewStyle.bufferedPosition = bufferedPosition
            scheduleProgressUpdate()
        }
        applyResizeMode()
        setVideoGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)

        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, handBackCallback)

        // Moves the cover into the player's overlay frame at full size, top-aligned like the
        // video, then loads its image through runWhenVisible.
        val cover = getCoverImage()
        if (cover != null) {
            val overlayFrame = getPlayerView().overlayFrameLayout
            if (overlayFrame != null) {
                (cover.parent as ViewGroup).removeView(cover)
                val coverLp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                coverLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                overlayFrame.addView(cover, coverLp)
            }
            runWhenVisible({
                imageLoader?.invoke(getCoverImageUrl(), WeakReference(cover))
            }, false)
        }
    }

    fun setVideoId(id: Int) {
        this.videoId = id
    }

    /**
     * Returns -1 without a provider.
     */
    override fun getTargetAdapterPos(): Int = lessonProvider?.getPosition() ?: -1

    /**
     * When the page becomes menu-visible, it re-arms the next-video tip, moves adapterPos to the
     * provider's current position if that differs, reloads the lesson and redraws.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            hasShownNextTip = false
            val targetPos = lessonProvider?.getPosition() ?: -1
            if (targetPos >= 0 && targetPos != adapterPos) {
                adapterPos = targetPos
            }
            lessonProvider?.getLessonAt(adapterPos)?.let { lessonModel = it }
            refreshUiByModel()
        }
    }

    override fun getPlayer(): SimpleExoPlayer {
        return exoPlayer
    }

    override fun getPlayerView(): PlayerView {
        return rootBinding.playerView
    }

    /**
     * True for exactly the four status codes listed and false for all others.
     */
    fun isTrackedStatus(status: Int): Boolean {
        return status == 1 || status == 9 || status == 7 || status == 12
    }
}
