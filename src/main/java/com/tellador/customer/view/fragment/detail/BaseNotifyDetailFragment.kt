/*
 * Shows the detail page for one notification: the notification row at the top, the video of the
 * lesson it points to, and a comment list. onCreate reads the notification from the arguments and
 * registers for bus events. onViewCreated binds the views, renders the row and calls
 * initPlayerAndLoad, which builds the player and then fetches the lesson; on success initVideoUi
 * fills the counts and queues the video. The lesson, player and list differ are shared by all
 * later calls. initCommentList must run before doGetCommentListAction or addVideoComment, because
 * it creates rvHelper and differ.
 */
package com.tellador.customer.view.fragment.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.TextureView
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.BaseNotifyDetailFragmentBinding
import com.tellador.customer.databinding.ItemBottomVideoCommentReplacerBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.index.RoundedBackgroundHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.dialog.VideoCommentReplayDialog
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.DoubleTapDetector
import com.tellador.customer.teachVideo.common.PraiseCommentUIHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.fragment.NotifyItemRenderer
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import app.image.loader.ImageLoaderProxy
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

/**
 * The layout id goes to Fragment's constructor, so the base class inflates the view and
 * onViewCreated only binds it.
 */
open class BaseNotifyDetailFragment(private val contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Two comments count as the same item when their ids match. Their contents count as equal when
     * their text matches, so a change in any other field alone does not re-bind the row.
     */
    private class CommentDiffCallback : DiffUtil.ItemCallback<VideoCommentResult>() {
        override fun areItemsTheSame(
            oldItem: VideoCommentResult,
            newItem: VideoCommentResult
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: VideoCommentResult,
            newItem: VideoCommentResult
        ): Boolean {
            return oldItem.content == newItem.content
        }
    }

    /**
     * Read from the arguments in onCreate; null means the page shows nothing and the refresh ends
     * at once.
     */
    protected var notifyEntity: BaseNotifyEntity? = null
    /**
     * Set only by a successful detail request in loadData; every count update and the full-page
     * action do nothing while it is null.
     */
    private var lesson: LessonContentModel? = null
    /**
     * Built on the first createTextLayout call, which also fills screenWidth, so screenWidth stays
     * 0 until then.
     */
    private var textPaint: TextPaint? = null

    private var screenWidth: Int = 0
    lateinit var rootBinding: BaseNotifyDetailFragmentBinding
    protected lateinit var rvHelper: RecyclerViewAdapterHelper<VideoCommentResult>
    private lateinit var differ: AsyncListDiffer<VideoCommentResult>
    private lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var playerView: PlayerView
    /**
     * Page number sent with each comment request; it starts at 1 and nothing in this class changes
     * it.
     */
    private var pageIndex = 1
    private var pageSize = 20

    private val lessonLifeCallback = CommentDiffCallback()

    /**
     * The differ sends its computed changes to the adapter through AdapterListUpdateCallback and
     * works out the diffs off the main thread. It is then handed to rvHelper so both share one
     * list. rvHelper must already be created.
     */
    private fun bindDiffer(adapter: RecyclerView.Adapter<in RecyclerView.ViewHolder>) {
        differ = AsyncListDiffer(
            AdapterListUpdateCallback(adapter),
            AsyncDifferConfig.Builder<VideoCommentResult>(lessonLifeCallback).build()
        )
        differ.addListListener { _, _ -> }
        rvHelper.setListDiffer(differ)
    }

    private val notifyItemBindHelper: NotifyItemRenderer by lazy {
        NotifyItemRenderer()
    }

    /**
     * Reads lesson with !!, so first access throws unless the lesson is loaded; initVideoUi
     * reaches it only after checking lesson != null.
     */
    private val praiseCommentUIHelper: PraiseCommentUIHelper by lazy {
        PraiseCommentUIHelper(requireActivity(), childFragmentManager, lesson!!)
    }

    /**
     * Keeps an existing player when the view is created again and attaches it to the new
     * PlayerView, so the player outlives the view until onDestroy.
     */
    private fun initPlayer() {
        if (!::exoPlayer.isInitialized) {
            exoPlayer = LessonListPlayAdapterHelper.createNewPlayer()
        }
        playerView.player = exoPlayer
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        // 双击播放器打开全屏页
        val detector = DoubleTapDetector {
            openFullPage()
            true
        }
        detector.attachTo(playerView)
    }

    @SuppressLint("SetTextI18n")
    fun initPlayerAndLoad() {
        initPlayer()
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Copied to a local so one null check covers the whole method even if the field changes.
        val entity = notifyEntity
        if (entity == null) {
            rootBinding.smartRefreshLayout.finishRefresh(true)
            return
        }
        // Missing ids are sent as 0 instead of stopping the request.
        val outId = entity.outId ?: 0
        val source = entity.source ?: 0
        VideoSameIndustryModel.getLessonDetail(requireContext(), outId, source, {
            // On success the refresh is ended in a post to the view, after the current frame; the
            // failure path ends it directly.
            rootBinding.smartRefreshLayout.post {
                rootBinding.smartRefreshLayout.finishRefresh(133, true, true)
            }
            // The lesson is set before initVideoUi so the lazy praise helper, which reads lesson!!,
            // finds it non-null on first access.
            lesson = it
            lesson?.let { model ->
                initVideoUi(model)
            }
        }, {
            // The read status is still updated when the detail request fails, so a type 3 notice
            // is marked read either way.
            refreshReadStatus()
            ToastUtil.showToast(it)
            rootBinding.smartRefreshLayout.finishRefresh(133, true, true)
        })
    }

    @SuppressLint("SetTextI18n")
    open fun initVideoUi(t: LessonContentModel) {
        val rootView = requireView()
        rootBinding.smartRefreshLayout.apply {
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setRefreshHeader(MaterialHeader(this@BaseNotifyDetailFragment.context))
            setRefreshFooter(ClassicsFooter(this@BaseNotifyDetailFragment.context))
            setOnRefreshListener {
                loadData()
            }
        }
        updateCountViews()
        if (lesson != null) {
            praiseCommentUIHelper.bindView(rootView)
        }
        // A missing image or video URL becomes an empty string, so the loader and player helper
        // never get null.
        val imgUrl = t.img ?: ""
        var videoUrl = t.url ?: ""
        ImageLoaderProxy.loadImage(rootBinding.previewImage, imgUrl)
        val exo = ExoPlayerHelper.getInstance()
        if (exo.isExistSource(exoPlayer, videoUrl)) {
            exo.seekToWindow(exoPlayer, videoUrl)
        } else {
            val mediaSource = exo.createMediaSource(videoUrl)
            exoPlayer.addMediaSource(mediaSource)
        }
        exoPlayer.prepare()
        exoPlayer.play()
        refreshReadStatus()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountViews() {
        val lesson = lesson ?: return
        rootBinding.titleTv?.text = lesson.praiseCount().toString() + " 人点赞"
        rootBinding.playCountTv.text = DensityUtil.getString(
            R.string.text_video_play_count,
            VideoCreateTimeConvert.formatCount(lesson.playCount())
        )
        rootBinding.commentCountTv.text = lesson.commentCount().toString() + " 人评论"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entity is stored under its class's simple name, so the caller must put it under that
        // same key.
        notifyEntity = arguments?.getParcelable(BaseNotifyEntity::class.java.simpleName)
        // Registering here and unregistering in onDestroy keeps the subscribers active for the
        // fragment's whole life, including while its view is gone.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        // Releases the player only if initPlayer ran; onPause and onResume check playerView
        // instead, which is set just before the player is created.
        if (::exoPlayer.isInitialized) {
            exoPlayer.pause()
            exoPlayer.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (::playerView.isInitialized) {
            playerView.onPause()
            exoPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::playerView.isInitialized) {
            playerView.onResume()
            // Gives the player the view's surface again on resume; if the surface is not a
            // TextureView, the cast gives null.
            exoPlayer.setVideoTextureView(playerView.videoSurfaceView as? TextureView)
            exoPlayer.play()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
        val lesson = lesson ?: return
        // Only an event with both the lesson's vid and id matching changes this page. The new
        // count is written into the lesson so later refreshes of the views keep it.
        if (event.videoVid == lesson.vid && event.videoId == lesson.id) {
            lesson.commentCount = event.commentCount
            updateCountViews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val lesson = lesson ?: return
        // Same matching rule as for comments, on the event's vid and id fields.
        if (event.vid == lesson.vid && event.id == lesson.id) {
            lesson.praiseCount = event.praiseCount
            updateCountViews()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = BaseNotifyDetailFragmentBinding.bind(view)
        playerView = rootBinding.playerView
        val tvTitle = rootBinding.toolbarLayout.commonTitle
        tvTitle.text = "详情"
        rootBinding.toolbarLayout.commonBackIv.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Types 1, 2 and 3 pass through unchanged; any other type, or no notification, becomes -1
        // for the renderer.
        val getNotifyType = {
            val entity = getNotifyEntity()
            if (entity == null) {
                -1
            } else {
                when (entity.type) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> -1
                }
            }
        }
        notifyEntity?.let {
            // The more-actions button is hidden before rendering, and the avatar is enlarged to
            // 54dp on this page.
            rootBinding.contentLayout.moreOprBtn.isVisible = false
            notifyItemBindHelper.bindNotifyItem(
                rootBinding.contentLayout,
                getNotifyType(),
                it
            )
            val headImgIv = rootBinding.contentLayout.headImgIv
            val layoutParams = headImgIv.layoutParams
            layoutParams.width = AppContextHolder.dpToPx(54f)
            layoutParams.height = AppContextHolder.dpToPx(54f)
            headImgIv.layoutParams = layoutParams
            // An empty listener means a tap on the avatar here does nothing.
            rootBinding.contentLayout.headImgIv.setOnClickListener {
            }
        }

        initPlayerAndLoad()
    }

    /**
     * 类型为 3 的通知在详情打开后标记为已读
     */
    fun refreshReadStatus() {
        view?.context?.let {
            if (notifyEntity?.type == 3) {
                val noticeId = notifyEntity?.id ?: 0
                if (noticeId > 0) {
                    VideoModel.noticeStateUpdate(
                        it,
                        noticeId,
                        true,
                        {
                            EventBusUtils.post(LoadNotifyEvent())
                        },
                        {
                        })
                }
            }
        }
    }

    fun getNotifyOutId(): Int {
        // The notification's outId is the video id for all comment requests; a missing value
        // becomes 0.
        return notifyEntity?.outId ?: 0
    }

    @JvmName("getNotifyEntityFn") protected fun getNotifyEntity(): BaseNotifyEntity? {
        return notifyEntity
    }

    protected fun getNotifyItemBinder(): NotifyItemRenderer {
        return notifyItemBindHelper
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    private fun getCurrentLesson(): LessonContentModel? {
        return lesson
    }

    /**
     * Creates the helper, binds it to the given RecyclerView and sets the create and bind
     * callbacks, then attaches the differ. The create callback runs once per ViewHolder: it gives
     * the praise count a rounded background and hides it. The bind callback then shows the count
     * only when it is above 0.
     */
    fun initCommentList(recyclerView: RecyclerView) {
        rvHelper = RecyclerViewAdapterHelper()
        val context = recyclerView.context
        rvHelper.bind(
            context,
            R.layout.item_bottom_video_comment_replacer,
            recyclerView
        )
        rvHelper.getListAdapter()?.setCreateCallback { viewHolder, viewType ->
            val itemBinding = ItemBottomVideoCommentReplacerBinding.bind(viewHolder.itemView)
            val redColor = Color.parseColor("#21A9A9A9")
            RoundedBackgroundHelper.applyRoundedBackground(
                itemBinding.showPraiseCountTv,
                AppContextHolder.dpToPx(12f).toFloat(),
                intArrayOf(0xFFFFFFFF.toInt()),
                redColor
            )
            itemBinding.showPraiseCountTv.visibility = View.GONE
        }
        rvHelper.setBindListener { viewHolder, itemBean ->
            val itemBinding = ItemBottomVideoCommentReplacerBinding.bind(viewHolder.itemView)
            with(QuickHolderHelper) {
                bindValue(itemBinding.nameTv, itemBean.name)
                // The avatar URL is rebuilt for a 40dp width so the request matches the image view
                // size.
                val targetSize = DensityUtil.dp2px(40f)
                val targetUrl =
                    HuaweiImageUrl.buildThumbUrlByWidth(itemBean.avatarUrl, targetSize)
                bindValue(itemBinding.imgIv, imageUrl(targetUrl))
                bindValue(itemBinding.contentTv, itemBean.content)
                itemBinding.rightPanel.background =
                    DrawableHelper.createRoundedRect(Color.parseColor("#FFF4F4FA"), 8f)
                bindValue(
                    itemBinding.timeTv,
                    VideoCreateTimeConvert.formatTimeAgo(
                        itemBean.createTime
                    )
                )
                itemBinding.showPraiseCountTv.text = itemBean.praiseCount.toString()
                itemBinding.showPraiseCountTv.visibility =
                    if (itemBean.praiseCount > 0) View.VISIBLE else View.GONE
                itemBinding.praiseBtn.setOnClickListener {
                    // The reply is text: a non-number gives 0, which hides the count and is stored
                    // in the item's count field.
                    VideoModel.getCommentCount(context, itemBean.id) { countText ->
                        val it = countText.toIntOrNull() ?: 0
                        itemBinding.showPraiseCountTv.text = it.toString()
                        itemBinding.showPraiseCountTv.visibility = if (it > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        itemBean.count = it
                    }
                }
                itemBinding.replayBtn.setOnClickListener {
                    val dialog = VideoCommentReplayDialog()
                    // The whole comment is passed to the reply dialog as a parcel; the reply
                    // button and the reply preview area open the same dialog.
                    dialog.arguments =
                        ParcelBundleHelper.putParcelableByClass(bundleOf(), itemBean)
                    dialog.show(childFragmentManager, null)
                }
                val itemMore = itemBinding.otherReplyLayout
                itemMore.isVisible = !itemBean.replyList.isNullOrEmpty()
                itemMore.setOnClickListener {
                    VideoCommentReplayDialog().apply {
                        arguments = ParcelBundleHelper.putParcelableByClass(
                            bundleOf(),
                            itemBean
                        )
                        show(childFragmentManager, null)
                    }
                }
                // Only the first reply is previewed, with the total count in the string; for
                // example, 3 replies fill has_count_reply with 3.
                val itemCount = itemBean.replyList?.size ?: 0
                if (itemCount > 0) {
                    val item = itemBean.replyList?.get(0)
                    if (item != null) {
                        bindValue(itemBinding.replayHeadImgIv, imageUrl(item.avatarUrl))
                        itemBinding.replayUserNameTv.text = item.name
                        itemBinding.replyText.text = this@BaseNotifyDetailFragment.getString(
                            R.string.has_count_reply,
                            itemCount
                        )
                    }
                }
            }
        }
        val adapter = rvHelper.getListAdapter()
        // The cast lets the generic list adapter be used with AdapterListUpdateCallback in
        // bindDiffer.
        bindDiffer(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }

    /**
     * 加载评论列表
     * @param blocking 刷新或加载成功之后的回调
     */
    @SuppressLint("SetTextI18n")
    fun doGetCommentListAction(blocking: (() -> Unit)? = null) {
        val context = requireContext()
        VideoModel.getVideoCommentList(context, getNotifyOutId(), pageIndex, pageSize, { result ->
            val list = result.list
            if (!list.isNullOrEmpty()) {
                rvHelper.submitList(list) {
                    blocking?.invoke()
                }
            } else {
                if (pageIndex == 0) {
                    rvHelper.submitList(emptyList()) {
                        blocking?.invoke()
                    }
                }
            }
            val commentCount = list.size
            val event = VideoCommentCountChangeEvent()
            event.commentCount = commentCount
            event.setId(notifyEntity?.id ?: 0, notifyEntity?.outId ?: 0)
            event.videoSource = notifyEntity?.source ?: 0
            EventBusUtils.post(event)
        }, {
            ToastUtil.showToast(it)
        })
    }

    /**
     * 添加视频留言
     */
    fun addVideoComment(recyclerView: RecyclerView, content: String) {
        // Returns when the fragment is detached, because later steps need its context and
        // activity.
        if (context == null) return
        if (!QuickAccessRegistry.isLoggedIn()) {
            ToastUtils.showShort(R.string.please_login)
            LoginActivity.start(requireContext())
            return
        }
        // Inserts a local placeholder at the top with id -1 so the text shows at once. It stays
        // there until a reload brings a non-empty list from the server, which replaces the whole
        // list.
        val currentData = differ.currentList.toMutableList()
        currentData.add(
            index = 0, element = VideoCommentResult().apply {
                this.content = "$content " + "\t评论发布中.."
                id = -1
                name = PersistKeys.nickname ?: ""
                outId = PersistKeys.userId
                userId = outId
                commentId = -1
                avatarUrl = PersistKeys.avatarUrl ?: ""
            })
        differ.submitList(currentData)
        VideoModel.addVideoComment(
            requireActivity(),
            getNotifyOutId(),
            content,
            {
                KeyboardUtils.hideSoftInput(requireActivity())
                // After a successful post the keyboard is hidden, and after 50 ms the list is
                // reloaded; once the new list is applied it scrolls to the top if it has any
                // items.
                RxUtils.scheduleDelayed(50L) {
                    doGetCommentListAction {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        if (rvHelper.getItemCount() > 0) {
                            layoutManager.scrollToPositionWithOffset(0, 0)
                        }
                    }
                }
            },
            {
                ToastUtils.showShort(it)
            }
        )
    }

    /**
     * 打开全屏播放页
     */
    private fun openFullPage() {
        // Nothing opens until the lesson has loaded.
        val currentLesson = getCurrentLesson()
        if (currentLesson == null) {
            return
        }
        // The current position for this URL goes to the full-page activity so it can continue from
        // the same point.
        val pos = ExoPlayerHelper.getInstance().getCurrentPosition(exoPlayer, currentLesson.url ?: "")
        val intent = VideoFullPageActivity.newIntent(
            VideoFullRequestVideoListMethod(6),
            requireContext(),
            currentLesson,
            pos
        )
        // Uses a scene transition built from the host activity for the launch.
        val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity()
        )
        startActivity(intent, activityOptionsCompat.toBundle())
    }

    fun setTabBarVisible(isVisible: Boolean) {
        val activity = activity
        // Changes the bottom bar only when the host is NewIndexActivity and is not finishing;
        // other hosts are left alone.
        if (activity != null && !activity.isFinishing) {
            val requireActivity = requireActivity()
            if (requireActivity is NewIndexActivity) {
                requireActivity.setBottomBarVisible(isVisible)
            }
        }
    }

    /**
     * 创建文本布局，宽度为屏幕宽度减去 15dp
     */
    fun createTextLayout(text: String): DynamicLayout {
        // The paint is made once with a 15sp text size; the screen width is read at the same time
        // and kept for later calls.
        if (textPaint == null) {
            textPaint = TextPaint().apply {
                val resources = requireContext().resources
                screenWidth = resources.displayMetrics.widthPixels
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics
                )
            }
        }
        // For example, on a 1080px screen at density 3 the layout width is 1080 - 45 = 1035px.
        val width = screenWidth - DensityUtil.dp2px(15f)
        // From API 28 the builder is used; older versions use the constructor with normal
        // alignment, spacing multiplier 1, no extra spacing and no font padding.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(text, textPaint!!, width).build()
        } else {
            val gravity = Layout.Alignment.ALIGN_NORMAL
            DynamicLayout(text, textPaint!!, width, gravity, 1f, 0f, false)
        }
    }

}
