/*
 * Runs a vertical list of lesson videos in which one player, held in the companion and shared by
 * every helper, is moved from row to row. On each scroll the code measures how much of each
 * visible player view is on screen, queues a resume for the most visible row that is at least half
 * shown, and queues pauses for the other rows, which then show their cover image. A screen creates
 * the helper, sets layouts, providers and listeners, then calls setListPlayHelper and
 * attachRecyclerView. That call builds the adapter, the diff-based list, the divider, the
 * back-press callback, the scroll listener and the image preloader. Data then goes in through
 * setListData or appendListData and is diffed away from the main thread. The shared player's
 * analytics events hide covers, count plays, resize video and keep the screen on, but only while
 * lifecycleEvent is ON_RESUME, so the screen must forward its resume, pause and destroy calls.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.core.util.Pools
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.example.videoplaymodule.ListPlayHelper
import com.example.videoplaymodule.preload.VideoPreloadHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.EventLogger
import com.tellador.customer.R
import com.tellador.customer.app.GlideApp
import com.tellador.customer.dialog.VideoCommentListDisplayDialog
import com.tellador.customer.exdatabinding.ItemScrollVideoListBaseBinding
import com.tellador.customer.helper.AppContext
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.common.RecentIdTracker
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.newwork.FamousTeacherDetailActivity
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.MimeTypeUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.tellador.customer.view.widget.EllipsizeEndTextView
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil
import app.image.loader.ImageLoaderProxy
import view.style.builder.StyleBuilders
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import tv.danmaku.ijk.media.exo2.PriorityTaskHolder

/**
 * The activity is held only through a weak reference; a full row bind creates a VideoOprHelper
 * from it and so needs the activity to still be alive at that moment.
 */
class LessonListPlayAdapterHelper(act: FragmentActivity) {
    /**
     * State here is per process, not per helper: every helper in every screen binds the same
     * sharedExoPlayer, and releasing it affects all of them.
     */
    companion object {
        // task types handled by PauseResumeTasks
        private const val TASK_PAUSE = 1
        private const val TASK_RESUME = 2

        /**
         * Null until the first getOrCreatePlayer call and null again right after releasePlayer;
         * players from createNewPlayer are returned to the caller and are not stored here.
         */
        private var sharedExoPlayer: SimpleExoPlayer? = null
        /**
         * The same helper object is added as an analytics listener to every built player, and this
         * class also uses it to build media sources and to match a player's media item against a
         * row's url or id key.
         */
        private var exoHelper: ExoPlayerHelper = ExoPlayerHelper.getInstance()

        /**
         * Shared by the async differs of all helpers; it decides which rows are kept, moved or
         * rebound when a new list is submitted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LessonContentModel>() {
            // Relies on the model's equals: equal items produce no rebind at all, while unequal
            // items with the same identity get the payload below.
            override fun areContentsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean {
                // a finished local upload is the same item as its uploaded counterpart
                if (oldItem.isLocalVideoContent && !newItem.isLocalVideoContent
                    && oldItem.httpSuccessPath == newItem.url
                ) {
                    return true
                }
                // Identity is the pair of id and vid, the same two fields that buildMediaKey joins
                // into the player's media key.
                val sameId = oldItem.id == newItem.id
                val sameVid = oldItem.vid == newItem.vid
                // Carries a larger local play count into the incoming item, so a refresh cannot
                // lower it. For example, an old count of 57 raised locally and a server count of
                // 50 leave the new item at 57.
                if (sameId && sameVid && oldItem.playCount() > newItem.playCount()) {
                    newItem.playCount(oldItem.playCount())
                }
                return sameId && sameVid
            }

            // Any same-identity change yields the payload 111. The payload bind callback then
            // reloads only the cover and texts and does not rebuild the player view, its touch
            // handlers or its VideoOprHelper.
            override fun getChangePayload(oldItem: LessonContentModel, newItem: LessonContentModel): Any? {
                if (oldItem.id == newItem.id && oldItem.vid == newItem.vid) {
                    return 111
                }
                // Only reached when id or vid differ, which areItemsTheSame already treats as
                // different items, so the default null payload is used.
                return super.getChangePayload(oldItem, newItem)
            }
        }

        /**
         * Builds a player with the settings every list row relies on. It is paused at creation, so
         * nothing plays until a row hands it a video and the list helper starts it.
         */
        private fun buildPlayer(): SimpleExoPlayer {
            val context = AppContext.get()
            // Extension renderers are preferred over the platform decoders when both can play a
            // track.
            val renderersFactory = DefaultRenderersFactory(context).apply {
                this.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            }
            // Library order of the four values: at least 30 s and at most 30 s buffered, playback
            // starts after 300 ms, and after a rebuffer it starts again after 4 s. Time thresholds
            // win over the size limit.
            val loadControl = DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBufferDurationsMs(30000, 30000, 300, 4000)
                .build()

            val trackSelector = DefaultTrackSelector(AppContext.get())
            // Bound to the main looper, so the player must be called, and its listeners run, on
            // the UI thread. Lazy preparation defers loading until a source is actually played.
            val builder = SimpleExoPlayer.Builder(AppContext.get(), renderersFactory)
                .setLooper(Looper.getMainLooper()) //指定线程looper
                .setHandleAudioBecomingNoisy(true)
                .setUseLazyPreparation(true)
            // Lets more than one adaptive track be selected at a time.
            trackSelector.setParameters(trackSelector.buildUponParameters().setAllowMultipleAdaptiveSelections(true))
            val player = builder.setTrackSelector(trackSelector)
                .setPauseAtEndOfMediaItems(false)
                .setLoadControl(loadControl)
                .build().apply {
                    // The task manager from the holder is shared with other playback code so that
                    // loads can be ranked by priority; the EventLogger added below only logs
                    // events.
                    addAnalyticsListener(exoHelper)
                    setPriorityTaskManager(PriorityTaskHolder.getTaskMgr())
                    setHandleAudioBecomingNoisy(true)
                    playWhenReady = false
                    // Seeks snap to the nearest sync frame, which trades exact position for faster
                    // seeks.
                    setSeekParameters(SeekParameters.CLOSEST_SYNC)
                    addAnalyticsListener(EventLogger(trackSelector))
                }
            return player
        }

        /**
         * Lazy creation without locking; it is meant for the main thread, like the player itself.
         */
        fun getOrCreatePlayer(): SimpleExoPlayer {
            if (sharedExoPlayer == null) sharedExoPlayer = buildPlayer()
            return sharedExoPlayer!!
        }

        /**
         * Reads the current shared player without creating one; null before the first creation and
         * after a release.
         */
        val sharedPlayer: SimpleExoPlayer? get() = sharedExoPlayer
        /**
         * Exposes the companion itself so that callers can reach these members through an instance
         * property.
         */
        val instance: Companion get() = this

        /** A helper for the activity's list, as the screens create one. */
        operator fun invoke(act: FragmentActivity): LessonListPlayAdapterHelper = LessonListPlayAdapterHelper(act)
        /**
         * Same as the invoke operator above: a plain helper with no player yet, which
         * attachRecyclerView creates on demand.
         */
        fun create(act: FragmentActivity): LessonListPlayAdapterHelper = LessonListPlayAdapterHelper(act)
        /**
         * Runs initPlayer first, so the shared player and this helper's analytics listener exist
         * before any list is attached.
         */
        fun getWithInitAdapterHelper(act: FragmentActivity): LessonListPlayAdapterHelper =
            LessonListPlayAdapterHelper(act).apply { initPlayer(null) }
        /**
         * The JVM name avoids a clash with the getter generated for sharedPlayer. Unlike that
         * property, this call creates the player when none exists.
         */
        @JvmName("getSharedPlayerFn") fun getSharedPlayer(): SimpleExoPlayer = getOrCreatePlayer()
        /** A player built as the shared one is, for a screen that owns it and releases it on leaving. */
        fun obtainSharedPlayer(): SimpleExoPlayer = createNewPlayer()
        /**
         * Another name for createNewPlayer: each call builds a separate player that this class
         * does not track or release.
         */
        fun createPlayer(): SimpleExoPlayer = createNewPlayer()
        /**
         * Releases the shared player. Inside the class, an unqualified release() refers to the
         * instance member further down, not to this one.
         */
        fun release() = releasePlayer()

        fun createNewPlayer(): SimpleExoPlayer {
            return buildPlayer()
        }

        /**
         * The field is cleared at once, so the next getOrCreatePlayer builds a fresh player, while
         * the old one is released later on the UI thread. Helpers that already hold the old
         * instance in their player field keep that reference.
         */
        fun releasePlayer() {
            val oldPlayer = sharedExoPlayer
            UiThreadHelper.post(Runnable {
                oldPlayer?.release()
            })
            sharedExoPlayer = null
        }
    }

    /**
     * Set only by initPlayer, to the shared player. onPause and hidePreviewForEvent use it without
     * checking, so a helper must be initialised before those run.
     */
    private lateinit var player: ExoPlayer
    /**
     * Set by attachRecyclerView and cleared in onDestroy; most lookups go through it and give null
     * once it is gone.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Must be set through setListPlayHelper before rows bind, because initPlayerView asks it for
     * each row's preview image and playback goes through it.
     */
    lateinit var listPlayerHelper: ListPlayHelper
        private set
    /**
     * Created in configRecyclerView; callers that can run earlier check isInitialized first.
     */
    lateinit var lm: LinearLayoutManager
        private set
    /**
     * Created in configRecyclerView; its type depends on whether both providers were set before
     * the list was attached.
     */
    lateinit var adapter: ListSimpleAdapter<LessonContentModel>
        private set

    // adapter position that starts playing as soon as it is bound
    var pendingIndex = 0

    /**
     * For rows of view type -99 this is the only bind that runs; for video rows it runs after the
     * helper's own bind and before externalBindCallback.
     */
    var onBindHolder: ((ViewHolder?, LessonContentModel?, Int) -> Unit)? = null
    /**
     * Runs on payload binds, after the partial update of cover and texts, in place of
     * onBindHolder.
     */
    var onBindHolderPayload: ((ViewHolder?, LessonContentModel?, Int) -> Unit)? = null

    private var onBackPressedAction: (() -> Unit)? = null

    /**
     * Kept so that the lifecycle calls can enable, disable and remove the callback registered in
     * configRecyclerView.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * The decoration taken out by removeFirstItemDecoration, kept so that restoreItemDecoration
     * can add it back.
     */
    private var removedItemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Built in initPlayer; attach and remove calls add it to the shared player or take it off.
     */
    private var analyticsListener: AnalyticsListener? = null
    /**
     * Read at bind time, so a change shows only on rows bound afterwards.
     */
    private var fullScreenEnabled: Boolean = false
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Copied into the list helper only inside setListPlayHelper, so it must be set before that
     * call.
     */
    private var keepPlayerOnScroll: Boolean = false
    /**
     * Controls both whether the pending row gets the player at bind time and whether it starts by
     * itself.
     */
    private var autoPlayEnabled: Boolean = true
    /**
     * Last dx and dy passed to onScrolled; the sign of scrollY gives the direction used for
     * preloading.
     */
    private var scrollX = 0
    private var scrollY = 0

