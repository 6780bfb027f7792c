/*
 * Shows a bottom-sheet list of comments for a lesson or video, with a fixed add-comment bar at the
 * bottom and a live total count in the header. onCreate reads the ids, source and optional peek
 * height from the arguments, onContentReady adds and wires the add-comment bar, and onViewCreated
 * sets up row binding, builds the AsyncListDiffer and starts the first load. Each load requests
 * page pageNo and also refreshes the total count, which feeds commentCountLiveData for the header
 * and goes out as a VideoCommentCountChangeEvent. Posting a comment shows a placeholder row with
 * id -1 at once, then reloads the list on success or removes the placeholder on failure.
 */
package com.tellador.customer.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tellador.customer.R
import com.tellador.customer.AppConfig
import com.tellador.customer.databinding.DialogVideoCommentListReplacerBinding
import com.tellador.customer.databinding.ItemBottomVideoCommentReplacerBinding
import com.tellador.customer.databinding.LayoutCommentAddCommentSingleBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.index.RoundTextStyler
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.TimeFormatter
import com.tellador.customer.util.DelayUtil
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ImageLoader
import com.ixsatix.bclient.stores.enhance.DimenUtil
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.widget.ResourceHelper
import io.reactivex.disposables.Disposable
import kotlin.math.max

/**
 *课程评论列表
 */
