/*
 * Shows the detail page for one lesson video: a top player, then the title, author, price,
 * supply/demand info, the first comment and a next-play list, plus a bottom panel of related
 * videos that is inflated on demand. The current LessonContentModel arrives in the arguments and
 * loadHttpData replaces it with server details. refreshDetailsView then pushes that model into the
 * views, the comments and the bottom list, and tapping any list item swaps the model, plays its
 * URL and refreshes. The ExoPlayer is a shared instance that is paused, never released, and its
 * playWhenReady follows resume and pause. Back presses go first to the bottom-list callback while
 * it is enabled, then to a callback that returns the model as the activity result.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.tellador.customer.R
import com.tellador.customer.callback2.WindowInsetsListener
import com.tellador.customer.databinding.FragmentIndustryDetailInfoBinding
import com.tellador.customer.databinding.FragmentIndustryDetailListStyleBinding
import com.tellador.customer.databinding.RecyclerItemSameIndustryCommentBinding
import com.tellador.customer.databinding.RecyclerItemSameIndustryListStyleBinding
import com.tellador.customer.databinding.RecyclerItemSameIndustryNextPlayBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.VideoDoubleTapListener
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.proposeExecuteOntRestart
import com.ixsatix.bclient.stores.widget.DensityUtil

import app.image.loader.ImageLoaderProxy

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

class IndustryDetailInfoFragment : Fragment(R.layout.fragment_industry_detail_info) {
    /**
     * Lazy, so resources are read only on first use, after the fragment is attached; the helper is
     * set to a 12f text size.
     */
    private val industryInfoUiHelper: IndustryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources).apply { setTextSize(12f) }
    }
    /**
     * Set while the bottom related-video layout is being inflated asynchronously. It stops
     * initVideoListFragment from starting a second inflation, and it makes the back callback
     * ignore presses until the inflate callback clears it.
     */
    private val inflatingFlag = AtomicBoolean(false)

    /**
     * Filled on the first createTextLayout call from the display metrics; it stays 0 until then.
     */
    private var screenWidth = 0

    /**
     * Shared 15sp paint used only to measure title lines; it is null until createTextLayout first
     * runs.
     */
    private var textPaint: TextPaint? = null

    /**
     * 创建文本布局，可以绘制多行文本
     */
    private fun createTextLayout(text: String): DynamicLayout {
        // The layout wraps text at the screen width minus 15dp. It is used only by
        // bindTitleWithType to find where lines start and is never drawn.
        if (textPaint == null) {
            val resources = requireContext().resources
            val dm = resources.displayMetrics
            textPaint = TextPaint()
            textPaint?.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15f, dm
            )
            screenWidth = dm.widthPixels
        }
        // API 28 and above use the builder; older versions use the constructor with normal
        // alignment, spacing multiplier 1, extra spacing 0 and includePad false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(
                text, textPaint!!,
                screenWidth - DensityUtil.dp2px(15f)
            ).build()
        } else {
            DynamicLayout(
                text, textPaint!!,
                screenWidth - DensityUtil.dp2px(15f),
                Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false
            )
        }
    }

    /**
     * Adapter for the comment list; initCommentAdapter installs its differ, and
     * getCommentListAction submits at most one comment to it.
     */
    private var commentAdapter: ListSimpleAdapter<VideoCommentResult>? = null
    /**
     * Adapter for the inline next-play list; onViewCreated configures it, and the videoList of the
     * details response fills it.
     */
    private var nextPlayAdapter: ListSimpleAdapter<LessonContentModel>? = null
    /**
     * 当前展示视频的详情内容
     */
    private var currentModel: LessonContentModel? = null
    /**
     * Assigned in onCreate from LessonListPlayAdapterHelper; the lifecycle methods check
     * isInitialized before they touch it.
     */
    private lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var rootBinding: FragmentIndustryDetailInfoBinding
    /**
     * Pending details request. It is disposed before each new request and in onDestroy, so only
     * the newest response updates the page.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Created in setPraiseEvent and then kept in step with currentModel through setModel on every
     * model switch.
     */
    private var oprHelper: VideoOprHelper? = null
    /**
     * Kept so onDestroy can detach exactly this listener from the shared player.
     */
    private var surfaceSizeListener: AnalyticsListener? = null

    //定义一个相关视频加载完成的回调，回调时机在相关视频加载完成的时候
    private var relatedLoadedCallback: (() -> Unit)? = null
    /**
     * Back handler for the bottom related list; initVideoListFragment creates it and registers it
     * against viewLifecycleOwner.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Read only by the comment binder, which shows rows at positions 0 and 1 while this is true
     * and collapses every other row to zero height.
     */
    private var singleCommentMode: Boolean = true

    /**
     * Cache of the latest related list. A bottom panel inflated after the data has arrived starts
     * with these same items.
     */
    private var relatedVideos = ArrayList<LessonContentModel>()

    /**
     * 创建底部相关视频列表的适配器
     */
    private fun createRelateVideoListAdapter(): ListSimpleAdapter<LessonContentModel> {
        // Each row binds its preview, intro and more button. Tapping a row makes it the current
        // model, plays its URL and refreshes the details without fetching again.
        val adapter = ListSimpleAdapter<LessonContentModel>(
            requireContext(),
            arrayListOf(),
            R.layout.recycler_item_same_industry_list_style
        )
        adapter.setBindCallback { holder, item, _ ->
            holder ?: return@setBindCallback
            item ?: return@setBindCallback
            val binding = DataBindingUtil.bind<RecyclerItemSameIndustryListStyleBinding>(holder.itemView)
                ?: return@setBindCallback
            QuickHolderHelper.bindValue(binding.videoPreviewIv, item.img)
            binding.mainTitleTv.text = item.courseIntro
            binding.moreOprBtn.setOnClickListener { showMoreDialog(item) }
            binding.root.setOnClickListener {
                currentModel = item
                oprHelper?.setModel(currentModel)
                val url = currentModel?.url ?: ""
                playVideoUrl(url)
                refreshDetailsView(requireView())
            }
        }
        // Rows are matched by vid. Contents compare the counts, price, texts, focus state and
        // owner, so a changed like or comment count rebinds only that row.
        adapter.differ = AsyncListDiffer(adapter, object : DiffUtil.ItemCallback<LessonContentModel>() {
            override fun areItemsTheSame(
                oldItem: LessonContentModel,
                newItem: LessonContentModel
            ): Boolean {
                return oldItem.vid == newItem.vid
            }

            override fun areContentsTheSame(
                oldItem: LessonContentModel,
                newItem: LessonContentModel
            ): Boolean {
                return oldItem.id == newItem.id && oldItem.praiseCount() == newItem.praiseCount()
                        && oldItem.commentCount() == newItem.commentCount()
                        && oldItem.price == newItem.price
                        && oldItem.title == newItem.title
                        && oldItem.courseIntro == newItem.courseIntro
                        && oldItem.isHasFocus() == newItem.isHasFocus()
                        && oldItem.userId == newItem.userId
                        && oldItem.playCount() == newItem.playCount()
            }
        })
        return adapter
    }

    /**
     * 更新底部相关视频列表的数据
     */
    private fun updateExternalVideoList(list: ArrayList<LessonContentModel>) {
        // Returns if onViewCreated has not bound the views yet. If the bottom list is not inflated
        // yet, the data exists only in relatedVideos and is applied when inflation finishes.
        if (!::rootBinding.isInitialized) return
        // More than one child means the list layout has been added after the panel's existing
        // child.
        if (rootBinding.bottomPanel.childCount > 1) {
            val binding = FragmentIndustryDetailListStyleBinding.bind(
                rootBinding.bottomPanel.findViewById<ViewGroup>(
                    R.id.externalVideoListLayout
                )
            )
            binding.styleListRecyclerView.let {
                val adapter = (it.adapter) as? ListSimpleAdapter<LessonContentModel>
                // After the diff is applied, the list title is rebuilt from currentModel and
                // relatedLoadedCallback runs if it is set.
                adapter?.differ?.submitList(list) {
                    bindListItemTitle(binding)
                    relatedLoadedCallback?.invoke()
                }
            }
        }
    }

    /**
     * 根据视频id搜索相关的视频
     * @param vid Int
     */
    private fun loadRelatedVideoListWithId(vid: Int, l: (ArrayList<LessonContentModel>) -> Unit) {
        // The failure branch only shows a toast and never calls l, so relatedVideos keeps its
        // previous contents.
        VideoSameIndustryModel.obtainIndustryVideoListById(
            requireContext(),
            vid,
            { l(it) },
            { ToastUtils.showShort(it) }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun refreshDetailsView(rootView: View) {
        // Does nothing when currentModel is null. Besides filling the header fields, each call
        // also makes sure the bottom list is inflated and requests the comments again.
        currentModel?.let { video ->
            oprHelper?.setModel(video)
            // The follow and add-friend buttons are hidden on the user's own videos.
            if (video.userId == PersistKeys.userId) {
                rootBinding.focusButton.visibility = View.GONE
                rootBinding.addFriendButton.visibility = View.GONE
            } else {
                rootBinding.focusButton.visibility = View.VISIBLE
                rootBinding.addFriendButton.visibility = View.VISIBLE
            }
            val time = VideoCreateTimeConvert.formatTimeAgo(video.createTime)
            // The info line holds the play count formatted by formatCount, the like count and the
            // relative upload time; setPraiseEvent rebuilds the same string when likes change.
            rootBinding.otherInfoText.text = DensityUtil.getString(
                R.string.industry_details_show_info_text, VideoCreateTimeConvert.formatCount(
                    video.playCount()
                ), video.praiseCount(), time
            )
            bindTitleWithType(video)
            rootBinding.labelTitleDescText.text = video.courseIntro

            // Type is compared as a string. Type "0" hides the supply/demand block entirely. Other
            // types show it only when bindIndustryInfo reports more than one filled item, so a
            // count of 1 keeps it hidden.
            if (video.type == (0).toString()) {
                rootBinding.supplyDemandInfoLayout.visibility = View.GONE
            } else {
                val infoCount = getUiHelper().bindIndustryInfo(rootView, video)
                rootBinding.supplyDemandInfoLayout.isVisible = infoCount > 1
            }
            rootBinding.priceLayout.invalidate()
            // Type "0" hides both the price and the upload time. Other types show both, with the
            // price built at size 24 by the UI helper.
            if (video.type == (0).toString()) {
                rootBinding.priceText.visibility = View.GONE
                rootBinding.uploadTimeText.text =
                    VideoCreateTimeConvert.formatTimeAgo(video.createTime) + " 上传"
                rootBinding.uploadTimeText.visibility = View.GONE
            } else {
                rootBinding.priceText.text =
                    getUiHelper().buildPriceWithLabel(video.price ?: "", 24f)
                rootBinding.uploadTimeText.text =
                    VideoCreateTimeConvert.formatTimeAgo(video.createTime) + " 上传"
                rootBinding.priceText.visibility = View.VISIBLE
                rootBinding.uploadTimeText.visibility = View.VISIBLE
            }
            QuickHolderHelper.bindValue(rootBinding.headImage, QuickHolderHelper.imageUrl(video.avatarUrl))
            rootBinding.peopleNameText.text = video.name
            rootBinding.focusCountText.text = "${video.collectCount} 人关注"
            rootBinding.allCommentCountText.text = video.commentCount().toString()
            // updatePriceLayout also collapses the price block when the price is empty, even for
            // non-zero types.
            updatePriceLayout()
            updateFocusButton(video)
            updateAddFriendButton(video)
            // If the bottom list is already inflated, this only rebuilds its title. While an
            // inflation is pending it returns without doing anything.
            initVideoListFragment()
            getCommentListAction()
        }
    }

    /**
     * Builds the bottom list title: a supplier badge for type "1" or a purchaser badge for type
     * "2", then two tabs as a gap only when both a badge and text exist, then the text
     * firstNonEmpty picks from title and intro.
     */
    private fun bindListItemTitle(it: FragmentIndustryDetailListStyleBinding) {
        currentModel?.let { cm ->
            val showText = DirectionTextUtils.firstNonEmpty(cm.title, cm.courseIntro ?: "")
            val list = it.labelTitleText
            var hasTextStyle = false
            SpanUtils.with(list).also { ss ->
                if (cm.type == 1.toString()) {
                    ss.appendImage(R.mipmap.ic_supplier_text, 1)
                    hasTextStyle = true
                } else if (cm.type == 2.toString()) {
                    ss.appendImage(R.mipmap.ic_purchaser_text, 1)
                    hasTextStyle = true
                }
                if (showText.isNotEmpty() && hasTextStyle) {
                    ss.append("\t\t")
                }
                ss.append(showText)
            }.also { list.text = it.create() }
        }
    }

    /**
     * Uses the same badge logic as bindListItemTitle, but for the header title. Leading blank
     * lines are trimmed first, and two spaces always come before the text.
     */
    private fun bindTitleWithType(cm: LessonContentModel) {
        val showText = DirectionTextUtils.firstNonEmpty(cm.title, cm.courseIntro ?: "")
        SpanUtils.with(rootBinding.labelTitleText).also { ss ->
            var hasTextStyle = false
            when (cm.type) {
                "1" -> {
                    //卖家
                    ss.appendImage(R.mipmap.ic_supplier_text, 1)
                    hasTextStyle = true
                }
                "2" -> {
                    //买家
                    ss.appendImage(R.mipmap.ic_purchaser_text, 1)
                    hasTextStyle = true
                }
                else -> {
                }
            }
            var text = showText
            // Measures the text with createTextLayout and cuts it at the start of the first line
            // that is neither empty nor a lone newline. Example: "\n\nTitle" lays out as the lines
            // "\n", "\n" and "Title", so start becomes 2 and the text becomes "Title".
            if (text.isNotEmpty()) {
                val layout = createTextLayout(text)
                val lineCount = layout.lineCount
                var start = 0
                // Single-line text is not checked. If every line is blank, start stays 0 and
                // nothing is cut.
                if (lineCount > 1) {
                    //跳过开头的空行
                    for (lineIndex in 0 until lineCount) {
                        val s = layout.getLineStart(lineIndex)
                        val e = layout.getLineEnd(lineIndex)
                        val logicText = text.substring(s, e)
                        if (logicText.isNotEmpty() && logicText != "\n") {
                            start = layout.getLineStart(lineIndex)
                            break
                        }
                    }
                    text = text.substring(start)
                }
            }
            ss.appendSpace(2)
            if (hasTextStyle && text.isNotEmpty()) {
                ss.append("\t\t")
            }
            ss.append(text)
        }.run {
            rootBinding.labelTitleText.text = create()
        }
    }

    /**
     * 更新关注按钮的状态
     */
    private fun updateFocusButton(video: LessonContentModel) {
        // Once the model is followed the button is disabled, shown in grey and relabelled;
        // otherwise it is enabled with white text.
        rootBinding.focusButton.isEnabled = !video.isHasFocus()
        if (video.isHasFocus()) {
            rootBinding.focusButton.setTextColor(Color.parseColor("#FFB2B2B2"))
            rootBinding.focusButton.text = "已关注"
        } else {
            rootBinding.focusButton.setTextColor(Color.WHITE)
            rootBinding.focusButton.text = "关注"
        }
    }

    private fun updateAddFriendButton(video:LessonContentModel) {
        // An existing friend gets a disabled grey button. hasAdd values 0 and 1 both leave it
        // enabled with the normal label, and any other value leaves the button as it was.
        if (video.isAlreadyBeFriend()) {
            rootBinding.addFriendButton.isEnabled = false
            rootBinding.addFriendButton.text = "已添加"
            rootBinding.addFriendButton.setTextColor(Color.parseColor("#FFB2B2B2"))
        } else{
            if (video.hasAdd == 1) {
                rootBinding.addFriendButton.isEnabled = true
                rootBinding.addFriendButton.setTextColor(AppContextHolder.getColor(R.color.main_text_color))
                rootBinding.addFriendButton.text = "加好友"
            } else if (video.hasAdd == 0) {
                rootBinding.addFriendButton.isEnabled = true
                rootBinding.addFriendButton.setTextColor(AppContextHolder.getColor(R.color.main_text_color))
                rootBinding.addFriendButton.text = "加好友"
            }
        }
    }

    /**
     * 加载当前视频的评论数和评论列表
     */
    private fun getCommentListAction() {
        // Does nothing when there is no current model.
        val video = getLessonModel() ?: return

        //vid无效时使用id请求
        val vid = if (video.vid > 0) video.vid else video.id
        VideoModel.getCommentCount(requireContext(), vid) {
            val count = it.toInt()
            // The fetched count is stored on the model only when the request used the model's real
            // vid. With the id fallback, the count is shown but not saved.
            if (video.vid == vid) {
                video.commentCount = count
            }
            rootBinding.allCommentCountText.text = count.toString()
            println("xxxx videoId = $vid commentCount = $count")
        }

        VideoModel.getVideoCommentList(
            requireContext(),
            vid
        ) {
            var err = it.list
            // Only the first comment is submitted. A list of three is cut with subList(0, 1);
            // lists of zero or one items are submitted whole.
            if (err.size > 1) {
                err = it.list.subList(0, 1)
                commentAdapter?.differ?.submitList(err)
            } else {
                commentAdapter?.differ?.submitList(it.list)
            }
            println("xxxx videoId = $vid getVideoCommentList c = ${it.list.size}")
        }
    }

    /**
     * Single accessor for currentModel used by the click handlers. It returns the model current at
     * click time, not the one from when the listener was set.
     */
    private fun getLessonModel() = currentModel


    /**
     * Must run after rootBinding is bound, since it uses requireView and the comment RecyclerView.
     */
    private fun initCommentAdapter() {
        val rootView = requireView()
        rootBinding.commentRecyclerView.layoutManager = LinearLayoutManager(context)
        commentAdapter = ListSimpleAdapter(
            rootView.context,
            arrayListOf(),
            R.layout.recycler_item_same_industry_comment
        )
        rootBinding.commentRecyclerView.adapter = commentAdapter
        commentAdapter?.let { a ->
            a.setBindCallback { holder, item, position ->
                holder ?: return@setBindCallback
                item ?: return@setBindCallback
                val view = holder.itemView
                val binding = RecyclerItemSameIndustryCommentBinding.bind(view)
                QuickHolderHelper.bindValue(binding.headImg, QuickHolderHelper.imageUrl(item.avatarUrl))
                QuickHolderHelper.bindValue(binding.userNameTv, item.name)
                binding.inputContentTv.text = item.content
                binding.inputTimeTv.text = VideoCreateTimeConvert.formatTimeAgo(item.createTime)
                // Rows past position 1, or every row when singleCommentMode is false, are hidden
                // and given zero height so they take no space.
                val visible = singleCommentMode && position <= 1
                binding.root.visibility = if (visible) View.VISIBLE else View.GONE
                view.updateLayoutParams {
                    this.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                }
            }
        }
        commentAdapter?.let { a ->
            a.differ = AsyncListDiffer(a, object : DiffUtil.ItemCallback<VideoCommentResult>() {
                override fun areItemsTheSame(
                    oldItem: VideoCommentResult,
                    newItem: VideoCommentResult
                ): Boolean {
                    return oldItem.name == newItem.name && oldItem.createTime == newItem.createTime
                }

                override fun areContentsTheSame(
                    oldItem: VideoCommentResult,
                    newItem: VideoCommentResult
                ): Boolean {
                    return oldItem.content == newItem.content && oldItem.avatarUrl == newItem.avatarUrl
                }
            })
        }
    }


    /**
     * These listeners read getLessonModel at click time, so they act on whichever model is current
     * after list taps.
     */
    private fun initEvent() {
        rootBinding.addFriendButton.setOnClickListener {
            val model = getLessonModel() ?: return@setOnClickListener
            val outId = model.outId

            //加好友按钮的状态，0可申请；1已发送申请；2已添加
            val friendState = model.hasAdd
            // State 0 sends a friend request and sets hasAdd to 1 on success or back to 0 on
            // failure. These callbacks change only the model field, not the button. State 1 only
            // shows a toast.
            when (friendState) {
                //未添加
                0 -> {
                    //添加好友
                    VideoSameIndustryModel.requestAddFriend(
                        requireContext(),
                        outId,
                        { _, _ -> model.hasAdd = 1 },
                        { model.hasAdd = 0 }
                    )
                }
                //申请添加中
                1 -> {
                    ToastUtils.showShort("已向对方发送好友申请，请等待对方同意")
                }
                //已添加
                2 -> {
                    rootBinding.addFriendButton.text = "加好友"
                    rootBinding.addFriendButton.isEnabled = false
                }
            }
        }

        rootBinding.focusButton.setOnClickListener {
            val model = getLessonModel() ?: return@setOnClickListener
            // Following only marks the model locally and redraws the button. loadHttpData carries
            // this state over when the details are fetched again.
            model.markFocusState(true)
            updateFocusButton(model)
        }
        // Tapping the submit label reloads the comment count and the first comment.
        rootBinding.submitLabelView.setOnClickListener {
            getCommentListAction()
        }
        rootBinding.clickArrowDown.setOnClickListener { }
    }

    /**
     * A double tap on the player opens the full-screen page. Overlay and subtitles are hidden and
     * the video is scaled to fixed width before the current URL starts.
     */
    private fun initPlayer() {
        rootBinding.topPlayer.let {
            val doubleTap = VideoDoubleTapListener {
                openFullScreen()
                true
            }
            doubleTap.attach(it)

            it.overlayFrameLayout?.isVisible = false
            it.subtitleView?.isVisible = false
            it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            playVideoUrl(currentModel?.url ?: "")
        }
    }

    /**
     * 请求模型给 detail 详情
     */
    private fun loadHttpData() {
        // Does nothing without a model. Two loads run: the details request now, and 133 ms later
        // the related list, using the same id.
        currentModel?.let { model ->
            //保留刷新前的关注状态
            val focusState = model.isHasFocus()
            val currentId =  model.id
            val context = requireContext()
            // Any still-running previous request is disposed, so its late response cannot
            // overwrite the new model.
            DisposableHelper.dispose(requestDisposable)
            requestDisposable = VideoSameIndustryModel.obtainVideoListWithNewIndustryDetail(context, currentId, {
                //更新模型
                currentModel = it?.details
                currentModel?.markFocusState(focusState)
                //加载列表数据
                nextPlayAdapter?.differ?.submitList(it?.videoList){
                    relatedLoadedCallback?.invoke()
                }
                refreshDetailsView(requireView())
            }, { ToastUtils.showShort(it) })
            // The isAdded check drops the load if the fragment was removed during the delay, since
            // loadRelatedVideoListWithId calls requireContext.
            RxUtils.scheduleDelayed(133L) {
                if (!isAdded) return@scheduleDelayed
                loadRelatedVideoListWithId(currentId) { list ->
                    relatedVideos.clear()
                    relatedVideos.addAll(list)
                    updateExternalVideoList(list)
                }
            }
        }
    }

    private fun showMoreDialog(model: LessonContentModel) {
        // The dialog receives the model under the same "LessonContentModel" key used for this
        // fragment's own arguments. It is shown as a child fragment with no operation listener.
        SameIndustryMoreOprDialog().apply {
            arguments = bundleOf(
                "LessonContentModel" to model
            )
            setOperationListener(null)
        }.show(this.childFragmentManager, null)
    }

    private fun getUiHelper() = industryInfoUiHelper

    /**
     * 下面的容器布局存储了列表信息
     * 需要设置返回关闭同行视频的功能
     */
    @SuppressLint("SetTextI18n")
    fun initVideoListFragment() {
        // The get-then-compareAndSet pair stops a second call from starting another inflation
        // while one is pending.
        if (inflatingFlag.get()) return
        inflatingFlag.compareAndSet(false, true)
        rootBinding.bottomPanel.let { p ->
            if (p.childCount > 1 && p.findViewById<View>(R.id.externalVideoListLayout) != null) {
                inflatingFlag.compareAndSet(true, false)
                val binding = FragmentIndustryDetailListStyleBinding.bind(
                    p.findViewById(
                        R.id.externalVideoListLayout
                    )
                )
                bindListItemTitle(binding)
                return
            }
            val asyncLayoutInflater = AsyncLayoutInflater(requireContext())
            val backPressedDispatcher = activity?.onBackPressedDispatcher
            // The callback starts enabled and is registered before inflation begins, with
            // viewLifecycleOwner so it is removed together with the view.
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With no list layout present, the callback disables itself and re-dispatches.
                    // The dispatcher then hands the press to the next enabled callback, which is
                    // the result-and-finish one from onViewCreated.
                    if (rootBinding.bottomPanel.findViewById<View>(R.id.externalVideoListLayout) == null) {
                        isEnabled = false
                        activity?.onBackPressed()
                        return
                    }
                    // Presses during inflation are swallowed.
                    if (inflatingFlag.get()) return
                    val view = rootBinding.bottomPanel.getChildAt(1)
                    // A press while the list is visible hides it, shows the scroll view and
                    // disables this callback, so the next press reaches the result-and-finish
                    // callback. Otherwise the callback removes itself and re-dispatches.
                    if (view != null && view.isVisible) {
                        //隐藏
                        view.visibility = View.GONE
                        rootBinding.scrollView.visibility = View.VISIBLE
                        isEnabled = false
                    } else {
                        //销毁
                        isEnabled = false
                        remove()
                        activity?.onBackPressed()
                    }
                }
            }

            backPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback!!)
            // The inflate callback adds the view, sets up its adapter and fills it from
            // relatedVideos. It then enables back handling and clears the flag.
            asyncLayoutInflater.inflate(
                R.layout.fragment_industry_detail_list_style,
                p
            ) { view, _, _ ->
                p.addView(view)
                val binding = FragmentIndustryDetailListStyleBinding.bind(view)
                binding.styleListRecyclerView.layoutManager = LinearLayoutManager(view.context)
                val adapter = createRelateVideoListAdapter()
                binding.styleListRecyclerView.adapter = adapter
                // A copy is submitted, so a later clear and addAll on relatedVideos cannot change
                // the list the differ holds.
                adapter.differ?.submitList(ArrayList(relatedVideos)) {
                    bindListItemTitle(binding)
                }
                backPressedCallback?.isEnabled = true
                inflatingFlag.compareAndSet(true, false)
            }
        }
    }

    private fun setPraiseEvent() {
        // The helper is created once with the current model; later model switches go through
        // setModel instead.
        if (oprHelper == null) {
            oprHelper = VideoOprHelper(requireActivity(), currentModel)
        }
        val helper = oprHelper!!
        helper.bindPraiseView(rootBinding.praiseText)
        // When likes change, the info line is rebuilt from the helper's lesson rather than
        // currentModel, in the same format refreshDetailsView uses.
        helper.setOnPraiseChangedListener {
            oprHelper?.let {
                val video = it.lesson
                if (video != null) {
                    val time = VideoCreateTimeConvert.formatTimeAgo(video.createTime)
                    rootBinding.otherInfoText.text = DensityUtil.getString(
                        R.string.industry_details_show_info_text, VideoCreateTimeConvert.formatCount(
                            video.playCount()
                        ), video.praiseCount(), time
                    )
                }
            }
        }
    }

    private fun updatePriceLayout() {
        currentModel?.let {
            // An empty price or type "0" sets the price block's vertical padding to zero and hides
            // it. Otherwise it gets 14.5dp top and bottom padding and is shown.
            if (it.price.isNullOrEmpty() || it.type == (0).toString()) {
                rootBinding.priceLayout.setPadding(
                    rootBinding.priceLayout.paddingLeft,
                    0,
                    rootBinding.priceLayout.paddingRight,
                    0
                )
                rootBinding.priceLayout.isVisible = false
            } else {
                rootBinding.priceLayout.setPadding(
                    rootBinding.priceLayout.paddingLeft,
                    AppContextHolder.dp2px(14.5f),
                    rootBinding.priceLayout.paddingRight,
                    AppContextHolder.dp2px(14.5f)
                )
                rootBinding.priceLayout.isVisible = true
            }
        }
    }

    private fun adjustPreviewHeight(measureWidth: Int, measureHeight: Int) {
        // Returns only when both reported sizes are non-positive; one positive value is enough to
        // go on.
        if (measureWidth <= 0 && measureHeight <= 0) return

        if (!isAdded || isDetached) return
        val previewImage = rootBinding.loadPreviewImage
        // Posted, so measured heights come from a later layout pass. The preview takes the smaller
        // of the container and surface heights, so 600 and 540 give 540. If that is 0 because a
        // view is unmeasured or has no surface, 210dp is used instead.
        previewImage.post {
            val containerHeight = rootBinding.topPlayer.measuredHeight
            val surfaceHeight = rootBinding.topPlayer.videoSurfaceView?.measuredHeight ?: 0
            var bestHeight = min(surfaceHeight, containerHeight)
            if (bestHeight <= 0) bestHeight = AppContextHolder.dp2px(210f)
            if (bestHeight > 0) previewImage.updateLayoutParams<FrameLayout.LayoutParams> {
                height = bestHeight
            }
        }
    }

    /**
     * 播放视频
     * @param url String
     */
    private fun playVideoUrl(url: String) {
        // An image URL is shown as a still loaded from the model's img, not from url, and the
        // player is stopped and detached. A video reattaches the shared player, replaces its media
        // source, prepares and starts; its preview comes from img, or from the video URL when img
        // is empty.
        val isImage = AppUtils.isImageUrl(url)
        if (isImage) {
            ImageLoaderProxy.loadImage(rootBinding.loadPreviewImage, currentModel?.img ?:"")
            exoPlayer.stop()
            rootBinding.topPlayer.player = null
            rootBinding.loadPreviewImage.visibility = View.VISIBLE
        } else {
            if (currentModel?.img.isNullOrEmpty()) {
                AppUtils.loadImageWithVideoUrl(url, rootBinding.loadPreviewImage)
            }
            else {
                ImageLoaderProxy.loadImage(rootBinding.loadPreviewImage,currentModel?.img ?: "")
            }
            rootBinding.topPlayer.player = exoPlayer
            val source: MediaSource = ExoPlayerHelper.getInstance().createMediaSource(url)
            exoPlayer.setMediaSource(source)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model may be null here, and then most refresh paths do nothing.
        currentModel = arguments?.getParcelable("LessonContentModel")
        // The player is shared with the lesson list helper and is not owned by this fragment, so
        // onDestroy only pauses it and removes this fragment's listener.
        exoPlayer = LessonListPlayAdapterHelper.getSharedPlayer()

        // Each surface size change resizes the preview image to match the video area.
        exoPlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onSurfaceSizeChanged(
                eventTime: AnalyticsListener.EventTime,
                width: Int,
                height: Int
            ) {
                super.onSurfaceSizeChanged(eventTime, width, height)
                adjustPreviewHeight(width, height)
            }
        }.also { surfaceSizeListener = it })
    }

    override fun onDestroy() {
        super.onDestroy()
        commentAdapter?.clearCallbacks()
        nextPlayAdapter?.clearCallbacks()
        DisposableHelper.dispose(requestDisposable)
        // onDestroy can run even if onCreate failed before the player was assigned, so the
        // lateinit is checked first. Pause and listener removal are wrapped so an error from the
        // player cannot abort teardown.
        if (::exoPlayer.isInitialized) {
            SafeUtils.runSafely {
                exoPlayer.pause()
                surfaceSizeListener?.let { exoPlayer.removeAnalyticsListener(it) }
            }
        }
        (requireActivity() as? WindowInsetsListener)?.prepare()
    }

    override fun onPause() {
        super.onPause()
        if (::exoPlayer.isInitialized) {
            // Playback follows the fragment's visibility: playWhenReady goes false in onPause and
            // true in onResume, and the shared player is never released.
            exoPlayer.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (::exoPlayer.isInitialized) {
            exoPlayer.playWhenReady = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootBinding must be bound first, because every later step here reads it.
        rootBinding = FragmentIndustryDetailInfoBinding.bind(view)
        val activity = requireActivity()
        (activity as? WindowInsetsListener)?.observeInsets(object : Observer<WindowInsetsCompat>{
            override fun onChanged(value: WindowInsetsCompat) {
                // The top spacer takes its height from the status bar inset; a zero inset leaves
                // its layout height unchanged.
                val statusHeight = value.systemWindowInsetTop
                if(statusHeight > 0){
                    rootBinding.statusFlagView.updateLayoutParams {
                        height = statusHeight
                    }
                }
            }
        })

        rootBinding.leftExit.setOnClickListener {
            activity.onBackPressed()
        }
        initCommentAdapter()
        rootBinding.nextPlayRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        nextPlayAdapter = ListSimpleAdapter(
            requireContext(),
            arrayListOf(),
            R.layout.recycler_item_same_industry_next_play
        )
        rootBinding.nextPlayRecyclerView.adapter = nextPlayAdapter
        // An empty create callback is set; all the work happens in the bind callback.
        nextPlayAdapter?.setCreateCallback { _, _ -> }
        nextPlayAdapter?.setBindCallback { holder: ViewHolder?, item: LessonContentModel?, position: Int ->
            holder ?: return@setBindCallback
            item ?: return@setBindCallback
            val binding = RecyclerItemSameIndustryNextPlayBinding.bind(holder.itemView)
            QuickHolderHelper.bindValue(binding.userHeadIv, QuickHolderHelper.imageUrl(item.avatarUrl))
            // With no img, the preview comes from the video URL. A .png or .jpg URL gets a ver
            // query parameter holding the app version code, so a path ending in a.png becomes
            // a.png?ver=N. The suffix check looks at the end of the whole string, so a URL that
            // already has a query falls through to the plain load.
            if (item.img.isNullOrEmpty()) {
                AppUtils.loadImageWithVideoUrl(item.url ?: "", binding.videoPreviewIv)
            } else if (item.img?.endsWith(".png") == true || item.img?.endsWith(".jpg") == true) {
                // 图片地址附加版本号参数
                val uri = Uri.parse(item.img)
                val builder = Uri.Builder()
                val newUri = builder.scheme(uri.scheme).authority(uri.authority)
                        .encodedPath(uri.encodedPath).query(uri.query).appendQueryParameter("ver", AppUtils.getVersionCode().toString()).build().toString()
                ImageLoaderProxy.loadImage(binding.videoPreviewIv, newUri)
            } else {
                ImageLoaderProxy.loadImage(binding.videoPreviewIv, item.img ?: "")
            }
            binding.mainTitleTv.text = item.courseIntro
            val time = VideoCreateTimeConvert.formatTimeAgo(item.createTime)
            binding.subTitleTv.text = DensityUtil.getString(
                R.string.industry_details_show_info_text, VideoCreateTimeConvert.formatCount(
                    item.playCount()
                ), item.praiseCount(), time
            )
            binding.moreOprBtn.setOnClickListener { showMoreDialog(item) }
            // Tapping a next-play item switches the model and plays it at once. It then empties
            // the list and scrolls once the empty list is applied, and finally fetches the details
            // again, which refills the list from the new videoList.
            binding.root.setOnClickListener {
                currentModel = item
                oprHelper?.setModel(currentModel)

                val url = currentModel?.url ?: ""
                playVideoUrl(url)
                refreshDetailsView(requireView())
                SafeUtils.runSafely{
                    nextPlayAdapter?.differ?.submitList(emptyList<LessonContentModel>()){
                        rootBinding.scrollView.post {
                            // With smooth scrolling enabled the page scrolls to the top; otherwise
                            // fullScroll(FOCUS_DOWN) jumps to the bottom.
                            if (rootBinding.scrollView.isSmoothScrollingEnabled) {
                                rootBinding.scrollView.smoothScrollTo(0, 0)
                            } else {
                                rootBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                            }
                        }
                    }
                }
                loadHttpData()
            }
        }
        nextPlayAdapter?.let { a ->
            a.differ = AsyncListDiffer(a, object : DiffUtil.ItemCallback<LessonContentModel>() {
                override fun areItemsTheSame(
                    oldItem: LessonContentModel,
                    newItem: LessonContentModel
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: LessonContentModel,
                    newItem: LessonContentModel
                ): Boolean {
                    return oldItem.praiseCount() == newItem.praiseCount()
                            && oldItem.commentCount() == newItem.commentCount()
                            && oldItem.playCount() == newItem.playCount()
                            && oldItem.courseIntro == newItem.courseIntro
                }
            })
        }

        // Registered on the activity dispatcher without a lifecycle owner, and added before the
        // bottom list's callback. It runs only when that callback is absent or disabled, returns
        // the current model (with any local follow or friend changes) as RESULT_OK, and finishes
        // the activity.
        requireActivity().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {
            val result = Intent()
            result.putExtra("LessonContentModel", getLessonModel())
            requireActivity().setResult(Activity.RESULT_OK, result)
            requireActivity().finish()
        } })

        // initPlayer needs rootBinding and the player from onCreate, and it starts playing the
        // argument model's URL right away.
        initPlayer()
        rootBinding.focusButton.disableColorTint = Color.parseColor("#FFECECEC")
        initEvent()
        // The praise helper is created here with the argument model.
        setPraiseEvent()
        updatePriceLayout()
        currentModel?.let {
            updateAddFriendButton(it)
        }
        // onViewCreated itself never calls refreshDetailsView. The header, comments and bottom
        // list fill only when loadHttpData, handed to this hook, runs or when an item is tapped.
        proposeExecuteOntRestart(this) {
            loadHttpData()
        }
    }

    private fun openFullScreen() {
        val model = getLessonModel() ?: return
        // The shared model is changed in place: a source of 0 becomes 3 before the model is passed
        // to newIntent, along with request 6 and 0L. The activity opens with a scene transition
        // that has no shared elements.
        if (model.source == 0) model.source = 3
        val request = VideoFullRequestVideoListMethod(6)
        val intent =
            VideoFullPageActivity.newIntent(request, requireContext(), model, 0L)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity()
        )
        startActivity(intent, options.toBundle())

    }
}