    /**
     * Called for a confirmed single tap on a video; it is also the fallback for a row tap when no
     * content listener is set.
     */
    var onItemClickListener: ((Int, LessonContentModel) -> Unit)? = null
    /**
     * Only fires for rows that are not local uploads still in progress.
     */
    var onFullScreenClickListener: ((Int, LessonContentModel) -> Unit)? = null
    /**
     * Called for a double tap and when a row's cover is tapped while the player controller is off.
     */
    var onPlayClickListener: ((Int, LessonContentModel) -> Unit)? = null

    /**
     * Only used when both providers are set before attachRecyclerView; then the typed adapter
     * picks a layout per view type.
     */
    private var typeProvider: ((Int) -> Int)? = null
    private var layoutIdProvider: ((Int) -> Int)? = null

    /**
     * isPlayable requires ON_RESUME, so the analytics callbacks ignore player events while this is
     * anything else.
     */
    var lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_CREATE
    /**
     * Shared formatter with at most one decimal; its rounding mode is set to FLOOR before each
     * use.
     */
    private val playCountFormat = DecimalFormat("#.#")
    private var actWeak = WeakReference(act)
    /**
     * Used for the adapter when no providers are set, and compared against the default layout when
     * the follow icon is tinted.
     */
    @LayoutRes
    var layoutRes = R.layout.item_scroll_video_list_play
    /**
     * Last state passed to onScrollStateChanged; it starts as SETTLING until the first scroll
     * state event.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_SETTLING
    /**
     * Read once, when configRecyclerView builds the divider, so it must be set before
     * attachRecyclerView.
     */
    var tintColor: Int = Color.parseColor("#FFBEC3C9")
    /**
     * Adapter position of the row meant to own the shared player, or -1 when none. Scroll checks,
     * row taps, autoplay and resume all write or read it.
     */
    var currentPlayPosition = -1
    /**
     * Updated from the list helper's play listener with its current index.
     */
    private var playingIndex = -1
    /**
     * Refreshed on each scroll state change from the layout manager.
     */
    private var firstVisibleIndex = -1
    private var lastVisibleIndex = -1
    /**
     * Chooses between finishing the activity and handing the back press to other callbacks when no
     * custom action is set.
     */
    private var finishOnBackPressed = true
    /**
     * Reused buffer for getLocationOnScreen calls, so the scroll checks allocate no arrays.
     */
    private val recycledRect = IntArray(2)
    /**
     * Filled and emptied within each checkVisibleHolders call.
     */
    private val holderChecks = mutableListOf<ViewHolderCheck>()
    /**
     * Keeps up to 12 check objects between scroll passes; more are simply created and dropped.
     */
    private val holderCheckPools = Pools.SynchronizedPool<ViewHolderCheck>(12)
    /**
     * Guards against adding the analytics listener twice; it is set when added and cleared when
     * removed.
     */
    private var listenerAttached = AtomicBoolean(false)
    /**
     * Media id of the last item seen playing; a play is counted only when the id differs from
     * this.
     */
    private var lastPlayedMediaId = ""
    private val screenWidth = ScreenUtil.getScreenWidth(AppContext.get())
    private val screenHeight = ScreenUtil.getScreenHeight(AppContext.get())

    /**
     * Read from the system's view configuration in the init block below; minFlingVelocity is the
     * threshold compared with scroll deltas.
     */
    private var touchSlop: Int
    private var minFlingVelocity: Int

    init {
        val viewConfiguration = ViewConfiguration.get(AppContext.get())
        touchSlop = viewConfiguration.scaledTouchSlop
        minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
    }

    /**
     * Preloads video data by url and cancels it again when a row plays or is recycled.
     */
    private val preloadHelper = VideoPreloadHelper()

    /**
     * Queue of pause and resume tasks that each scroll check refills and then runs.
     */
    private var pauseResumeTasks: PauseResumeTasks? = PauseResumeTasks()

    /**
     * Defines how a queued task is carried out: a resume binds the shared player to the holder's
     * view and starts its video, and a pause shows the cover and detaches the view.
     */
    init {
        pauseResumeTasks?.setRunMethod { task ->
            if (task.type == TASK_RESUME) {
                val holder = task.holder
                // Holders that have been detached since the task was queued are skipped, so no
                // player is bound to a view off screen.
                if (holder != null && holder.itemView.isAttachedToWindow) {
                    getPlayerViewOf(holder)?.let {
                        bindPlayer(it)
                    }
                    // Measures how long starting the row took and prints the time whenever it is
                    // more than 0 ms.
                    val startTime = System.currentTimeMillis()
                    initHolderPlayer(holder)
                    if (System.currentTimeMillis() - startTime > 0L) {
                        println("yyyy startPlayerWthVideoState sepnd time is ${System.currentTimeMillis() - startTime}")
                    }
                }
            } else if (task.type == TASK_PAUSE) {
                task.holder?.let { holder ->
                    pausePlayerForHolder(holder)
                }
            }
        }
    }

    /**
     * The cover fades in first, so the row shows an image instead of the last video frame once its
     * player view loses the player.
     */
    internal fun pausePlayerForHolder(holder: ViewHolder) {
        setPlayingState(holder, true)
        // The row the shared player plays stops with it, so its start does not hide the cover again.
        if (holder.bindingAdapterPosition == currentPlayPosition) player.pause()
        // Clearing the player leaves only the row that resumes next attached to the shared player.
        getPlayerViewOf(holder)?.let {
            it.onPause()
            it.setPlayer(null)
        }
    }

    /**
     * Ignores out-of-range positions, rows with no item and items without a url, so callers may
     * pass neighbours such as -1 or the count itself.
     */
    private fun preloadItem(position: Int) {
        if (position >= 0 && position < getItemCount()) {
            val item: LessonContentModel? = adapter.getItem(position)
            if (item != null) {
                val url = item.url ?: ""
                // Tags the preload with the first non-empty of title, intro and course name, or an
                // empty tag when all are empty.
                val title = DirectionTextUtils.firstNonEmpty(item.title, item.courseIntro, item.courseName)
                if (url.isNotEmpty()) {
                    preloadHelper.preloadVideoWithTag(url, title ?: "")
                }
            }
        }
    }

    // Measures how much of every visible player is on screen and queues play / pause tasks
    private fun checkVisibleHolders(rv: RecyclerView, dy: Int) {
        // Collects a screen position and height for each visible row that has a bound player view;
        // rows without a binding are left out.
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        for (position in first..last) {
            val holder = findViewHolder(position)
            if (holder != null) {
                val playerView = getPlayerViewOf(holder)
                if (playerView != null) {
                    playerView.getLocationOnScreen(recycledRect)
                    val measuredHeight = playerView.measuredHeight
                    // Reuses a pooled check when one is free, so steady scrolling allocates few
                    // objects.
                    val check = holderCheckPools.acquire() ?: ViewHolderCheck()
                    check.x = recycledRect[0]
                    check.y = recycledRect[1]
                    check.holder = holder
                    check.height = measuredHeight
                    holderChecks.add(check)
                }
            }
        }
        // Nothing is queued when no visible row has a player view, so the current row keeps
        // playing.
        if (holderChecks.isNotEmpty()) {
            rv.getLocationOnScreen(recycledRect)
            val top = recycledRect[1]
            // The list's visible band in screen coordinates, top to top plus measured height.
            val bottom = recycledRect[1] + rv.measuredHeight
            for (check in holderChecks) {
                val itemTop = check.y
                val itemBottom = check.height + itemTop
                // Ratio of the player's height inside the band. Example: a band from 200 to 1800
                // and a player at y 100 with height 400 (bottom 500) is partly above the top,
                // giving (500 - 200) / 400 = 0.75. Players fully above or below the band give 0,
                // and fully inside give 1.
                check.visibleRatio = if ((itemTop < top && itemBottom < top) || (itemTop > bottom && itemBottom > bottom)) {
                    0f
                } else if (top > itemTop || bottom < itemTop || top > itemBottom || bottom < itemBottom) {
                    (min(bottom, itemBottom) - max(top, itemTop).coerceAtLeast(0)).toFloat() / check.height
                } else {
                    1f
                }
            }
            // Tasks queued by an earlier pass that have not run yet are dropped, so only this pass
            // decides.
            pauseResumeTasks?.clearTasks()
            // Under half visible counts as hidden. A row at exactly 0.5 is still eligible to play.
            val hiddenChecks = holderChecks.filter { it.visibleRatio < 0.5f }
            val shownChecks = holderChecks.filter { it.visibleRatio >= 0.5f }
            if (hiddenChecks.isNotEmpty()) {
                for (check in hiddenChecks) {
                    pauseResumeTasks?.addTask(check.holder, TASK_PAUSE)
                }
            }
            if (shownChecks.isNotEmpty()) {
                val size = shownChecks.size
                if (size == 1) {
                    pauseResumeTasks?.addTask(shownChecks.first().holder, TASK_RESUME)
                } else {
                    // Among several eligible rows, the one with the largest visible ratio resumes
                    // and the rest pause. For ratios 0.9 and 0.6, the 0.9 row plays.
                    val sorted = shownChecks.sortedByDescending { it.visibleRatio }
                    pauseResumeTasks?.addTask(sorted.first().holder, TASK_RESUME)
                    for (i in 1 until size) {
                        pauseResumeTasks?.addTask(sorted[i].holder, TASK_PAUSE)
                    }
                }
            }
            // Holder references are cleared before the checks return to the pool, so pooled
            // objects keep no views alive.
            for (check in holderChecks) {
                try {
                    check.holder = null
                    holderCheckPools.release(check)
                } catch (e: Throwable) {
                    // the pool is full or already holds this instance
                }
            }
            holderChecks.clear()
            // The position of the ready resume task is recorded before the tasks run, so
            // currentPlayPosition already names the new row while it starts.
            val resumePosition = pauseResumeTasks?.findReadyTask()?.holder?.bindingAdapterPosition ?: -1
            if (resumePosition >= 0) {
                currentPlayPosition = resumePosition
            }
            // Runs the queued tasks through the run method set in the init block.
            pauseResumeTasks?.runTask()
        }
    }

