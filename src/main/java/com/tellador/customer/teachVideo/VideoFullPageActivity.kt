/*
 * Hosts the vertical full-screen pager and owns the one player its pages share. Player analytics
 * events are forwarded to whichever page fragment is current, and an ended video advances the
 * pager. onCreate shows only the opening video; loadData then fetches the source list chosen by
 * the method's selectedIndex, and showList merges the opening video into it. For paged sources,
 * pulling up runs loadMore, which fetches page pageIndex + 1 and hands the result to
 * LoadMoreSuccessCallback. appendDataOf and startFakeDragOf let other code add unseen videos and
 * step forward. The companion builds the launching intent, which carries the method, the lesson
 * and the start position.
 */
package com.tellador.customer.teachVideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Surface
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.example.videoplaymodule.IExoPlayGet
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.video.VideoSize
import com.tellador.customer.databinding.ActivityLayoutFlexibleFullFlipBinding
import com.tellador.customer.dialog.VideoCommentListDisplayDialog
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * The full-screen vertical player: one [VideoFullFullPageFragmentNewStyle] page per video in a
 * vertical ViewPager2, all pages sharing this activity's player. It opens on the video it was
 * given and loads the list that video came from (the request method's index says which);
 * paged lists load their next page when the last page is pulled up.
 */
class VideoFullPageActivity : BaseLifeCycleActivity(), IExoPlayGet {

    /**
     * Readable from outside but assigned only in onCreate.
     */
    lateinit var rootBinding: ActivityLayoutFlexibleFullFlipBinding
        private set
    /**
     * These three are set in onCreate before anything reads them. The player is released in
     * onDestroy.
     */
    private lateinit var pageAdapter: FullVideoPageAdapter
    private lateinit var player: SimpleExoPlayer
    private lateinit var lesson: LessonContentModel
    /**
     * Holds the empty method until onCreate reads the intent; its selectedIndex drives both
     * loadData and loadPage.
     */
    private var method = VideoFullRequestVideoListMethod.empty()
    /**
     * The last paged page shown. It starts at 1 because loadData's paged branch fetches page 1,
     * and loadMore bumps it only when a page brings items.
     */
    private var pageIndex = 1
    private val pageSize = 20

    /**
     * The current page is looked up at each event, so events always go to the page the user is on,
     * or nowhere if that fragment is missing.
     */
    private val analyticsListener = object : AnalyticsListener {
        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
            currentPage()?.onTimelineChanged(eventTime, reason)
            // A timeline change is reported to the page twice: once as a timeline change and once
            // as a duration update.
            currentPage()?.onDurationUpdate(eventTime, reason)
        }

        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
            // The output is passed on as a Surface only when it is one; otherwise the page gets
            // null.
            currentPage()?.fadeOutCover(eventTime, output as? Surface)
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            currentPage()?.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height)
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            // A finished video moves on to the next one; the last one stays on its end.
            if (state == Player.STATE_ENDED) {
                currentPage()?.syncPositionToDuration()
                val next = rootBinding.viewPager2.currentItem + 1
                // Example: with 5 pages, ending on index 3 scrolls to index 4, while ending on
                // index 4 stays put because 5 is not below itemCount.
                if (next < pageAdapter.itemCount) {
                    rootBinding.viewPager2.setCurrentItem(next, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityLayoutFlexibleFullFlipBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        // Missing extras fall back to a blank lesson and the empty method, so the activity still
        // opens.
        lesson = intent.getParcelableExtra(EXTRA_LESSON) ?: LessonContentModel()
        method = intent.getParcelableExtra(EXTRA_METHOD) ?: VideoFullRequestVideoListMethod.empty()
        player = SimpleExoPlayer.Builder(this).build()
        player.addAnalyticsListener(analyticsListener)
        // The adapter is told the opening video's id and vid.
        pageAdapter = FullVideoPageAdapter(this, lesson.id, lesson.vid)
        // Pages ask for the current position lazily, so they always read the pager's live value.
        pageAdapter.positionProvider = { rootBinding.viewPager2.currentItem }
        // The view is taken from ref; when get() returns null the preload is skipped.
        pageAdapter.imagePreloadListener = { url, ref ->
            ref.get()?.let { Glide.with(it).load(url).into(it) }
        }
        rootBinding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        rootBinding.viewPager2.adapter = pageAdapter
        // Pull-to-refresh is off, and load-more is enabled only for paged sources.
        rootBinding.smartRefreshLayout.setEnableRefresh(false)
        rootBinding.smartRefreshLayout.setEnableLoadMore(isPaged())
        rootBinding.smartRefreshLayout.setOnLoadMoreListener { loadMore() }
        // The opening video is shown at once, so a page exists before any list arrives; loadData
        // runs only after that.
        pageAdapter.submitList(listOf(lesson), null)
        loadData()
    }

    override fun onDestroy() {
        // The listener is removed before release, so no events are forwarded to pages while the
        // player shuts down.
        player.removeAnalyticsListener(analyticsListener)
        player.release()
        super.onDestroy()
    }

    /**
     * This satisfies IExoPlayGet, through which pages obtain the single shared player.
     */
    override fun getPlayer(): SimpleExoPlayer = player

    /**
     * The property rootBinding already produces a JVM getter named getRootBinding, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("getRootBindingFn") fun getRootBinding(): ActivityLayoutFlexibleFullFlipBinding = rootBinding

    /** Where the opening video starts, in ms: the list's play position the caller handed on. */
    fun getSeekOnStart(): Long = intent.getLongExtra(EXTRA_SEEK, 0L)

    fun openCommentList(id: Int, model: LessonContentModel) {
        // Nothing is shown unless id matches the model's own id.
        if (id != model.id) return
        VideoCommentListDisplayDialog.create(model).show(supportFragmentManager, "videoCommentList")
    }

    /** A collect or un-collect on one page is copied to every page showing the same video. */
    fun updateCollectState(id: Int, model: LessonContentModel) {
        // Example: if the same video sits at indexes 2 and 7 and a collect happens on 2, then has
        // and collectCount are copied into 7's item and only 7 is rebound with a payload. The
        // origin item is skipped by identity.
        pageAdapter.currentList.forEachIndexed { index, item ->
            if (item.id == id && item !== model) {
                item.has = model.has
                item.collectCount = model.collectCount
                pageAdapter.notifyItemChanged(index, 111)
            }
        }
    }

    /** Adds the videos not shown yet after the current ones; [done] runs once they are shown. */
    fun appendDataOf(list: List<LessonContentModel>, done: () -> Unit) {
        val current = pageAdapter.currentList
        // Duplicates are judged by id and vid together. Example: current [A, B] with incoming [B,
        // C] gives [A, B, C]. Repeats inside the incoming list itself are kept.
        val added = list.filter { n -> current.none { it.id == n.id && it.vid == n.vid } }
        // done is passed as the submit callback, so it runs once the new list is taken in.
        pageAdapter.submitList(current + added, Runnable { done() })
    }

    /** After a page was loaded by pulling up, moves on to the next video. */
    fun startFakeDragOf() {
        // This uses the same bounds check as the playback-ended branch, so the last video stays
        // put.
        val next = rootBinding.viewPager2.currentItem + 1
        if (next < pageAdapter.itemCount) {
            rootBinding.viewPager2.setCurrentItem(next, true)
        }
    }

    /**
     * Returns null when no fragment exists yet for the current item, or when it is of another
     * type.
     */
    private fun currentPage(): VideoFullFullPageFragmentNewStyle? =
        pageAdapter.findFragment(rootBinding.viewPager2.currentItem) as? VideoFullFullPageFragmentNewStyle

    /**
     * These indexes are exactly the ones loadPage handles; they also decide whether load-more is
     * enabled.
     */
    private fun isPaged() = method.selectedIndex in intArrayOf(2, 4, 5, 9, 10, 11, 12)

    /** Shows the loaded list with the opening video in it, the page staying on that video. */
    private fun showList(list: List<LessonContentModel>) {
        val all = list.toMutableList()
        // The opening video is matched by id and vid together.
        var index = all.indexOfFirst { it.id == lesson.id && it.vid == lesson.vid }
        // Example: a loaded [X, L2, Y] where L2 matches the opening video becomes [X, lesson, Y]
        // with the pager on index 1. If no item matches, the lesson is put first and the pager
        // goes to index 0.
        if (index < 0) {
            all.add(0, lesson)
            index = 0
        } else {
            all[index] = lesson
        }
        // The jump runs in the submit callback without animation, so the index already exists in
        // the adapter when it moves.
        pageAdapter.submitList(all, Runnable { rootBinding.viewPager2.setCurrentItem(index, false) })
    }

    private fun loadData() {
        // The count is ignored, and a null list shows only the opening video.
        val onLoaded: (Int, List<LessonContentModel>?) -> Unit = { _, list -> showList(list ?: emptyList()) }
        // Failures are ignored, so the pager keeps whatever it already shows.
        val failed: (String?) -> Unit = { }
        // Indexes 0, 1, 3, 6, 7, 8 and 13 each make their own single request. Paged indexes start
        // at page 1. Any other index loads nothing, leaving only the opening video.
        when (method.selectedIndex) {
            0 -> VideoModel.obtainVideoListByStageAndCourseType(this, lesson.courseTypeId, lesson.stageId, StageCourseTypeListCallback(onLoaded), failed)
            // This request passes no failure callback at all.
            1 -> VideoModel.obtainVideoListByLessonId(this, lesson.id, LessonIdListCallback(onLoaded), null)
            // A null result is skipped, so onLoaded never runs for it.
            3, 6 -> VideoSameIndustryModel.obtainVideoListWithIndustryDetail(this, lesson.id, { it?.let(IndustryDetailListCallback(lesson, onLoaded)) }, failed)
            // The lesson's userId is used when it is positive; otherwise the request falls back to
            // its teacherId.
            7 -> VideoModel.obtainAllVideoListWithUserId(this, lesson.userId.takeIf { it > 0 } ?: lesson.teacherId, lesson.source, UserVideoListCallback(onLoaded), failed)
            // Only the first page of collected videos is fetched, 20 items long, and its failure
            // lambda does nothing.
            8 -> VideoModel.obtainUserCollectVideoList(this, 1, pageSize, CollectVideoListCallback(onLoaded)) { _, _ -> }
            13 -> VideoModel.obtainVideoListByTeacherId(this, lesson.teacherId, TeacherVideoListCallback(onLoaded))
            else -> if (isPaged()) loadPage(1) { _, _, list -> showList(list) }
        }
    }

    private fun loadMore() {
        // Example: with pageIndex 1 this requests page 2, and 20 returned items make pageIndex 2;
        // an empty page leaves it at 1.
        loadPage(pageIndex + 1) { total, hasMore, list ->
            if (list.isNotEmpty()) pageIndex++
            LoadMoreSuccessCallback(this).invoke(total, hasMore, list)
        }
    }

    /** One page of the paged lists: course type, life search, life follows, recent plays, own lessons, slight flaws. */
    private fun loadPage(page: Int, onLoaded: (Int, Boolean, List<LessonContentModel>) -> Unit) {
        // Index 9 uses RecentPlayMoreCallback instead, because its page holds play records.
        val callback = PagedListCallback(onLoaded)
        // Any failure ends the load-more animation in its failed state.
        val failed: (String?) -> Unit = { rootBinding.smartRefreshLayout.finishLoadMore(false) }
        // loadDataType defaults to 2 and is read only by indexes 10 and 11.
        val loadType = intent.getIntExtra("loadDataType", 2)
        when (method.selectedIndex) {
            2 -> VideoModel.obtainVideoListByCourseTypeAndSource(this, lesson.courseTypeId, lesson.source, page, pageSize, callback, failed)
            4 -> VideoModel.loadVideoListWithLift(this, lesson.courseName ?: "", page, pageSize, callback, failed)
            5 -> VideoModel.loadVideoListWithLiftHasFocus(this, page, pageSize, callback, failed)
            9 -> VideoModel.obtainRecentVideoPlayList(this, lesson.source, page, pageSize, RecentPlayMoreCallback(onLoaded), failed)
            // loadDataType 3 picks the liked list, 4 picks the friends list, and any other value
            // picks the plain list.
            10 -> when (loadType) {
                3 -> VideoSameIndustryModel.loadCustomLessonVideoListLike(this, lesson.courseTypeId, page, pageSize, callback, failed)
                4 -> VideoSameIndustryModel.loadCustomLessonVideoListFriend(this, lesson.courseTypeId, page, pageSize, callback, failed)
                else -> VideoSameIndustryModel.loadCustomLessonVideoList(this, lesson.courseTypeId, page, pageSize, callback, failed)
            }
            11 -> {
                // goodsType defaults to 0 when the intent lacks it.
                val goodsType = intent.getIntExtra("goodsType", 0)
                when (loadType) {
                    // loadDataType 1 filters by the lesson's city; 3 and 4 pick the liked and
                    // friends lists.
                    1 -> VideoModel.weiXiaGoodsCity(this, lesson.city, goodsType, page, pageSize, callback, failed)
                    3 -> VideoModel.weiXiaGoodsLike(this, goodsType, page, pageSize, callback, failed)
                    4 -> VideoModel.weiXiaGoodsFrined(this, goodsType, page, pageSize, callback, failed)
                    else -> VideoModel.weiXiaGoodsList(this, goodsType, page, pageSize, callback, failed)
                }
            }
            // A missing searchWord is sent as an empty string, and a null result never reaches the
            // callback.
            12 -> VideoSameIndustryModel.slightFlowsVideoSearch(this, intent.getStringExtra("searchWord") ?: "", page, pageSize,
                { it?.let(callback) }, failed)
        }
    }

    /** The same intent under the names callers use: `launcher.newIntent` and `IntentBuilder.newIntent`. */
    object IntentBuilder {
        /**
         * This only delegates to createIntent with the same arguments.
         */
        fun newIntent(method: VideoFullRequestVideoListMethod, context: Context, t: LessonContentModel, position: Long = 0L): Intent =
            createIntent(method, context, t, position)
    }

    companion object {
        /**
         * The intent extra keys. EXTRA_SEEK is read back by getSeekOnStart, defaulting to 0.
         */
        private const val EXTRA_METHOD = "VideoFullRequestVideoListMethod"
        private const val EXTRA_LESSON = "LessonContentModel"
        private const val EXTRA_SEEK = "seekOnStart"

        /**
         * Returns IntentBuilder, so launcher.newIntent and IntentBuilder.newIntent build the same
         * intent.
         */
        val launcher get() = IntentBuilder

        /**
         * @param method which list the video came from (its index picks the request)
         * @param t the video to open on
         * @param position where in that video to start, in ms
         */
        @JvmStatic
        fun createIntent(method: VideoFullRequestVideoListMethod, context: Context, t: LessonContentModel, position: Long = 0L): Intent =
            Intent(context, VideoFullPageActivity::class.java)
                .putExtra(EXTRA_METHOD, method)
                .putExtra(EXTRA_LESSON, t)
                .putExtra(EXTRA_SEEK, position)

        /**
         * All three overloads build the same intent; the Int overload widens position to Long.
         */
        @JvmStatic
        fun newIntent(method: VideoFullRequestVideoListMethod, context: Context, t: LessonContentModel, position: Long = 0L): Intent =
            createIntent(method, context, t, position)

        @JvmStatic
        fun newIntent(method: VideoFullRequestVideoListMethod, context: Context, t: LessonContentModel, position: Int): Intent =
            createIntent(method, context, t, position.toLong())

        /**
         * This returns the intent and does not start the activity; starting it is left to the
         * caller.
         */
        fun start(method: VideoFullRequestVideoListMethod, context: Context, t: LessonContentModel, position: Long = 0L): Intent =
            createIntent(method, context, t, position)
    }
}