class VideoCommentListDisplayDialog :
    BaseBottomSheetDialogFragment(R.layout.dialog_video_comment_list_replacer) {

    companion object {

        /**
         * A null model leaves the bundle empty, so onCreate keeps lessonId and videoId at 0 and
         * getTargetId then returns max(0, 0) = 0.
         */
        fun newInstance(model: LessonContentModel?): VideoCommentListDisplayDialog {
            return VideoCommentListDisplayDialog().apply {
                arguments = bundleOf().apply {
                    model?.let { AppConfig.putParcelable(this, it) }
                }
            }
        }

    }

    /**
     * Total comment count for the header; it is set with postValue from the count request and
     * observed against the view lifecycle.
     */
    private val commentCountLiveData = MutableLiveData(0)

    /**
     * Rows match by id and count as unchanged when their content is equal, so a change to
     * praiseCount or replyList alone does not make the differ rebind a row.
     */
    private val videoCommentDifferCallback =
        object : DiffUtil.ItemCallback<VideoCommentResult>() {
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

    private lateinit var rootBinding: DialogVideoCommentListReplacerBinding

    private var videoId = 0

    private var lessonId: Int = 0

    private var lessonModel: LessonContentModel? = null

    private lateinit var mDiffer: AsyncListDiffer<VideoCommentResult>

    /**
     * Source code of the content; the value 3 makes getTargetId prefer lessonId, and the value is
     * forwarded in the count event.
     */
    private var videoSource = 2

    /**
     * Page requested by doGetCommentListAction; 1 or less replaces the list, higher values append
     * the fetched page to it.
     */
    private var pageNo = 1

    private val pageSize = 20

    /**
     * Current count request, disposed before each new one so only the latest request can deliver a
     * count.
     */
    private var commentDisposable: Disposable? = null

    private val adapterHelper =
        RecyclerViewAdapterHelper<VideoCommentResult>()

    /**
     * Sheet height in pixels from the dialogPeekHeight argument; -1 or any other non-positive
     * value keeps the default height and hideable behaviour.
     */
    private var peekHeight = -1

    private lateinit var commentAddBinding: LayoutCommentAddCommentSingleBinding

    private lateinit var commentAddLayout: ViewGroup

    override fun onResume() {
        super.onResume()
    }


    override fun onBottomSheetBehaviorReady(bottomBehavior: BottomSheetBehavior<View>) {
        super.onBottomSheetBehaviorReady(bottomBehavior)
        // A sheet with a fixed height is made non-hideable, so dragging it down does not hide it.
        if (peekHeight > 0) {
            bottomBehavior.isHideable = false
        }
    }

    override fun onContentReady(content: FrameLayout) {
        super.onContentReady(content)
        // design_bottom_sheet is the Material bottom-sheet container; its height is pinned to
        // peekHeight only when a positive one was given.
        val view = content.findViewById<View>(R.id.design_bottom_sheet)
        if (peekHeight > 0 && view != null) {
            val lp = view.layoutParams
            lp.height = peekHeight
            view.layoutParams = lp
        }
        // The bar is added to the dialog content rather than to the scrolling list, so it stays
        // put while comments scroll; it must be attached before initAddCommentLayout binds it.
        commentAddLayout = (layoutInflater.inflate(
            R.layout.layout_comment_add_comment_single,
            content,
            false
        ) as ViewGroup).also {
            content.addView(it)
        }
        initAddCommentLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme_NoDim)
        arguments?.let {
            peekHeight = it.getInt("dialogPeekHeight", -1)
            arguments?.getParcelable<LessonContentModel>(LessonContentModel::class.java.simpleName)?.let { model ->
                lessonModel = model
                lessonId = model.id
                videoId = model.vid
                videoSource = model.source
            }
        }
    }

    private var inputDialog: VideoInputCommentDialogNew? = null

    /**
     * Dismisses an input dialog that is still open so it does not outlive this sheet.
     */
    override fun onDestroy() {
        super.onDestroy()
        inputDialog?.dismiss()
        inputDialog = null
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = DialogVideoCommentListReplacerBinding.bind(view)
        // For example a count of 5 is formatted through text_comment_count and shown wrapped in
        // parentheses.
        commentCountLiveData.observe(viewLifecycleOwner) {
            val numStr = ResourceHelper.getString(R.string.text_comment_count, it)
            rootBinding.commentCountTv.text = "($numStr)"
        }

        rootBinding.closeBtn.setOnClickListener {
            hideOrDismiss()
        }

        adapterHelper.setLoadMoreEnabled(false)
        adapterHelper.bindRecyclerView(view.context, R.layout.item_bottom_video_comment_replacer, rootBinding.commentContentRv)
        // Runs once per created holder: the praise badge gets its rounded background here and
        // starts hidden until a bind with a positive count shows it.
        adapterHelper.onViewHolderCreated { holder: ViewHolder, _: Int ->
                val binding = ItemBottomVideoCommentReplacerBinding.bind(holder.itemView)
                val imgBgColor = Color.parseColor("#21A9A9A9")
                RoundTextStyler.applyRoundBackground(
                    view = binding.showPraiseCountTv,
                    radius = DimenUtil.dpToPxF(12.0f),
                    intArrayOf(Color.WHITE),
                    imgBgColor
                )
                binding.showPraiseCountTv.visibility = View.GONE
            }
        adapterHelper.onBindItem { holder: ViewHolder, t: VideoCommentResult ->
                val binding = ItemBottomVideoCommentReplacerBinding.bind(holder.itemView)
                ImageLoader.bind(binding.nameTv, t.name)
                // The avatar is requested through buildThumbUrlByWidth with the 40dp size
                // converted to pixels.
                val avatarSize = ResourceHelper.dpToPx(40.0f)
                ImageLoader.bind(
                    binding.avatarIv,
                    ImageLoader.wrapImage(HuaweiImageUrl.buildThumbUrlByWidth(t.avatarUrl, avatarSize))
                )
                ImageLoader.bind(binding.commentContentTv, t.content)
                ImageLoader.bind(binding.createTimeTv, TimeFormatter.formatTime(t.createTime))
                binding.showPraiseCountTv.text = t.praiseCount.toString()
                binding.showPraiseCountTv.visibility = if (t.praiseCount > 0) View.VISIBLE else View.GONE
                val context = holder.itemView.context
                binding.praiseLayout.setOnClickListener {
                    // On success the badge and the item's praiseCount are updated in place without
                    // resubmitting the list, so the diff callback never sees this change.
                    VideoModel.praiseVideoComment(context, t.id, success = { count ->
                        binding.showPraiseCountTv.text = count.toString()
                        binding.showPraiseCountTv.visibility = if (count > 0) View.VISIBLE else View.GONE
                        t.praiseCount = count
                    }, fail = {

                    })
                }
                // The reply button and the reply preview both open the reply sheet for this
                // comment, passing this sheet's peekHeight so it opens at the same height.
                binding.replyTv.setOnClickListener {
                    VideoCommentReplayDialog().apply {
                        arguments = AppConfig.putParcelable(bundleOf(), t)
                        arguments?.putInt("dialogPeekHeight", this@VideoCommentListDisplayDialog.peekHeight)
                    }.show(childFragmentManager, null)
                }
                binding.otherReplyLayout.visibility =
                    if (t.replyList?.isNotEmpty() == true) View.VISIBLE else View.GONE
                binding.otherReplyLayout.setOnClickListener {
                    VideoCommentReplayDialog().apply {
                        arguments = AppConfig.putParcelable(bundleOf(), t)
                        arguments?.putInt("dialogPeekHeight", this@VideoCommentListDisplayDialog.peekHeight)
                    }.show(childFragmentManager, null)
                }
                // Only the first reply is previewed; for example three replies show the first
                // reply's avatar and name, with has_count_reply formatted with 3.
                val replyCount = t.replyList?.size ?: 0
                if (replyCount > 0) {
                    t.replyList?.getOrNull(0)?.let { replayData ->
                        ImageLoader.bind(binding.replyAvatarIv, ImageLoader.wrapImage(replayData.avatarUrl))
                        binding.replyNameTv.text = replayData.name
                        binding.replyCountTv.text = getString(R.string.has_count_reply, replyCount)
                    }
                }
            }
        // The differ must exist before the first load and before any post, because
        // addVideoCommentAction reads mDiffer.currentList.
        setupDiffer(getAdapter())
        doGetCommentListAction()
    }

    override fun onStart() {
        super.onStart()
        // Keeps the keyboard hidden while the sheet shows; typing happens in the separate
        // VideoInputCommentDialogNew.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }


    private fun initAddCommentLayout() {
        commentAddBinding = LayoutCommentAddCommentSingleBinding.bind(commentAddLayout)
        // Both the submit button and the input area open a new input dialog whose callback posts
        // the typed text; the reference is kept so a successful post or onDestroy can dismiss it.
        val showCommentDialogAction = {
            inputDialog = VideoInputCommentDialogNew {
                addVideoCommentAction(it)
            }
            inputDialog?.show(childFragmentManager, null)
        }
        commentAddBinding.submitBtn.setOnClickListener {
            showCommentDialogAction()
        }
        commentAddBinding.inputContainer.setOnClickListener {
            showCommentDialogAction()
        }
        // Posted so the bar has been measured first; the list gets bottom padding equal to the
        // bar's height so its last rows can scroll clear of it. rootBinding must already be bound
        // when this runs.
        commentAddBinding.root.post {
            rootBinding.commentContentRv.setPadding(
                rootBinding.commentContentRv.paddingLeft,
                rootBinding.commentContentRv.paddingTop,
                rootBinding.commentContentRv.paddingRight,
                commentAddBinding.root.measuredHeight
            )
        }
    }

    private fun addVideoCommentAction(s: String) {
        // Returns early when detached, because requireContext and requireActivity below would
        // throw.
        if (context == null) return

        // Login is checked before emptiness, so a logged-out user is sent to LoginActivity even
        // when the text is empty.
        if (!QuickAccessRegistry.isLoggedIn()) {
            ToastUtils.s(R.string.please_login)
            LoginActivity.start(requireContext())
            return
        }
        if (s.isEmpty()) return
        // For example, with 20 rows shown the submitted list has 21, with the placeholder first.
        val oldData = mDiffer.currentList
        val tmpList = oldData.toMutableList()
        // A placeholder with id -1 is put at the top at once; it stays until the reload after
        // success replaces the list, and a failure removes it.
        VideoCommentResult().apply {
            content = "$s \t评论发布中.."
            id = -1
            name = PersistKeys.getUserName() ?: ""
            outId = PersistKeys.getUserId()
            userId = outId
            commentId = -1
            avatarUrl = PersistKeys.getAvatarUrl() ?: ""
            tmpList.add(0, this)
        }
        mDiffer.submitList(tmpList)
        VideoModel.addVideoComment(
            requireActivity(),
            getTargetId(),
            s,
            success = {
                inputDialog?.dismiss()
                inputDialog = null
                DelayUtil.runDelayed(50L) {
                    // After the short delay the list is reloaded from page pageNo, and once it is
                    // submitted the list is scrolled back to its first row if it has any rows.
                    doGetCommentListAction {
                        val l = rootBinding.commentContentRv.layoutManager as LinearLayoutManager
                        if (adapterHelper.dataCount() > 0) {
                            l.scrollToPositionWithOffset(0, 0)
                        }
                    }
                }
            },
            fail = {
                mDiffer.submitList(mDiffer.currentList.filter { c -> c.id != -1 })
                ToastUtils.u(it)
            }
        )
    }

    /**
     * blocking runs only after the new list has been submitted, so callers can act on the updated
     * rows; the count request starts alongside and is not awaited.
     */
    private fun doGetCommentListAction(blocking: (() -> Unit)? = null) {
        val context = this.requireContext()
        getTotalCommentCountWithHttp()
        VideoModel.getVideoCommentList(
            context,
            getTargetId(),
            pageNo,
            pageSize,
            success = {
                val dataList = it.list ?: emptyList()
                if (pageNo <= 1) {
                    adapterHelper.submitList(dataList) {
                        blocking?.invoke()
                    }
                } else if (pageNo > 1) {
                    // Appends the fetched page to a copy of the current rows; for example 20 shown
                    // plus 20 fetched gives 40.
                    val newDataList = mutableListOf<VideoCommentResult>()
                    if (adapterHelper.currentDataList() != null) {
                        newDataList.addAll(adapterHelper.currentDataList()!!)
                    }
                    newDataList.addAll(dataList)
                    adapterHelper.submitList(newDataList) {
                        blocking?.invoke()
                    }
                }
            },
            fail = {
                ToastUtils.u(it)
            }
        )
    }

    // 来源为 3 时取课程 id，否则取视频 id；所取 id 无效时取两者中较大者
    private fun getTargetId(): Int {
        // For example source 3 with lessonId 12 gives 12; source 2 with videoId 0 and lessonId 12
        // falls back to max(12, 0) = 12.
        val id = if (videoSource == 3) {
            lessonId
        } else videoId
        return if (id <= 0) {
            max(lessonId, videoId)
        } else {
            id
        }
    }

    /**
     * Casts the helper's adapter to the adapter type that setupDiffer expects; the cast is
     * unchecked.
     */
    private fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Suppress("UNCHECKED_CAST")
        return adapterHelper.listAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    private fun getTotalCommentCountWithHttp() {
        RxDisposeHelper.dispose(commentDisposable)
        val context = this.requireContext()
        // The count callback updates the header and posts a VideoCommentCountChangeEvent carrying
        // the count, both ids and the source.
        commentDisposable = VideoModel.getVideoCommentCount(context, getTargetId(), {
            commentCountLiveData.postValue(it.toInt())
            val commentCount = it.toInt()
            VideoCommentCountChangeEvent().apply {
                this.commentCount = commentCount
                setId(lessonId, this@VideoCommentListDisplayDialog.videoId)
                videoSource = this@VideoCommentListDisplayDialog.videoSource
            }.also { event ->
                EventBusUtils.post(event)
            }
        })
    }

    /**
     * The differ reports changes to the helper's adapter through AdapterListUpdateCallback and
     * compares rows with videoCommentDifferCallback; attachDiffer then hands it to adapterHelper.
     */
    private fun <H : RecyclerView.Adapter<in RecyclerView.ViewHolder>> setupDiffer(adapter: H) {
        mDiffer = AsyncListDiffer<VideoCommentResult>(
            AdapterListUpdateCallback(adapter),
            AsyncDifferConfig.Builder<VideoCommentResult>(videoCommentDifferCallback).build()
        )
        adapterHelper.attachDiffer(mDiffer)
    }


}