    /**
     * Adds a Glide preloader that loads cover images for upcoming rows, at the same size the rows
     * show them.
     */
    private fun setupPreloader(rv: RecyclerView) {
        val width = ScreenUtil.getScreenWidth(AppContext.get())
        // Covers are 16:9 at full screen width. Example: 1080 px wide gives floor(607.5) = 607 px
        // high.
        val height = floor(width * 9.0f / 16.0f).toInt()
        val modelProvider = object : ListPreloader.PreloadModelProvider<LessonContentModel> {
            private val emptyItems = ArrayList<LessonContentModel>()

            // Each position preloads only its own item; positions past the end give an empty list
            // and load nothing.
            override fun getPreloadItems(position: Int): MutableList<LessonContentModel> {
                val list = adapter.getDataList()
                val size = list?.size ?: 0
                val end = position + 1
                if (end <= size) {
                    @Suppress("UNCHECKED_CAST")
                    return (list?.subList(position, end) as? MutableList<LessonContentModel>) ?: emptyItems
                }
                return emptyItems
            }

            // Uses the item image, or the video url when there is no image, scaled by height;
            // items with neither get no request.
            override fun getPreloadRequestBuilder(item: LessonContentModel): RequestBuilder<*>? {
                var img = item.img
                if (img == null || img.isEmpty()) {
                    img = item.url ?: ""
                }
                if (img.isNotEmpty()) {
                    val resizedUrl = HuaweiImageUrl.buildThumbUrlByHeight(img, height)
                    val mimeType = MimeTypeUtils.getMimeTypeFromPath(resizedUrl)
                    // Cached copies are stored as lossless WebP on API 30 and later, and as plain
                    // WebP before that.
                    val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Bitmap.CompressFormat.WEBP_LOSSLESS
                    } else {
                        Bitmap.CompressFormat.WEBP
                    }
                    // Video urls whose scaled url contains that marker are loaded from a frame of
                    // the video instead of as a bitmap.
                    if (mimeType != null && mimeType.contains("video") && resizedUrl.contains("obs")) {
                        // video frames are decoded through the ffmpeg model loader
                        val model = "ffmpeg##_$resizedUrl"
                        return GlideApp.with(rv).load(model)
                            .apply(
                                com.bumptech.glide.request.RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterInside())
                                    .set(ObsModelLoader.FrameOption, 2)
                            )
                            .encodeFormat(format).encodeQuality(80).format(DecodeFormat.DEFAULT)
                    }
                    val uri = Uri.parse(resizedUrl)
                    // Any other url is loaded as a center-cropped bitmap at the computed cover
                    // size.
                    return GlideApp.with(rv).asBitmap().load(uri).centerCrop().format(DecodeFormat.DEFAULT)
                        .encodeFormat(format).encodeQuality(80).override(width, height)
                }
                return null
            }
        }
        val sizeProvider = FixedPreloadSizeProvider<LessonContentModel>(width, height)
        // Preloads up to three items ahead in the scroll direction.
        rv.addOnScrollListener(RecyclerViewPreloader(GlideApp.with(rv), modelProvider, sizeProvider, 3))
    }

    /**
     * Sets up everything the list needs in one pass; it reads layoutRes, both providers and
     * tintColor, so these must be set before it runs.
     */
    private fun configRecyclerView(context: Context) {
        val rv = recyclerView
        if (rv != null) {
            if (context is ComponentActivity) {
                // The callback starts disabled; enableBackPressed, called from onResume and
                // resumeCurrent, turns it on.
                val callback = object : OnBackPressedCallback(false) {
                    override fun handleOnBackPressed() {
                        // A custom back action, when set, replaces all other handling.
                        if (onBackPressedAction != null) {
                            onBackPressedAction?.invoke()
                        } else {
                            // The callback disables itself first. It is also removed before it
                            // hands the back press on, so the press goes to other callbacks
                            // instead of back to this one.
                            isEnabled = false
                            if (finishOnBackPressed) {
                                context.finishAfterTransition()
                            } else {
                                remove()
                                if (context.onBackPressedDispatcher.hasEnabledCallbacks()) {
                                    context.onBackPressedDispatcher.onBackPressed()
                                } else {
                                    context.finishAfterTransition()
                                }
                            }
                        }
                    }
                }
                // Registered with the activity as lifecycle owner, so it is active only while the
                // activity is started and is removed when the activity is destroyed.
                context.onBackPressedDispatcher.addCallback(context, callback)
                backPressedCallback = callback
            }
            // The typed adapter is used only when both the layout provider and the type provider
            // are set; otherwise every row uses layoutRes.
            adapter = if (typeProvider != null && layoutIdProvider != null) {
                ListSimpleTypesAdapter<LessonContentModel>(context, ArrayList(), layoutIdProvider!!, typeProvider!!)
            } else {
                ListSimpleAdapter<LessonContentModel>(context, ArrayList(), layoutRes)
            }
            // view type -99 rows are not video items
            adapter.setBindCallback { holder, model, position ->
                if (holder != null && holder.itemViewType == -99) {
                    onBindHolder?.invoke(holder, model, position)
                } else {
                    initViewHolder(holder, model, position)
                    onBindHolder?.invoke(holder, model, position)
                    externalBindCallback?.invoke(holder, model, position)
                }
            }
            // A non-empty payload, such as 111 from the diff or from a play count update, triggers
            // only a partial rebind of video rows. An empty payload list gets the same full bind
            // as the callback above.
            adapter.setPayloadBindCallback { holder, model, position, payloads ->
                val isOtherType = holder != null && holder.itemViewType == -99
                if (payloads.isNotEmpty()) {
                    if (!isOtherType) {
                        initViewHolder(holder, model, position, true)
                    }
                    onBindHolderPayload?.invoke(holder, model, position)
                } else {
                    if (!isOtherType) {
                        initViewHolder(holder, model, position)
                    }
                    onBindHolder?.invoke(holder, model, position)
                    externalBindCallback?.invoke(holder, model, position)
                }
            }
            // Runs when a row is recycled; rows of view type -99 have no video binding and are
            // skipped.
            adapter.setViewRecycledCallback { holder ->
                if (holder.itemViewType == -99) {
                    return@setViewRecycledCallback
                }
                val binding = ItemScrollVideoListBaseBinding.bind(holder.itemView)
                // Resets the title to two lines, undoing any expansion before the holder shows
                // another item.
                binding.lessonNameTv?.maxLines = 2
                releaseHolder(holder)
                // The preload cancel is posted, and only done when the holder still has an adapter
                // position by then.
                UiThreadHelper.post(Runnable {
                    if (holder.bindingAdapterPosition != -1) {
                        val url = adapter.getItem(holder.bindingAdapterPosition).url ?: ""
                        preloadHelper.cancelPreload(url)
                    }
                })
            }
            // On detach the VideoOprHelper tag is dropped, so the next full bind builds a new one.
            // On attach with a valid position the cover is loaded again.
            adapter.setAttachCallback { holder, attached ->
                if (holder.itemViewType == -99) {
                    return@setAttachCallback
                }
                if (!attached) {
                    holder.itemView.setTag(R.id.VideoOprHelper, null)
                    releaseHolder(holder)
                } else if (attached && holder.bindingAdapterPosition >= 0) {
                    reloadPreview(holder)
                }
            }
            // Diff results are applied to the adapter as range notifications, so unchanged rows
            // keep their holders and players.
            val updateCallback = AdapterListUpdateCallback(adapter)
            val differConfig = AsyncDifferConfig.Builder(diffCallback).build()
            val differ = AsyncListDiffer(updateCallback, differConfig)
            // Lists must go through this differ, as setListData and appendListData do.
            adapter.setListDiffer(differ)
            // Creates the layout manager here, so it exists only after this method has run.
            rv.adapter = adapter
            lm = LinearLayoutManager(context)
            rv.layoutManager = lm
            // The divider is 8 dp high in tintColor; a width of -1 leaves the width to the
            // decoration.
            val dividerDrawable = GradientDrawable()
            dividerDrawable.setSize(-1, AppContextHolder.dpToPx(8.0f))
            dividerDrawable.setColor(tintColor)
            val decoration = FlexibleItemItemDecoration(context, 1)
            // Dividers are drawn before the first row, between rows and after the last row.
            decoration.setShowFirstDivider(true)
            decoration.setShowLastDivider(true)
            decoration.setShowInnerDivider(true)
            decoration.setDrawable(dividerDrawable)
            rv.addItemDecoration(decoration)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Stores this listener in a field as soon as it is created.
                init {
                    scrollListener = this
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    scrollState = newState
                    firstVisibleIndex = lm.findFirstVisibleItemPosition()
                    lastVisibleIndex = lm.findLastVisibleItemPosition()
                    // When scrolling stops, the rows are checked once more and neighbours of the
                    // playing row are preloaded.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkVisibleHolders(recyclerView, scrollY)
                        handleSwipeAdvance(currentPlayPosition)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollX = dx
                    scrollY = dy
                    // During scrolling, a row check runs only for frames whose dy is below the
                    // minimum fling velocity; larger jumps wait for the idle check.
                    if (abs(dy) < minFlingVelocity) {
                        checkVisibleHolders(recyclerView, dy)
                    }
                }
            })
            // The cover preloader is added as a second scroll listener.
            setupPreloader(rv)
        }
    }

    // Remembers which stage and video the user watched last
    private fun saveCurrentPlayerStage(position: Int) {
        val lesson = getItemModel(position) ?: return
        val source = lesson.source
        val stageId = lesson.stageId
        val id = lesson.id
        val courseTypeId = lesson.courseTypeId
        val courseType = lesson.courseType
        // Chooses the preference keys by course type. Rows that are not lift courses and not
        // special types store a stage id under the teacher key when source is 0 and under the
        // online key otherwise, both with the video id. All other rows store their stage and, when
        // present, the course name.
        if (!CourseType.isLift(courseType) && !StaticDataObtain.isSpecialCourseType(courseTypeId.toString()) && source == 0) {
            SharedPrefsHelper.put("save_current_player_teacher_stage_int", stageId)
            SharedPrefsHelper.put("save_current_player_online_video_id", id)
        } else if (!CourseType.isLift(courseType) && !StaticDataObtain.isSpecialCourseType(courseTypeId.toString())) {
            SharedPrefsHelper.put("save_current_player_onlineVideo_stage_int", stageId)
            SharedPrefsHelper.put("save_current_player_online_video_id", id)
        } else {
            SharedPrefsHelper.put("save_current_player_other_video_stage_int", stageId)
            if (!lesson.courseName.isNullOrEmpty()) {
                SharedPrefsHelper.put("save_current_lift_video_course_name", lesson.courseName)
            }
        }
    }

    // Preloads neighbouring items depending on the last scroll direction
    private fun handleSwipeAdvance(initialIndex: Int) {
        // Needs a playing row; -1 means nothing to preload around.
        if (initialIndex == -1) return
        val dy = scrollY
        val advanceNext = dy > 0 && scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        val advancePrev = dy < 0 && scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        val settled = abs(dy) < minFlingVelocity
        // While dragging, the current item is preloaded at once and the neighbour in the drag
        // direction 50 ms later.
        if (advanceNext && settled) {
            preloadItem(initialIndex)
            RxUtils.scheduleDelayed(50L, Runnable {
                preloadItem(initialIndex + 1)
            })
        } else if (advancePrev && settled) {
            preloadItem(initialIndex)
            RxUtils.scheduleDelayed(50L, Runnable {
                preloadItem(initialIndex - 1)
            })
        } else if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // When idle, a positive last dy preloads the next row, and zero or a negative dy
            // preloads the previous one. For example, with row 5 playing and a last dy of 12, row
            // 6 is preloaded.
            when {
                scrollY > 0 -> preloadItem(initialIndex + 1)
                scrollY <= 0 -> preloadItem(initialIndex - 1)
            }
        }
    }

    // Search visible items for a media key that matches the supplied player item
    private fun findPairForMedia(media: MediaItem): Pair<Int, LessonContentModel>? {
        var first = lm.findFirstVisibleItemPosition()
        var last = lm.findLastVisibleItemPosition()
        // With no visible rows, for example before layout, the whole list is searched instead.
        if (first <= -1 || last <= -1) {
            first = 0
            last = adapter.itemCount - 1
            if (last < 0) return null
        }
        if (first >= 0 && last >= first) {
            // Skips the search when the visible range runs past the adapter's count, which can
            // happen while a new list is being applied.
            if (last + 1 <= adapter.itemCount) {
                for (i in first..last) {
                    val item = adapter.getItem(i)
                    val keyEqual = exoHelper.isMediaItemEqual(media, buildMediaKey(item))
                    val url = item.url ?: ""
                    // A row matches when the media id is either its id-vid key or its url, the two
                    // ids the player's media may carry.
                    if (keyEqual or exoHelper.isMediaItemEqual(media, url)) {
                        return i to item
                    }
                }
            }
        }
        return null
    }

    /**
     * The cover view is looked up through the holder by id and cast, so the row layout must
     * contain it.
     */
    private fun getPreviewImage(viewHolder: ViewHolder): ImageView {
        return viewHolder.findView(R.id.addedPreviewImgIv) as ImageView
    }

    /**
     * Joins id and vid. Example: id 12 and vid 34 give "12+34". This is the media key given to the
     * player and matched against media items.
     */
    private fun buildMediaKey(item: LessonContentModel): String {
        return "${item.id}+${item.vid}"
    }

    /**
     * Null once the activity has been collected.
     */
    internal fun getActivity(): FragmentActivity? = actWeak.get()

    /**
     * -1 until a list helper is set.
     */
    private fun getCurrentPlayerIndex(): Int {
        if (!::listPlayerHelper.isInitialized) {
            return -1
        }
        return listPlayerHelper.currentIndex
    }

    /**
     * Always binds the shared player, creating it if needed.
     */
    private fun bindPlayer(playerView: PlayerView) {
        playerView.player = getOrCreatePlayer()
    }

    /**
     * Cancels this row's preload before playing, so the preload does not compete with playback.
     */
    private fun initHolderPlayer(currentHolder: ViewHolder) {
        preloadHelper.cancelPreloadForViewHolder(currentHolder)
        val playerView = getPlayerViewOf(currentHolder)
        if (playerView != null) {
            bindPlayer(playerView)
            val currentPosition = currentHolder.bindingAdapterPosition
            // A holder without an adapter position, for example one being removed, only gets the
            // player bound and starts nothing.
            if (currentPosition >= 0) {
                val item = adapter.getItem(currentPosition)
                val key = buildMediaKey(item)
                val url = item.url ?: ""
                // The list helper is told the playing position before playback starts.
                listPlayerHelper.setPlayingPosition(currentPosition)
                listPlayerHelper.playVideo(playerView, url, key)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initHolderUi(rootView: View, lesson: LessonContentModel) {
        // Fills the texts and icons of a row; both the full bind and the payload bind use it.
        val binding = ItemScrollVideoListBaseBinding.bind(rootView)
        // Rows without an avatar url show the default head image.
        if ((lesson.avatarUrl ?: "").isNotEmpty()) {
            QuickHolderHelper.bindValue(binding.headImgIv, QuickHolderHelper.imageUrl(lesson.avatarUrl ?: ""))
        } else {
            binding.headImgIv?.setImageResource(R.mipmap.default_head_img)
        }
        // Rows still uploading show a fixed text in place of the upload time.
        if (lesson.isLocalVideoContent) {
            binding.uploadTimeTv?.text = "\u89c6\u9891\u4e0a\u4f20\u4e2d..."
        } else {
            binding.uploadTimeTv?.text = VideoCreateTimeConvert.formatTimeAgo(lesson.createTime) + "  \u4e0a\u4f20"
        }
        // The teacher name is the first non-empty of name, techName and teacherName.
        QuickHolderHelper.bindValue(binding.teacherNameTv, DirectionTextUtils.firstNonEmpty(lesson.name, lesson.techName, lesson.teacherName))
        val courseIntroView = binding.lessonDescTv
        // When the description view is shown, name and intro go into separate views; otherwise one
        // view shows the first non-empty of the two, parsed as HTML.
        if (courseIntroView != null && courseIntroView.visibility == View.VISIBLE) {
            QuickHolderHelper.bindValue(binding.lessonNameTv, lesson.courseName)
            QuickHolderHelper.bindValue(binding.lessonDescTv, "\u8bfe\u65f6\u7b80\u4ecb:   " + lesson.courseIntro)
        } else {
            val lessonText = DirectionTextUtils.firstNonEmpty(lesson.courseName, lesson.courseIntro)
            var content: Any? = lessonText
            // A failed parse, including a null text that fails the cast, leaves the plain value
            // bound.
            try {
                content = HtmlCompat.fromHtml(lessonText as String, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            QuickHolderHelper.bindValue(binding.lessonNameTv, content)
        }
        val titleTv = binding.lessonNameTv
        // The expand view is shown only while the title is ellipsized, and it follows later
        // changes through the ellipsis callback.
        if (titleTv is EllipsizeEndTextView) {
            val expandView = rootView.findViewById<View>(R.id.IdTextExpandTv)
            expandView?.isVisible = titleTv.hasEllipsis()
            (expandView as? TextView)?.text = if (titleTv.hasEllipsis()) "\u6536\u8d77" else "\u5c55\u5f00"
            titleTv.onEllipsizedChangedCallback = {
                expandView?.isVisible = titleTv.hasEllipsis()
                (expandView as? TextView)?.text = if (titleTv.hasEllipsis()) "\u6536\u8d77" else "\u5c55\u5f00"
            }
        }
        // Collected, praised and followed states each read a flag equal to 1; any other value
        // counts as not set.
        val collected = lesson.has == 1
        val collectIcon = VideoIconResources.collectIcon(collected)
        val collectTv = binding.exCollectVideoView
        // The collect button is styled only when it is shown.
        if (collectTv != null && collectTv.visibility == View.VISIBLE) {
            ViewUtils.setCompoundDrawableRes(
                collectTv, collectIcon, DensityUtil.dpToPx(12.0f), DensityUtil.dpToPx(12.0f)
            )
            collectTv.isSelected = collected
            if (collected) {
                collectTv.text = "\u53d6\u6d88\u6536\u85cf"
            } else {
                collectTv.text = "\u6536\u85cf\u89c6\u9891"
            }
            StyleBuilders.textStateBuilder().setNormalBgRes(R.color.white).setNormalTextColor("#AAAAAA")
                .setSelectedTextColor("#FF6363").setSelectedBgRes(R.color.transparent).setCornerRadius(14.0f)
                .into(collectTv)
            StyleBuilders.colorStateBuilder().setSelectedColor("#FF6363").setNormalColorRes(R.color.white)
                .into(collectTv)
        }
        // Counts are bound in raw form, except the play count below.
        binding.praiseCountTv?.text = lesson.praiseCount().toString()
        binding.commentCountTv?.text = lesson.commentCount().toString() + "\u4eba\u8bc4\u8bba"
        val playCount = lesson.playCount()
        // Counts from 10000 are shown in units of ten thousand with one decimal, rounded down.
        // Example: 12345 gives 1.2345, shown as "1.2"; smaller counts use formatCount.
        if (playCount >= 10000) {
            playCountFormat.roundingMode = RoundingMode.FLOOR
            val countStr = playCountFormat.format(playCount / 10000.0f)
            binding.playCountTv?.text = DensityUtil.getString(R.string.text_video_play_count, countStr)
        } else {
            binding.playCountTv?.text = DensityUtil.getString(
                R.string.text_video_play_count, VideoCreateTimeConvert.formatCount(lesson.playCount())
            )
        }
        val praiseDrawable = DensityUtil.getDrawable(R.mipmap.ic_praise_no_red_bg)
        ViewUtils.setCompoundDrawable(
            binding.praiseCountTv, praiseDrawable, DensityUtil.dpToPx(17.0f), DensityUtil.dpToPx(17.0f)
        )
        // The praise action's icon uses its own intrinsic size, passed as -1, unlike the praise
        // count icon, which is fixed at 17 dp.
        val praised = lesson.hasPraise == 1
        val praiseIcon = VideoIconResources.likeIcon(praised)
        ViewUtils.setCompoundDrawableRes(binding.praiseActionTv, praiseIcon, -1, -1)
        binding.praiseActionTv?.isSelected = praised
        val offered = lesson.hasOffer == 1
        val offerIcon = VideoIconResources.focusIcon(offered)
        binding.myFocusIv?.isSelected = offered
        val offerIv = binding.myFocusIv
        if (offerIv is AppCompatImageView) {
            // The tint selector is applied only for the default item layout; other layouts keep
            // the icon untinted.
            if (layoutRes == R.layout.item_scroll_video_list_play) {
                ImageViewCompat.setImageTintList(
                    offerIv,
                    AppCompatResources.getColorStateList(offerIv.context, R.color.button_tint_color_selector)
                )
                offerIv.setImageResource(offerIcon)
            } else {
                offerIv.setImageResource(offerIcon)
            }
        } else if (offerIv != null) {
            offerIv.setImageResource(offerIcon)
        }
    }

    /**
     * A full bind wires the row's actions and player view and fills its UI. With partyUpdate set,
     * only the cover and texts are refreshed and everything else from the earlier full bind is
     * kept.
     */
    @SuppressLint("SetTextI18n")
    private fun initViewHolder(holder: ViewHolder?, lesson: LessonContentModel?, pos: Int, partyUpdate: Boolean = false) {
        if (holder != null && lesson != null) {
            val itemView = holder.itemView
            val binding = ItemScrollVideoListBaseBinding.bind(itemView)
            // Stores the binding on the holder; getPlayerViewOf and getPlayerOf find the player
            // view through it, so they give null for rows never bound.
            holder.containerView = binding
            if (partyUpdate) {
                loadPreviewImage(holder, lesson)
                initHolderUi(itemView, lesson)
                return
            }
            // The url tag is set only on full binds, so a payload bind keeps the url the row was
            // first bound with.
            itemView.setTag(R.id.videoUrlId, lesson.url ?: "")
            // The action helper is kept on the item view and reused with the new model; the attach
            // callback removes it when the row detaches.
            var oprHelper = itemView.getTag(R.id.VideoOprHelper) as? VideoOprHelper
            if (oprHelper == null) {
                val activity: Activity = actWeak.get()!!
                oprHelper = VideoOprHelper(activity, lesson)
            } else {
                oprHelper.updateModel(lesson)
            }
            itemView.setTag(R.id.VideoOprHelper, oprHelper)
            oprHelper.setCollectView(binding.exCollectVideoView)
            oprHelper.setOfferView(binding.myFocusIv)
            oprHelper.setPraiseView(binding.praiseActionTv)
            oprHelper.setPraiseCountView(binding.praiseCountTv)
            val fullScreenIv = binding.root.findViewById<View>(R.id.fullScreenIv)
            // Hidden rows use INVISIBLE, so the button still takes up its space in the layout.
            fullScreenIv?.visibility = if (fullScreenEnabled) View.VISIBLE else View.INVISIBLE
            fullScreenIv?.setOnClickListener {
                // A tap on a row whose upload is still running shows a toast instead of opening
                // full screen.
                if (lesson.isLocalVideoContent) {
                    ToastUtil.show("\u8bf7\u7b49\u5f85\u89c6\u9891\u4e0a\u4f20\u5b8c\u6bd5")
                    return@setOnClickListener
                }
                onFullScreenClickListener?.invoke(pos, lesson)
            }
            initPlayerView(holder, lesson)
            initHolderUi(itemView, lesson)
            // Lift courses without a type id are given the configured lift id, which changes the
            // shared model.
            if (lesson.courseTypeId <= 0 && CourseType.isLift(lesson.courseType)) {
                lesson.courseTypeId = StaticDataObtain.getLiftCourseTypeId()
            }
            // Each full bind creates a fresh comment dialog for this lesson. Players are paused
            // while it shows and resumed when it is dismissed.
            val dialog = VideoCommentListDisplayDialog.create(lesson)
            dialog.dismissCallback = {
                setVisiblePlayersActive(true)
            }
            val onCommentClick: (View) -> Unit = {
                val activity = getActivity()
                if (activity != null) {
                    setVisiblePlayersActive(false)
                    dialog.show(activity.supportFragmentManager, null)
                }
            }
            binding.commentActionTv?.setOnClickListener(onCommentClick)
            binding.commentCountTv?.setOnClickListener(onCommentClick)
            // The teacher area opens the teacher detail screen with this lesson.
            binding.teachDetailRegion?.setOnClickListener {
                FamousTeacherDetailActivity.start(it.context, lesson.teacherId, lesson)
            }
        }
    }

    /**
     * Position, lesson and holder are captured at bind time, so the listeners set here report the
     * bind-time position until the row is bound again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initPlayerView(holder: ViewHolder, lesson: LessonContentModel) {
        val binding = ItemScrollVideoListBaseBinding.bind(holder.itemView)
        val position = holder.bindingAdapterPosition
        val playerView = binding.playerView
        val url = lesson.url ?: ""
        // Image items get no media source; only their controller is hidden.
        if (AppUtils.isImageUrl(url)) {
            playerView.hideController()
        } else {
            val key = buildMediaKey(lesson)
            // A source is added only when the shared player exists and holds neither this url nor
            // this key, so rebinding the same item adds no duplicates.
            if (sharedExoPlayer != null) {
                if (!exoHelper.isExistSource(sharedExoPlayer!!, url)) {
                    if (!exoHelper.isExistSource(sharedExoPlayer!!, key)) {
                        val source = exoHelper.buildMediaSource(url, key).build()
                        if (::player.isInitialized) {
                            player.addMediaSource(source)
                        }
                    }
                }
            }
        }
        // An opaque texture view lets the system skip drawing what lies behind the video.
        if (playerView.videoSurfaceView is TextureView) {
            (playerView.videoSurfaceView as TextureView).isOpaque = true
        }
        playerView.setTag(R.id.currentSurfaceTexture, null)
        // Video fills the width and takes its height from the aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        // Only the pending row is given the player at bind time, and only while auto play is on;
        // other rows receive it once they become the most visible.
        if (autoPlayEnabled && pendingIndex >= 0 && position == pendingIndex) {
            playerView.player = player
        }
        // The built-in controller is off; taps are handled by the gesture detector below.
        playerView.useController = false
        playerView.controllerAutoShow = false
        playerView.hideController()
        playerView.setTag(R.id.currentUrl, url)
        holder.putTag(R.id.currentUrl, url)
        val context = binding.playerView.context
        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            private var lastSingleTapTime = 0L
            private var lastDoubleTapTime = 0L

            override fun onDoubleTap(e: MotionEvent): Boolean {
                lastDoubleTapTime = System.currentTimeMillis()
                return dispatchDoubleTap(holder)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val interval = 1000L
                // Single taps within 1 s of a double tap or of the last handled single tap are
                // ignored. Example: a double tap at 0 ms followed by a confirmed single tap at 600
                // ms does nothing.
                if (System.currentTimeMillis() - lastDoubleTapTime < interval) {
                    return false
                }
                if (System.currentTimeMillis() - lastSingleTapTime < interval) {
                    return false
                }
                lastSingleTapTime = System.currentTimeMillis()
                // The item click listener wins; without it, a click listener set on the player
                // view is performed instead.
                if (onItemClickListener != null) {
                    onItemClickListener?.invoke(position, lesson)
                    return true
                }
                if (binding.playerView.hasOnClickListeners()) {
                    binding.playerView.performClick()
                    return true
                }
                return super.onSingleTapConfirmed(e)
            }
        }
        val detector = GestureDetector(context, gestureListener)
        var touchHandled = false
        // The listener returns what the detector consumed, so events it does not use still reach
        // the view's own handling.
        binding.playerView.setOnTouchListener { _, event ->
            touchHandled = detector.onTouchEvent(event)
            touchHandled
        }
        // The list helper owns the cover view inside the player view; it is stored on the holder
        // so that getPreviewImage finds it.
        val previewIv = listPlayerHelper.getOrCreatePreviewImage(binding.playerView)
        holder.putTag(R.id.addedPreviewImgIv, previewIv)
        previewIv.setOnClickListener {
            // A tap on a cover whose view has no player moves the shared player here: the previous
            // row's view is cleared first, so only one view shows it.
            if (playerView.player == null) {
                if (currentPlayPosition != holder.bindingAdapterPosition) {
                    val playingHolder = findViewHolder(currentPlayPosition)
                    if (playingHolder != null) {
                        getPlayerViewOf(playingHolder)?.player = null
                    }
                }
                playerView.player = sharedExoPlayer
                initHolderPlayer(holder)
            }
            // After that the controller is shown if enabled, otherwise the play listener runs.
            if (playerView.useController) {
                playerView.showController()
            } else {
                onPlayClickListener?.invoke(position, lesson)
            }
        }
        loadPreviewImage(holder, lesson)
        // A tap on the rest of the row goes to the content listener when one is set, else to the
        // item click listener.
        binding.root.setOnClickListener {
            (onContentClickListener ?: onItemClickListener)?.invoke(position, lesson)
        }
        // Autoplay runs once for the pending row, and only when it is enabled, the list's top is on
        // screen and the row's player view is attached.
        if (autoPlayEnabled && pendingIndex == position) {
            // pendingIndex is cleared right away, so autoplay happens once, for the first bind of
            // that row.
            pendingIndex = -1
            currentPlayPosition = position
            var canAutoPlay = true
            recyclerView?.doOnAttach { rv ->
                val location = intArrayOf(0, 0)
                rv.getLocationOnScreen(location)
                val heightPixels = rv.resources.displayMetrics.heightPixels
                // Autoplay is skipped when the list's top is below the bottom of the display, that
                // is, when the list is off screen.
                if (location[1] > heightPixels) {
                    canAutoPlay = false
                }
                if (canAutoPlay) {
                    val holderPlayerView = getPlayerViewOf(holder)
                    holderPlayerView?.doOnAttach {
                        bindPlayer(holderPlayerView)
                        initHolderPlayer(holder)
                    }
                }
            }
        }
    }

    /**
     * Steady means playing with at least 20 rendered video buffers, so a real frame is on screen
     * and the cover can go.
     */
    private fun isPlayingSteady(): Boolean {
        if (!::player.isInitialized) {
            return false
        }
        val exoPlayer = player as SimpleExoPlayer
        val renderedCount = exoPlayer.videoDecoderCounters?.renderedOutputBufferCount ?: 0
        return exoPlayer.isPlaying && renderedCount >= 20
    }

    /**
     * Reloads the cover of a re-attached row from the current list; the attach callback calls it
     * only for a valid position.
     */
    private fun reloadPreview(holder: ViewHolder) {
        val list = adapter.getDataList()
        if (list != null) {
            val lesson: LessonContentModel? = list[holder.bindingAdapterPosition]
            if (lesson != null) {
                loadPreviewImage(holder, lesson)
            }
        }
    }

    /**
     * Falls back to the video url when the item has no image, as the preloader does, so both ask
     * the image loader for the same source.
     */
    private fun loadPreviewImage(holder: ViewHolder, lesson: LessonContentModel) {
        var img = lesson.img
        if (img == null || img.isEmpty()) {
            img = lesson.url ?: ""
        }
        val previewIv = getPreviewImage(holder)
        ImageLoaderProxy.loadImage(previewIv, img)
    }

    /**
     * Affects rows bound after the call.
     */
    fun setFullScreenEnabled(enabled: Boolean) {
        fullScreenEnabled = enabled
    }

    /**
     * Detaches listeners, back handling and scroll listeners and releases the list helper. The
     * shared player itself stays alive; only the companion's releasePlayer releases it.
     */
    fun onDestroy() {
        removeAnalyticsListener()
        analyticsListener = null
        backPressedCallback?.isEnabled = false
        backPressedCallback?.remove()
        onPlayClickListener = null
        onItemClickListener = null
        onFullScreenClickListener = null
        recyclerView?.clearOnScrollListeners()
        recyclerView = null
        if (::listPlayerHelper.isInitialized) {
            listPlayerHelper.stop()
            listPlayerHelper.setPlayListener(null)
            listPlayerHelper.release(true)
        }
        holderChecks.clear()
    }

    /**
     * Needs both initPlayer and setListPlayHelper to have run, since it uses those fields without
     * checks; pause() checks them first.
     */
    fun onPause() {
        disableBackPressed()
        lifecycleEvent = Lifecycle.Event.ON_PAUSE
        player.playWhenReady = false
        // Visible views are paused on a later frame, after the player has already been told not to
        // play.
        UiThreadHelper.post(Runnable {
            setVisiblePlayersActive(false)
        })
        listPlayerHelper.onPause()
    }

    /**
     * Re-attaches the listener and back handling. Players are reactivated in a posted task, and
     * only once a list helper exists.
     */
    fun onResume() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME
        attachAnalyticsListener()
        enableBackPressed()
        if (::player.isInitialized) {
            // The shared player loops each video while this list is resumed.
            player.repeatMode = Player.REPEAT_MODE_ONE
        }
        UiThreadHelper.post(Runnable {
            if (::listPlayerHelper.isInitialized) {
                listPlayerHelper.onResume()
                setVisiblePlayersActive(true)
            }
        })
    }

    /**
     * Like onResume, but it restarts the current row instead of reactivating all visible rows.
     */
    fun resumeCurrent() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME
        attachAnalyticsListener()
        if (::player.isInitialized) {
            player.repeatMode = Player.REPEAT_MODE_ONE
        }
        enableBackPressed()
        UiThreadHelper.post(Runnable {
            if (::listPlayerHelper.isInitialized) {
                listPlayerHelper.onResume()
                startPlayAt(currentPlayPosition)
            }
        })
        // When the player is already steadily playing, the cover of the current row is hidden
        // right away instead of waiting for a player event.
        if (getItemCount() > 0 && currentPlayPosition >= 0 && isPlayingSteady()) {
            setPlayingStateAt(currentPlayPosition, false)
        }
    }

    fun performFullScreenClick(position: Int, lesson: LessonContentModel) {
        onFullScreenClickListener?.invoke(position, lesson)
    }

    fun performItemClick(position: Int, lesson: LessonContentModel) {
        onItemClickListener?.invoke(position, lesson)
    }

    /**
     * Does nothing for positions without a holder, such as rows not laid out yet; it plays once
     * the row's player view is attached.
     */
    fun startPlayAt(pos: Int) {
        if (pos >= 0 && pos < adapter.itemCount) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(pos) ?: return
            val viewHolder = holder as ViewHolder
            val playerView = getPlayerViewOf(viewHolder)
            playerView?.doOnAttach {
                bindPlayer(playerView)
                val position = viewHolder.bindingAdapterPosition
                if (position >= 0) {
                    val item = adapter.getItem(position)
                    val key = buildMediaKey(item)
                    listPlayerHelper.playVideo(playerView, item.url ?: "", key)
                }
            }
        }
    }

    /**
     * Adds the listener at most once until removeAnalyticsListener runs; it is a no-op before
     * initPlayer.
     */
    fun attachAnalyticsListener() {
        if (!::player.isInitialized) {
            return
        }
        if (listenerAttached.get()) {
            return
        }
        val listener = analyticsListener
        // Removing before adding keeps the player from holding the same listener twice.
        if (listener != null) {
            (player as? SimpleExoPlayer)?.removeAnalyticsListener(listener)
            (player as? SimpleExoPlayer)?.addAnalyticsListener(listener)
            listenerAttached.compareAndSet(false, true)
        }
    }

    fun checkListPlayHelper() {
        if (!::listPlayerHelper.isInitialized) {
        }
    }

    /**
     * Adds back the decoration last removed by removeFirstItemDecoration; with none removed it
     * does nothing.
     */
    fun restoreItemDecoration() {
        val rv = recyclerView
        if (rv != null) {
            val decoration = removedItemDecoration
            if (decoration != null) {
                rv.addItemDecoration(decoration)
            }
        }
    }

    /**
     * Empty input changes nothing and does not invoke the callback.
     */
    fun appendListData(reqList: List<LessonContentModel>, onCommitted: (() -> Unit)? = null) {
        if (reqList.isEmpty()) {
            return
        }
        val currentList = adapter.getListDiffer()?.currentList
        if (!currentList.isNullOrEmpty()) {
            // Merging through an insertion-ordered set keeps the current rows first and drops new
            // items equal to one already shown.
            val merged = LinkedHashSet<LessonContentModel>()
            merged.addAll(currentList)
            merged.addAll(reqList)
            // The callback runs after the differ has applied the list to the adapter.
            adapter.getListDiffer()?.submitList(merged.toList(), Runnable {
                onCommitted?.invoke()
            })
        } else {
            adapter.getListDiffer()?.submitList(reqList, Runnable {
                onCommitted?.invoke()
            })
        }
    }

    /**
     * Clears the attached flag so that a later attach adds the listener again.
     */
    fun removeAnalyticsListener() {
        val listener = analyticsListener
        if (listener != null) {
            listenerAttached.compareAndSet(true, false)
            (player as? SimpleExoPlayer)?.removeAnalyticsListener(listener)
        }
    }

    /**
     * Works on a copy and submits it through setListData, so the removal is animated by the diff.
     */
    fun removeItem(lesson: LessonContentModel?) {
        if (lesson == null) {
            return
        }
        val data = adapter.getDataList()
        if (data != null && !data.isEmpty()) {
            val list = ArrayList<LessonContentModel>()
            list.addAll(data)
            try {
                // Removes the equal element first and then the first remaining one with the same
                // id and vid, so up to two entries can go.
                list.remove(lesson)
                val index = list.indexOfFirst { it.id == lesson.id && it.vid == lesson.vid }
                if (index != -1) {
                    list.removeAt(index)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            setListData(list)
        }
    }

    /**
     * Takes out the decoration at index 0, which is the divider when no other decoration was added
     * before it.
     */
    fun removeFirstItemDecoration() {
        val rv = recyclerView
        if (rv != null && rv.itemDecorationCount > 0) {
            val decoration = rv.getItemDecorationAt(0)
            rv.removeItemDecoration(decoration)
            removedItemDecoration = decoration
        }
    }

    /**
     * 0 before the list is attached.
     */
    fun getItemCount(): Int {
        if (::adapter.isInitialized) {
            return adapter.itemCount
        }
        return 0
    }

    fun disableBackPressed() {
        backPressedCallback?.isEnabled = false
    }

    /**
     * Creates the shared player when initPlayer has not run yet, then configures the list;
     * providers, layout and tint must be set before this call.
     */
    fun attachRecyclerView(rv: RecyclerView) {
        // a screen that did not call initPlayer first gets the shared player here
        if (!::player.isInitialized) initPlayer(null)
        recyclerView = rv
        if (recyclerView != null) {
            val context = recyclerView!!.context
            configRecyclerView(context)
        }
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayEnabled = enabled
    }

    fun enableBackPressed() {
        backPressedCallback?.isEnabled = true
    }

    /**
     * Gives null for positions outside the adapter and for rows that have no holder, for example
     * rows off screen.
     */
    fun findViewHolder(position: Int): ViewHolder? {
        val itemCount = recyclerView?.adapter?.itemCount ?: 0
        if (position < itemCount && position >= 0) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(position) ?: return null
            return holder as ViewHolder
        }
        return null
    }

    /**
     * The JVM name avoids a clash with the setter generated for tintColor.
     */
    @JvmName("setTintColorFn") fun setTintColor(color: Int) {
        tintColor = color
    }

    fun setFinishOnBackPressed(finish: Boolean) {
        finishOnBackPressed = finish
    }

    fun setTypeProvider(a: (Int) -> Int) {
        typeProvider = a
    }

    /**
     * Must run before rows bind. The keep flag is copied once here, and each play event stores the
     * playing index and saves that row's stage.
     */
    fun setListPlayHelper(listPlayerHelper: ListPlayHelper) {
        this.listPlayerHelper = listPlayerHelper
        this.listPlayerHelper.setKeepPlayer(keepPlayerOnScroll)
        this.listPlayerHelper.setPlayListener {
            val index = getCurrentPlayerIndex()
            playingIndex = index
            saveCurrentPlayerStage(index)
        }
    }

    fun setKeepPlayerOnScroll(keep: Boolean) {
        keepPlayerOnScroll = keep
    }

    /**
     * -1 means the list helper's current index; out-of-range positions give null.
     */
    fun getItemModel(position: Int): LessonContentModel? {
        var pos = position
        if (pos == -1) {
            pos = getCurrentPlayerIndex()
        }
        if (pos >= 0) {
            val list = adapter.getDataList()
            if (list != null && pos >= 0 && pos < list.size) {
                return list[pos]
            }
        }
        return null
    }

    /**
     * Reads the position from the player the list helper has for that row's view; 0 when there is
     * no holder, no player or no progress yet.
     */
    fun getPlayPosition(position: Int): Long {
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? ViewHolder
        if (holder != null) {
            val playerView = getPlayerViewOf(holder)
            if (playerView != null) {
                val holderPlayer = listPlayerHelper.getExoPlayer(playerView)
                if (holderPlayer != null && holderPlayer.currentPosition > 0L) {
                    return holderPlayer.currentPosition
                }
            }
        }
        return 0L
    }

    /**
     * The JVM name avoids a clash with the setter generated for pendingIndex.
     */
    @JvmName("setPendingIndexFn") fun setPendingIndex(index: Int) {
        pendingIndex = index
    }

    /**
     * Only read when the adapter is created, so it must be set before attachRecyclerView.
     */
    fun setItemLayout(@LayoutRes layoutId: Int) {
        layoutRes = layoutId
    }

    fun setLayoutIdProvider(b: (Int) -> Int) {
        layoutIdProvider = b
    }

    fun getPlayingPosition(): Int = currentPlayPosition

    /**
     * Same rule as in the row bind: from 10000 the count is shown in ten-thousands with one
     * decimal, rounded down.
     */
    fun updatePlayCount(playCountTv: TextView, t: LessonContentModel) {
        val playCount = t.playCount()
        if (playCount >= 10000) {
            playCountFormat.roundingMode = RoundingMode.FLOOR
            val countStr = playCountFormat.format(playCount / 10000.0f)
            playCountTv.text = DensityUtil.getString(R.string.text_video_play_count, countStr)
        } else {
            playCountTv.text = DensityUtil.getString(
                R.string.text_video_play_count, VideoCreateTimeConvert.formatCount(t.playCount())
            )
        }
    }

    /**
     * Replaces the list; a non-negative position is scrolled to the top once the new list is
     * applied.
     */
    fun setListData(reqList: List<LessonContentModel>, position: Int = -1) {
        submitListData(reqList, position, null)
    }

    // Keeps local videos that are still uploading at the top of the new list
    fun submitListData(reqList: List<LessonContentModel>, position: Int = -1, onCommitted: (() -> Unit)? = null) {
        val list = adapter.getDataList()
        // isLoading reports true from here until the differ has applied the new list.
        listUpdating = true
        var uploadingItems: Collection<LessonContentModel>? = null
        val size = list?.size ?: -1
        if (size > 0) {
            // Keeps local items that have no uploaded path yet and whose upload is still running.
            val filtered = list!!.filter {
                it.isLocalVideoContent && it.httpSuccessPath.isEmpty() && ObsVideoUploadService.isUploading(it.url)
            }
            if (filtered.isNotEmpty()) {
                uploadingItems = filtered
            }
        }
        if (!uploadingItems.isNullOrEmpty()) {
            val newList = reqList.toMutableList()
            // Uploading items are put before the new data. Example: two uploads and a server list
            // of ten give twelve rows, the uploads first.
            newList.addAll(0, uploadingItems)
            adapter.getListDiffer()?.submitList(newList, Runnable {
                listUpdating = false
                if (position >= 0) {
                    // Scrolling waits until the new list is applied, so the position refers to the
                    // new data.
                    lm.scrollToPositionWithOffset(position, 0)
                }
                onCommitted?.invoke()
            })
        } else {
            adapter.getListDiffer()?.submitList(reqList, Runnable {
                listUpdating = false
                if (position >= 0) {
                    lm.scrollToPositionWithOffset(position, 0)
                }
                onCommitted?.invoke()
            })
        }
    }

    /**
     * Reads the player currently set on the row's view, which is null for rows that do not hold
     * the shared player.
     */
    fun getPlayerOf(holder: ViewHolder): SimpleExoPlayer? {
        val binding = holder.containerView as? ItemScrollVideoListBaseBinding
        if (binding != null) {
            return binding.playerView.player as? SimpleExoPlayer
        }
        return null
    }

    /**
     * Null for a null holder or a row whose binding was never stored.
     */
    fun getPlayerViewOf(holder: ViewHolder?): PlayerView? {
        if (holder == null) return null
        return (holder.containerView as? ItemScrollVideoListBaseBinding)?.playerView
    }

    /**
     * Finds the media item the event refers to and hides the cover of the row that shows it.
     */
    fun hidePreviewForEvent(eventTime: AnalyticsListener.EventTime) {
        val exoPlayer = player as SimpleExoPlayer
        val currentMediaItem = exoHelper.getCurrentMediaItem(exoPlayer, eventTime)
        if (currentMediaItem != null) {
            hidePreviewForMediaId(currentMediaItem.mediaId)
        }
    }

    fun setPlayingStateAt(position: Int, showPreview: Boolean) {
        val holder = findViewHolder(position)
        if (holder != null) {
            setPlayingState(holder, showPreview)
        }
    }

    /**
     * Only visible rows are searched, and only the first match gets its cover hidden; the return
     * value says whether a row matched.
     */
    fun hidePreviewForMediaId(mediaId: String): Boolean {
        if (!::lm.isInitialized) {
            return false
        }
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first != -1 && last != -1 && first <= last) {
            for (position in first..last) {
                val item = adapter.getItem(position)
                if (mediaId == buildMediaKey(item) || mediaId == (item.url ?: "")) {
                    setPlayingStateAt(position, false)
                    return true
                }
            }
        }
        return false
    }

    /**
     * true fades the cover in over the video, false fades it out.
     */
    fun setPlayingState(holder: ViewHolder, showPreview: Boolean) {
        val previewIv = getPreviewImage(holder)
        if (!showPreview) {
            listPlayerHelper.hideWithFade(previewIv)
        } else {
            listPlayerHelper.showWithFade(previewIv)
        }
    }

    /**
     * Points this helper at the shared player, sets looping and fit scaling, builds its analytics
     * listener and attaches it. The player settings apply to every helper, since they all share
     * the player.
     */
    fun initPlayer(lesson: LessonContentModel?) {
        player = getOrCreatePlayer()
        player.repeatMode = Player.REPEAT_MODE_ONE
        val exoPlayer = player as SimpleExoPlayer
        exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        analyticsListener = object : AnalyticsListener {
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                super.onIsPlayingChanged(eventTime, isPlaying)
                // A play is counted only when a new media id starts playing; looping or resuming
                // the same video is not counted again.
                if (isPlaying && isPlayable()) {
                    val currentItem = exoHelper.getCurrentMediaItem(exoPlayer, eventTime)
                    if (currentItem != null) {
                        if (lastPlayedMediaId != currentItem.mediaId) {
                            IncreasePlayCountRunnable(currentItem).run()
                        }
                        lastPlayedMediaId = currentItem.mediaId
                    } else {
                        lastPlayedMediaId = ""
                    }
                }
            }

            override fun onPlayWhenReadyChanged(
                eventTime: AnalyticsListener.EventTime,
                playWhenReady: Boolean,
                reason: Int
            ) {
                super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason)
                // When playback is requested while the list is playable, the cover is hidden and
                // the current row's view is resized to the video.
                if (playWhenReady && isPlayable()) {
                    hidePreviewForEvent(eventTime)
                    val holder = findViewHolder(currentPlayPosition)
                    val playerView = getPlayerViewOf(holder)
                    if (playerView != null) {
                        listPlayerHelper.updateVideoSize(player as SimpleExoPlayer, playerView)
                    }
                }
            }

            override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
                super.onPlaybackStateChanged(eventTime, state)
                val rv = recyclerView
                // The screen stays on only while the player has media to play and is meant to be
                // playing; idle, ended or paused lets it turn off.
                if (state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.playWhenReady) {
                    rv?.keepScreenOn = true
                } else {
                    rv?.keepScreenOn = false
                }
            }

            // The first rendered frame hides the cover, in case play was requested before the
            // frame was ready.
            override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
                super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
                if (isPlayable()) {
                    hidePreviewForEvent(eventTime)
                }
            }

            // A change of surface size while playing resizes the current row's view to match.
            override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
                super.onSurfaceSizeChanged(eventTime, width, height)
                if (player.isPlaying && isPlayable()) {
                    val shared = sharedExoPlayer as SimpleExoPlayer
                    val holder = findViewHolder(currentPlayPosition)
                    val playerView = getPlayerViewOf(holder)
                    if (playerView != null) {
                        listPlayerHelper.updateVideoSize(shared, playerView)
                    }
                }
            }
        }
        attachAnalyticsListener()
    }

    /**
     * With active false, every visible player view except exceptPosition is paused. With active
     * true, only the current row rebinds the shared player and restarts.
     */
    fun setVisiblePlayersActive(active: Boolean, exceptPosition: Int = -1) {
        if (!::lm.isInitialized) {
            return
        }
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first >= 0 && last >= first) {
            for (position in first..last) {
                if (position != exceptPosition) {
                    val holder = recyclerView?.findViewHolderForAdapterPosition(position)
                    if (holder != null) {
                        val viewHolder = holder as ViewHolder
                        val playerView = getPlayerViewOf(viewHolder)
                        // Pausing goes through the view only; the views keep their player, and the
                        // next resume binds it again.
                        if (!active && playerView != null) {
                            playerView.onPause()
                        }
                        if (active && currentPlayPosition == position) {
                            currentPlayPosition = position
                            if (playerView != null) {
                                bindPlayer(playerView)
                            }
                            initHolderPlayer(viewHolder)
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls the play listener with the holder's current position, not the bind-time one; it
     * returns false when there is no listener or no valid position.
     */
    fun dispatchDoubleTap(holder: ViewHolder?): Boolean {
        if (holder != null && onPlayClickListener != null) {
            val pos = holder.bindingAdapterPosition
            if (pos >= 0 && pos < adapter.itemCount) {
                onPlayClickListener?.invoke(pos, adapter.getItem(pos))
                return true
            }
        }
        return false
    }

    /**
     * Also true before the list is attached.
     */
    fun isEmpty(): Boolean {
        var empty = true
        if (::adapter.isInitialized) {
            if (adapter.itemCount > 0) {
                empty = false
            }
        }
        return empty
    }

    /**
     * Both conditions matter: the analytics callbacks act only with rows to act on and while the
     * screen is resumed.
     */
    fun isPlayable(): Boolean {
        return getItemCount() > 0 && lifecycleEvent == Lifecycle.Event.ON_RESUME
    }


    // ---- The names the screens call for the members above ----
    // Two click targets: the video (a tap on the player) and the row around it; a second bind
    // hook runs after the screen's own one. Play actions default to playing the row.
    private var externalBindCallback: ((ViewHolder?, LessonContentModel?, Int) -> Unit)? = null
    /**
     * Takes row taps ahead of onItemClickListener when set.
     */
    private var onContentClickListener: ((Int, LessonContentModel) -> Unit)? = null
    /**
     * Set and cleared by submitListData around each differ commit.
     */
    private var listUpdating = false
    /**
     * The default action: a tap makes the row the playing one.
     */
    private val playRowAction: (Int, LessonContentModel) -> Unit = { pos, _ -> playRow(pos) }

    /** Gives the row at [position] the shared player and starts its video. */
    private fun playRow(position: Int) {
        // Rows without a holder are ignored. Otherwise the previous row's view loses the player,
        // so only this row shows it.
        val holder = findViewHolder(position) ?: return
        if (currentPlayPosition != position) {
            findViewHolder(currentPlayPosition)?.let { getPlayerViewOf(it)?.player = null }
        }
        currentPlayPosition = position
        initHolderPlayer(holder)
    }

    /**
     * Another name for onBindHolder.
     */
    var bindCallback: ((ViewHolder?, LessonContentModel?, Int) -> Unit)?
        get() = onBindHolder
        set(value) { onBindHolder = value }
    /** A full bind of a row, as the adapter does it. */
    val onBindCallback: ((ViewHolder?, LessonContentModel?, Int) -> Unit)?
        get() = { h, m, p ->
            if (h != null && h.itemViewType != -99) initViewHolder(h, m, p)
            onBindHolder?.invoke(h, m, p)
            externalBindCallback?.invoke(h, m, p)
        }
    /**
     * Another name for onItemClickListener.
     */
    var onItemClick: ((Int, LessonContentModel) -> Unit)?
        get() = onItemClickListener
        set(value) { onItemClickListener = value }
    /** Reads as the default play action; set, it replaces what a play tap does. */
    var onPlayClick: ((Int, LessonContentModel) -> Unit)?
        get() = playRowAction
        set(value) { onPlayClickListener = value }
    /**
     * Reads the default play action, whatever listeners are set.
     */
    val itemClickCallback: ((Int, LessonContentModel) -> Unit)? get() = playRowAction
    /**
     * Throws if read before attachRecyclerView has created the adapter.
     */
    val listAdapter get() = adapter
    /**
     * Another name for pendingIndex, the row that gets the player and autoplays when bound.
     */
    var pendingPosition: Int
        get() = pendingIndex
        set(value) { pendingIndex = value }
    /**
     * Throws if read before attachRecyclerView has created the layout manager.
     */
    val layoutManager get() = lm

    /**
     * Each of these six setters replaces onBindHolder, so only the last one called takes effect.
     */
    fun setOnBindItem(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolder = c }
    fun setOnBindViewData(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolder = c }
    fun setOnBindViewHolder(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolder = c }
    fun setItemBindCallback(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolder = c }
    fun setItemBinder(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolder = c }
    fun setItemConverter(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolder = c }
    /**
     * These five replace externalBindCallback, which runs after onBindHolder on full binds only.
     */
    fun setOnBindViewListener(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { externalBindCallback = c }
    fun setOnItemBindCallback(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { externalBindCallback = c }
    fun setExternalItemBindCallback(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { externalBindCallback = c }
    fun setExtraItemConverter(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { externalBindCallback = c }
    fun externalOnItemBindCallback(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { externalBindCallback = c }
    /**
     * Both replace the hook that runs on payload binds.
     */
    fun setOnRebindItem(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolderPayload = c }
    fun setPayloadBindCallback(c: (ViewHolder?, LessonContentModel?, Int) -> Unit) { onBindHolderPayload = c }

    /**
     * These six replace onItemClickListener; the JVM names avoid clashes with the property's
     * setter.
     */
    @JvmName("setOnItemClickListenerFn") fun setOnItemClickListener(c: ((Int, LessonContentModel) -> Unit)?) { onItemClickListener = c }
    fun setListener(c: ((Int, LessonContentModel) -> Unit)?) { onItemClickListener = c }
    fun setItemClickListener(c: (Int, LessonContentModel) -> Unit) { onItemClickListener = c }
    @JvmName("setOnItemClickFn") fun setOnItemClick(c: (Int, LessonContentModel) -> Unit) { onItemClickListener = c }
    fun setOnVideoClick(c: (Int, LessonContentModel) -> Unit) { onItemClickListener = c }
    fun onPlayItemClick(c: (Int, LessonContentModel) -> Unit) { onItemClickListener = c }
    /**
     * These five replace onContentClickListener, used for taps on the row outside the video.
     */
    fun setOnItemDetailClick(c: (Int, LessonContentModel) -> Unit) { onContentClickListener = c }
    fun setOnItemClickCallback(c: (Int, LessonContentModel) -> Unit) { onContentClickListener = c }
    fun setItemClickCallback(c: (Int, LessonContentModel) -> Unit) { onContentClickListener = c }
    fun setOnItemActionListener(c: (Int, LessonContentModel) -> Unit) { onContentClickListener = c }
    fun onContentAreaClick(c: (Int, LessonContentModel) -> Unit) { onContentClickListener = c }
    /**
     * Both replace the full screen listener.
     */
    @JvmName("setOnFullScreenClickListenerFn") fun setOnFullScreenClickListener(c: (Int, LessonContentModel) -> Unit) { onFullScreenClickListener = c }
    fun setFullScreenClickCallback(c: (Int, LessonContentModel) -> Unit) { onFullScreenClickListener = c }
    /**
     * These five replace the play listener used for double taps and cover taps.
     */
    @JvmName("setOnPlayClickListenerFn") fun setOnPlayClickListener(c: (Int, LessonContentModel) -> Unit) { onPlayClickListener = c }
    fun setPlayClickListener(c: (Int, LessonContentModel) -> Unit) { onPlayClickListener = c }
    @JvmName("setOnPlayClickFn") fun setOnPlayClick(c: (Int, LessonContentModel) -> Unit) { onPlayClickListener = c }
    fun setOnCoverClickListener(c: (Int, LessonContentModel) -> Unit) { onPlayClickListener = c }
    fun setOnCoverClick(c: (Int, LessonContentModel) -> Unit) { onPlayClickListener = c }
    /**
     * These return or run the default action, which plays the row whatever listeners are set.
     */
    fun getDefaultItemActionListener(): ((Int, LessonContentModel) -> Unit)? = playRowAction
    fun dispatchCoverClick(position: Int, item: LessonContentModel) = playRowAction(position, item)
    fun dispatchItemClick(position: Int, item: LessonContentModel) = playRowAction(position, item)
    fun handleItemClick(position: Int, item: LessonContentModel) = playRowAction(position, item)
    fun playItem(position: Int, item: LessonContentModel) = playRowAction(position, item)
    fun playAtPosition(position: Int) = playRow(position)

    /**
     * Playback is posted, so the scroll is laid out and the row's holder exists when playRow looks
     * for it.
     */
    fun scrollToAndPlay(position: Int) {
        scrollToPosition(position)
        recyclerView?.post { playRow(position) }
    }

    /**
     * Scrolls the row to the top edge; it does nothing before the list is attached.
     */
    fun scrollToPosition(position: Int) {
        if (::lm.isInitialized) lm.scrollToPositionWithOffset(position, 0)
    }

    /**
     * These only change the layout id, so they must run before attachRecyclerView.
     */
    fun setItemLayoutId(@LayoutRes layoutId: Int) = setItemLayout(layoutId)
    fun setItemLayoutRes(@LayoutRes layoutId: Int) = setItemLayout(layoutId)
    @JvmName("setLayoutResFn") fun setLayoutRes(@LayoutRes layoutId: Int) = setItemLayout(layoutId)
    fun setItemLayoutProvider(p: (Int) -> Int) = setLayoutIdProvider(p)
    fun setItemLayoutResolver(p: (Int) -> Int) = setLayoutIdProvider(p)
    fun setLayoutResProvider(p: (Int) -> Int) = setLayoutIdProvider(p)
    fun setLayoutResolver(p: (Int) -> Int) = setLayoutIdProvider(p)
    fun setItemViewTypeProvider(p: (Int) -> Int) = setTypeProvider(p)
    fun setItemTypeResolver(p: (Int) -> Int) = setTypeProvider(p)
    fun setViewTypeProvider(p: (Int) -> Int) = setTypeProvider(p)

    /**
     * The JVM name avoids a clash with the setter generated for the public recyclerView property.
     */
    @JvmName("setRecyclerViewFn") fun setRecyclerView(rv: RecyclerView) = attachRecyclerView(rv)

    fun bindRecyclerView(rv: RecyclerView) = setRecyclerView(rv)

    /**
     * Each of these replaces the whole list and scrolls nowhere.
     */
    fun submitList(list: List<LessonContentModel>) = setListData(list)
    fun submitData(list: List<LessonContentModel>) = setListData(list)
    fun setList(list: List<LessonContentModel>) = setListData(list)
    fun setItems(list: List<LessonContentModel>) = setListData(list)
    fun setDataList(list: List<LessonContentModel>) = setListData(list)
    fun skipDefault(list: List<LessonContentModel>) = setListData(list)
    /**
     * These append through appendListData, which drops items equal to ones already shown.
     */
    fun addData(list: List<LessonContentModel>) = appendListData(list)
    fun addList(list: List<LessonContentModel>) = appendListData(list)
    fun appendList(list: List<LessonContentModel>) = appendListData(list)
    fun updateData(list: List<LessonContentModel>, append: Boolean) = if (append) appendListData(list) else setListData(list)

    /** True while a new list is being compared with the shown one and not yet shown. */
    fun isLoading(): Boolean = listUpdating
    /**
     * The JVM names here avoid clashes with the getters generated for the adapter and recyclerView
     * properties.
     */
    @JvmName("getAdapterFn") fun getAdapter() = adapter
    fun getListView(): RecyclerView? = recyclerView
    @JvmName("getRecyclerViewFn") fun getRecyclerView(): RecyclerView? = recyclerView
    fun getListPlayHelper(): ListPlayHelper = listPlayerHelper
    fun getListPlayHelperFor(): ListPlayHelper = listPlayerHelper
    /**
     * Gives back this helper itself.
     */
    fun getPlayState(): LessonListPlayAdapterHelper = this
    fun getDataCount(): Int = getItemCount()
    fun isDataEmpty(): Boolean = isEmpty()
    fun isListEmpty(): Boolean = isEmpty()
    fun getPlayerPositionMs(position: Int): Long = getPlayPosition(position)
    fun getPlayerOfHolder(holder: ViewHolder): SimpleExoPlayer? = getPlayerOf(holder)
    fun setPlayCountText(playCountTv: TextView, t: LessonContentModel) = updatePlayCount(playCountTv, t)
    fun buildMediaKeyFor(item: LessonContentModel): String = buildMediaKey(item)
    /**
     * The JVM name avoids a clash with the getter generated for lifecycleEvent.
     */
    @JvmName("getLifecycleEventFn") fun getLifecycleEvent(): Lifecycle.Event = lifecycleEvent
    fun savePlayerInfoAt(position: Int) = saveCurrentPlayerStage(position)
    fun attachPlayerView(playerView: PlayerView) = bindPlayer(playerView)
    fun startPlayback(holder: ViewHolder) = initHolderPlayer(holder)
    fun refreshPlayback(active: Boolean) = setVisiblePlayersActive(active)

    /**
     * Sets the row that gets the player and autoplays when it is first bound.
     */
    fun setStartPosition(position: Int) = setPendingIndex(position)
    fun setDividerColor(color: Int) = setTintColor(color)
    fun removeItemDecoration() = removeFirstItemDecoration()
    fun enableFullScreen(enabled: Boolean) = setFullScreenEnabled(enabled)
    fun checkPlayerHelper() = checkListPlayHelper()
    fun setAutoPlay(enabled: Boolean) = setAutoPlayEnabled(enabled)
    fun setEnableAutoPlay(enabled: Boolean) = setAutoPlayEnabled(enabled)
    fun setPlayEnabled(enabled: Boolean) = setAutoPlayEnabled(enabled)

    /** Auto play by view type: true when rows of the first type play by themselves. */
    fun setAutoPlay(byViewType: (Int) -> Boolean) = setAutoPlayEnabled(byViewType(1))

    /**
     * Changes looping for the shared player, and so for every list that uses it, until another
     * call or a resume sets REPEAT_MODE_ONE again.
     */
    fun setLoopPlay(loop: Boolean) {
        if (::player.isInitialized) player.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * Setting the id of the media about to play stops the next play of that media from being
     * counted.
     */
    fun setCurrentMediaId(mediaId: String?) {
        lastPlayedMediaId = mediaId ?: ""
    }

    /** The lists show no header row; screens clear it. */
    fun setHeaderView(view: View?) = Unit

    /**
     * Does nothing until initPlayer and setListPlayHelper have run, which onPause needs.
     */
    fun pause() {
        if (::player.isInitialized && ::listPlayerHelper.isInitialized) onPause()
    }

    /**
     * Does nothing before initPlayer.
     */
    fun resume() {
        if (::player.isInitialized) onResume()
    }

    fun pausePlay() = pause()
    fun stopPlay() = pause()
    fun resumePlay() = resume()
    fun onResumeAndRestore() = resumeCurrent()
    /**
     * true starts row 0 when it is laid out; false restarts the current row as resumeCurrent does.
     */
    fun startPlay(fromStart: Boolean) = if (fromStart) startPlayAt(0) else resumeCurrent()

    /** Another list started playing: this one's rows stop showing video, except [keepPos] (-1 keeps none). */
    fun updatePlayers(active: Boolean, keepPos: Int) = setVisiblePlayersActive(active, keepPos)
    fun pauseVideo(keepVoice: Boolean, keepPos: Int) = setVisiblePlayersActive(keepVoice, keepPos)
    fun pauseAll(active: Boolean, keepPos: Int) = setVisiblePlayersActive(active, keepPos)

    /** Forgets what the list player last played, so the next play binds it afresh. */
    fun resetPlayer() {
        // Does nothing before a list helper is set.
        if (::listPlayerHelper.isInitialized) listPlayerHelper.clearSession()
    }

    /**
     * Tears down this helper only; the shared player stays alive.
     */
    fun release() = onDestroy()

    private fun releaseHolder(holder: ViewHolder) {}

    /**
     * Counts one play for the media item and fades out the cover of the row showing it.
     */
    inner class IncreasePlayCountRunnable(private val mediaItem: MediaItem) : Runnable {
        override fun run() {
            hidePreviewForMediaId(mediaItem.mediaId)
            val pair = findPairForMedia(mediaItem)
            if (pair != null) {
                val position = pair.first
                val vid = pair.second.vid
                // The tracker limits how often a vid is counted; ids it rejects are not sent.
                if (RecentIdTracker.canAdd(vid)) {
                    RecentIdTracker.add(vid)
                    // After the server call the row's local count goes up by one and the row is
                    // rebound with payload 111, the same partial update the diff uses.
                    VideoModel.increasePlayCount(AppContext.get(), vid) {
                        val item = adapter.getItem(position)
                        item.playCount(item.playCount() + 1)
                        adapter.notifyItemChanged(position, 111)
                    }
                }
            }
        }
    }

    // Reusable checker item to avoid allocations during scroll checks
    class ViewHolderCheck {
        /**
         * Screen x and y of a player view, its measured height, the row's holder and its visible
         * ratio, filled and read within one checkVisibleHolders pass.
         */
        var x = 0
        var y = 0
        var height = 0
        var holder: ViewHolder? = null
        var visibleRatio = 0f
    }
}
