/*
 * Shows a bottom-sheet list of comments for one teacher and lets a logged-in user add a new
 * comment from an input bar layered over the list. The teacher is read from the arguments in
 * onCreate, and onViewCreated wires the row binding and a diffing list before fetching the
 * comments. Sending a comment first puts a placeholder row at the top through the differ, then
 * either fetches the whole list again on success or removes the placeholder on failure. The
 * add-comment bar is inflated into the sheet's content frame, and the list gets bottom padding
 * equal to the bar's height so rows are not hidden behind it.
 */
package com.tellador.customer.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.AppConfig
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogVideoCommentListReplacerBinding
import com.tellador.customer.databinding.ItemBottomVideoCommentReplacerBinding
import com.tellador.customer.databinding.LayoutCommentAddCommentSingleBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.index.RoundTextStyler
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.TimeFormatter
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ImageLoader
import com.ixsatix.bclient.stores.enhance.sdp
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.ResourceHelper

class TeacherAllCommentListDisplayDialog :
    BaseBottomSheetDialogFragment(R.layout.dialog_video_comment_list_replacer) {


    /**
     * Set in onViewCreated, and read later by the padding block that initAddCommentLayout posts.
     */
    private lateinit var rootBinding: DialogVideoCommentListReplacerBinding
    private lateinit var commentAddLayout: ViewGroup
    private lateinit var commentAddBinding: LayoutCommentAddCommentSingleBinding
    /**
     * Kept so the success callback of addTeacherComment can dismiss the dialog that sent the text.
     */
    private var inputDialog: VideoInputCommentDialogNew? = null

    private var teacherInfo: TeacherDetailInfoResult? = null
    /**
     * Stays 0 when the arguments carry no teacher or the teacher's id is null, and then
     * doGetCommentListAction fetches nothing.
     */
    private var teacherId = 0 //老师ID

    private val adapterHelper = RecyclerViewAdapterHelper<VideoCommentResult>()
    private lateinit var mDiffer: AsyncListDiffer<VideoCommentResult>

    companion object {
        // Puts the teacher into the arguments bundle, where onCreate reads it back as a
        // parcelable.
        fun newInstance(result: TeacherDetailInfoResult): TeacherAllCommentListDisplayDialog {
            val dialog = TeacherAllCommentListDisplayDialog()
            dialog.arguments = bundleOf().apply { AppConfig.putParcelable(this, result) }
            return dialog
        }
    }

    /**
     * Rows match by id, so the placeholder with id -1 counts as one item. A row only counts as
     * changed when its content text differs, so a change to any other field alone does not mark
     * the row as changed.
     */
    private val lessonLifeCallback =
        object :
            DiffUtil.ItemCallback<VideoCommentResult>() {
            override fun areContentsTheSame(
                oldItem: VideoCommentResult,
                newItem: VideoCommentResult,
            ): Boolean {
                return oldItem.content == newItem.content
            }

            override fun areItemsTheSame(
                oldItem: VideoCommentResult,
                newItem: VideoCommentResult,
            ): Boolean {
                return oldItem.id == newItem.id
            }

        }

    /**
     * Inflates with attachToRoot false and then adds the view, so the bar is a child of the
     * sheet's content frame and its layout params come from that frame.
     */
    override fun onContentReady(content: FrameLayout) {
        super.onContentReady(content)
        commentAddLayout = layoutInflater.inflate(
            R.layout.layout_comment_add_comment_single,
            content,
            false
        ) as ViewGroup
        content.addView(commentAddLayout)
        initAddCommentLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teacherInfo =
            arguments?.getParcelable(TeacherDetailInfoResult::class.java.simpleName)
        // Only a non-null id replaces the default 0.
        teacherInfo?.run {
            id?.let { teacherId = it }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = DialogVideoCommentListReplacerBinding.bind(view)
        // Auto-notify is off because change notifications reach the adapter through the
        // AsyncListDiffer set up in setupDiffer.
        adapterHelper.setAutoNotify(false)
        adapterHelper.setup(
            view.context,
            R.layout.item_bottom_video_comment_replacer,
            rootBinding.commentContentRv
        )
        //评论列表
        adapterHelper.setOnCreateViewHolder { holder, _ ->
            holder.itemView.let {
                val itemLayout = ItemBottomVideoCommentReplacerBinding.bind(it)
                val colorResources = Color.parseColor("#21A9A9A9")
                RoundTextStyler.applyRoundBackground(
                    itemLayout.showPraiseCountTv,
                    12f.sdp,
                    intArrayOf(Color.WHITE),
                    colorResources
                )
                itemLayout.showPraiseCountTv.isVisible = false
            }
        }

        adapterHelper.setOnBindViewHolder { vh, item ->
            vh.itemView.let { itemView ->
                val viewBinding = ItemBottomVideoCommentReplacerBinding.bind(itemView)
                ImageLoader.setViewContent(viewBinding.nameTv, item.name)
                ImageLoader.setViewContent(
                    viewBinding.avatarIv,
                    ImageLoader.imageSource(HuaweiImageUrl.buildThumbUrlByWidth(item.avatarUrl, ResourceHelper.dpToPx(40f)))
                )
                ImageLoader.setViewContent(viewBinding.contentTv, item.content)
                viewBinding.bgImage.background = DrawableHelper.roundedColorDrawable(
                    Color.parseColor("#FFF4F4FA"),
                    8f
                )
                ImageLoader.setViewContent(viewBinding.timeTv, TimeFormatter.format(item.createTime))
                viewBinding.showPraiseCountTv.text = item.praiseCount.toString()
                // A count of 0 or less hides the label. For example, 3 shows "3", and 0 shows
                // nothing.
                viewBinding.showPraiseCountTv.isVisible = item.praiseCount > 0
                val context = itemView.context
                // On success the new count updates the label and is also written into the item, so
                // a later rebind of this row shows the same value.
                viewBinding.praiseBtn.setOnClickListener {
                    com.tellador.customer.model.VideoModel.praiseComment(context, item.id, { count ->
                        viewBinding.showPraiseCountTv.text = count.toString()
                        viewBinding.showPraiseCountTv.isVisible = count > 0
                        item.praiseCount = count
                    }) {
                    }
                }
                viewBinding.replyTv.setOnClickListener {
                    //回复评论
                    val replyDialog = VideoCommentReplayDialog()
                    replyDialog.arguments = AppConfig.putParcelable(bundleOf(), item)
                    replyDialog.show(childFragmentManager, null)
                }
                // Both this layout and the reply button open the reply dialog with the whole
                // comment in its arguments.
                viewBinding.otherReplyLayout.isVisible = !item.replyList.isNullOrEmpty()
                viewBinding.otherReplyLayout.setOnClickListener {
                    //回复评论
                    val replyDialog = VideoCommentReplayDialog()
                    replyDialog.arguments = AppConfig.putParcelable(bundleOf(), item)
                    replyDialog.show(childFragmentManager, null)
                }
                // Only the first reply is previewed, together with the total count. For example, a
                // list of 4 replies shows the first reply's avatar and name with a count of 4.
                val replyCount = item.replyList?.size ?: 0
                if (replyCount > 0) {
                    val replyItem = item.replyList?.get(0)
                    replyItem?.run {
                        ImageLoader.setViewContent(viewBinding.replyAvatarIv, ImageLoader.imageSource(avatarUrl))
                        viewBinding.replyNameTv.text = name
                        viewBinding.replyCountTv.text =
                            getString(R.string.has_count_reply, replyCount)
                    }
                }
            }
        }
        // Must run after setup, so the adapter exists to receive the differ's updates.
        setupDiffer(listAdapter)
        doGetCommentListAction()
    }

    private val listAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        get() = adapterHelper.getAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>

    @SuppressLint("SetTextI18n")
    private fun doGetCommentListAction() {
        val activity = requireContext()
        // Skipped when teacherId is 0, which leaves the list empty. The error callback shows the
        // failure message as a toast.
        if (teacherId > 0)
            VideoModel.getTeacherCommentList(activity, teacherId, {
                adapterHelper.submitData(it)
            }, {
                ToastUtils.u(it)
            })
    }

    /**
     * The differ sends its computed inserts, removals and moves straight to the adapter through
     * AdapterListUpdateCallback, using lessonLifeCallback to compare rows.
     */
    private fun <H : RecyclerView.Adapter<in RecyclerView.ViewHolder>> setupDiffer(adapter: H) {
        mDiffer = AsyncListDiffer(
            AdapterListUpdateCallback(adapter),
            AsyncDifferConfig.Builder(lessonLifeCallback).build()
        )
        mDiffer.addListListener { previousList, currentList ->
        }
        adapterHelper.setDiffer(mDiffer)
    }

    private fun initAddCommentLayout() {
        val childBind = LayoutCommentAddCommentSingleBinding.bind(commentAddLayout)
        this.commentAddBinding = childBind
        // Both the button and the input area open a new input dialog. The most recently opened one
        // replaces the stored reference.
        childBind.submitBtn.setOnClickListener {
            val dialog = VideoInputCommentDialogNew {
                addVideoCommentAction(it)
            }
            inputDialog = dialog
            dialog.show(childFragmentManager, null)
        }
        childBind.inputContainer.setOnClickListener {
            val dialog = VideoInputCommentDialogNew {
                addVideoCommentAction(it)
            }
            inputDialog = dialog
            dialog.show(childFragmentManager, null)
        }
        // Posted so it runs after layout, when measuredHeight holds the bar's real height instead
        // of 0. The bottom padding then lets the last rows scroll clear of the bar.
        childBind.root.post {
            //确保ViewTree已经建立了
            val measuredHeight = childBind.root.measuredHeight
            rootBinding.commentContentRv.setPadding(
                rootBinding.commentContentRv.paddingLeft,
                rootBinding.commentContentRv.paddingTop,
                rootBinding.commentContentRv.paddingRight,
                measuredHeight
            )
        }
    }

    private fun addVideoCommentAction(inputString: String) {
        // Returns when the fragment is no longer attached, because the steps below need a context
        // and an activity.
        context ?: return
        // A user who is not logged in gets a toast and the login screen, and no request is sent.
        if (!QuickAccessRegistry.isLoggedIn()) {
            ToastUtils.s(R.string.please_login)
            LoginActivity.start(requireContext())
        } else {
            // Copies the current list and puts a placeholder with id -1 at index 0, so the text
            // appears at once with a pending marker while the request runs.
            mDiffer.submitList(mDiffer.currentList.toMutableList().apply {
                add(
                    0,
                    VideoCommentResult().apply {
                        content = "$inputString \t评论发布中.."
                        id = -1
                        name = com.tellador.customer.persist.PersistKeys.userName() ?: ""
                        outId = com.tellador.customer.persist.PersistKeys.outId()
                        userId = outId
                        commentId = -1
                        avatarUrl = com.tellador.customer.persist.PersistKeys.avatarUrl() ?: ""
                    },
                )
            })
            val activity = requireActivity()
            // On success, the input dialog is dismissed and the list is fetched again from the
            // server, with no local merge.
            VideoModel.addTeacherComment(activity, teacherId, inputString, {
                inputDialog?.dismiss()
                inputDialog = null
                doGetCommentListAction()
            }, {
                // On failure, every row with id -1 is dropped, which removes the placeholder and
                // keeps the rows that came from the server.
                mDiffer.submitList(mDiffer.currentList.filter { c -> c.id != -1 })
                ToastUtils.u(it)
            })
        }
    }

}
