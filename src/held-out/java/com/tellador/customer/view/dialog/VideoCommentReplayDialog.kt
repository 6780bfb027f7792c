/*
 * Shows one video comment in a bottom sheet above the list of its replies, and lets the user post
 * a new reply. onCreate reads the comment and an optional peek height from the arguments.
 * onContentReady lays an input bar over the sheet content, and onViewCreated fills the comment
 * header, sets up the adapter and starts the first load of replies. Text entered in the input
 * dialog is posted through addVideoCommentReply. On success, the list is fetched again and
 * scrolled back to the top. Each reply row also opens a nested reply dialog, and its dismiss
 * callback reloads the list too.
 */
package com.tellador.customer.view.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tellador.customer.AppConfig
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogVideoReplyListBinding
import com.tellador.customer.databinding.ItemCommentReplayLayoutBinding
import com.tellador.customer.databinding.LayoutCommentAddCommentSingleBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.UiThreadHelper
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ImageLoader
import com.ixsatix.bclient.stores.enhance.runWithFragment
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.ResourceHelper
import java.text.SimpleDateFormat
import java.util.Locale

class VideoCommentReplayDialog :
    BaseBottomSheetDialogFragment(R.layout.dialog_video_reply_list) {

    /**
     * Kept so it can be dismissed after a reply is posted or when this fragment is destroyed.
     */
    private var inputDialog: VideoInputCommentDialogNew? = null

    private lateinit var commentAddBinding: LayoutCommentAddCommentSingleBinding

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * When this is null, requests go out with comment id 0.
     */
    private var commentResult: VideoCommentResult? = null

    /**
     * A value of 0 keeps the bottom sheet's default peek height.
     */
    private var peekHeight: Int = 0

    private lateinit var listSimpleAdapter: ListSimpleAdapter<VideoReplayResult>

    private lateinit var rootBinding: DialogVideoReplyListBinding

    private lateinit var commentAddLayout: View

    /**
     * Fetches the replies for the current comment and treats a null result as an empty list. The
     * callback runs only after the differ has applied the new list, so callers can act on the
     * updated rows. If the adapter returns no differ, the list is not submitted and the callback
     * never runs.
     */
    private fun doGetCommentReplayList(callback: (() -> Unit)? = null) {
        VideoModel.getCommentReplyList(
            requireContext(),
            commentId = commentResult?.id ?: 0,
            success = {
                val list = it ?: emptyList()
                listSimpleAdapter.getDiffer()?.submitList(list) {
                    callback?.invoke()
                }
                //设置视频评论的item数量
                val commentSize = list.size
                rootBinding.replayCountTv.text = commentSize.toString()
                rootBinding.replayCountTv.visibility = if (commentSize > 0) {
                    View.VISIBLE
                } else View.GONE
            },
            error = { errorMsg ->

            })
    }

    private fun reloadCommentListAndScrollToFirst() {
        // The scroll waits for the submit callback because the differ applies the list
        // asynchronously, and scrolling earlier would act on the old rows.
        doGetCommentReplayList {
            val commentListLayoutManager =
                rootBinding.replayRecyclerView.layoutManager as LinearLayoutManager
            // Skips the scroll when the list is empty, since there is no position 0 to scroll to.
            if (listSimpleAdapter.itemCount > 0) {
                commentListLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    override fun onBottomSheetBehaviorReady(bottomBehavior: BottomSheetBehavior<View>) {
        super.onBottomSheetBehaviorReady(bottomBehavior)
        // Only a positive height from the arguments overrides the peek height.
        if (peekHeight > 0) {
            bottomBehavior.peekHeight = peekHeight
        }
    }

    override fun onContentReady(content: FrameLayout) {
        super.onContentReady(content)
        content.findViewById<View>(R.id.design_bottom_sheet)
        // Inflated without attaching so the layout params come from content, then added last so it
        // sits on top of the sheet's content.
        commentAddLayout = layoutInflater.inflate(
            R.layout.layout_comment_add_comment_single,
            content,
            false
        ) as ViewGroup
        content.addView(commentAddLayout)
        initCommentAddLayout()
    }

    private fun initCommentAddLayout() {
        commentAddBinding = LayoutCommentAddCommentSingleBinding.bind(commentAddLayout).apply {
            submitBtn.setOnClickListener {
                showInputCommentReplayDialog()
            }
            inputEt.setOnClickListener {
                showInputCommentReplayDialog()
            }
            inputEt.setHint(R.string.replay)
            // Posted so the bar has been measured first; measuredHeight would still be 0 if read
            // right away.
            containerLayout.post {
                applyCommentAddPadding(this)
            }
        }
    }

    // Keeps the last replies scrollable above the input bar laid over the list.
    private fun applyCommentAddPadding(childBind: LayoutCommentAddCommentSingleBinding) {
        val containerLayoutHeight = childBind.containerLayout.measuredHeight
        // Bottom padding equal to the bar's height keeps the last row reachable, and turning off
        // clipToPadding lets rows scroll through that padded area.
        rootBinding.replayRecyclerView.clipToPadding = false
        rootBinding.replayRecyclerView.setPadding(
            rootBinding.replayRecyclerView.paddingLeft,
            rootBinding.replayRecyclerView.paddingTop,
            rootBinding.replayRecyclerView.paddingRight,
            containerLayoutHeight
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The comment is stored under the class's simple name, and the peek height under
        // "dialogPeekHeight"; getInt yields 0 when that key is absent.
        commentResult =
            arguments?.getParcelable(VideoCommentResult::class.java.simpleName)
        peekHeight = arguments?.getInt("dialogPeekHeight") ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open input dialog so it does not outlive this sheet.
        inputDialog?.dismiss()
        inputDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = DialogVideoReplyListBinding.bind(view).also { binding ->
            binding.closeBtn.setOnClickListener {
               dismissAllowingStateLoss()
            }
            binding.root.background =
                DrawableHelper
                    .createCornerDrawable(-0x1, 10.0f)
        }
        // The header is filled only when a comment was passed in.
        commentResult?.let { comment ->
            ImageLoader.loadImage(rootBinding.avatarIv, ImageLoader.resolveUrl(comment.avatarUrl))
            rootBinding.timeTv.text = timeFormat.format(comment.createTime)
            rootBinding.nameTv.text = comment.name
            rootBinding.contentTv.text = comment.content
        }
        listSimpleAdapter = ListSimpleAdapter(
            requireContext(), mutableListOf<VideoReplayResult>(),
            R.layout.item_comment_replay_layout
        )
        // Binds each recycled row anew, so every field below is reset on each call.
        listSimpleAdapter.setItemBinder { holder, item, _ ->
            if (holder != null && item != null) {
                val viewBinding = ItemCommentReplayLayoutBinding.bind(holder.itemView)
                ImageLoader.loadImage(viewBinding.avatarIv, ImageLoader.resolveUrl(item.avatarUrl))
                viewBinding.nameTv.text = item.name
                // With no replyName the row shows just the content. Otherwise it reads as the
                // reply label, a space, the name in the highlight colour, a full-width colon and
                // then the content.
                if (item.replyName.isNullOrEmpty()) {
                    viewBinding.contentTv.text = item.content
                } else {
                    viewBinding.contentTv.text =
                        SpannableStringBuilder().append(getString(R.string.replay)).append(" ")
                            .append(
                                AppUtils.getColoredText(
                                    item.replyName ?: "", ResourceHelper.getColor(
                                        R.color.color_highlight_red
                                    )
                                )
                            ).append("：").append(item.content)
                }

                viewBinding.timeTv.text =
                    ResourceHelper.formatString(R.string.dot_replay, timeFormat.format(item.createTime))

                // Opens a nested dialog carrying this row's reply. Its dismiss callback reloads
                // the list and scrolls to the top on the UI thread.
                viewBinding.replyBtn.setOnClickListener {
                    ReplyOtherInReplyListDialog()
                        .apply {
                            arguments = AppConfig.withReplyResult(bundleOf(), item)
                            requestInputFocus()
                            setDismissCallback {
                                UiThreadHelper.runOnUiThread {
                                    reloadCommentListAndScrollToFirst()
                                    dismissAllowingStateLoss()
                                }
                            }
                        }.show(childFragmentManager, null)
                }
            }
        }
        // Rows are matched by id, and equality decides whether a matched row is rebound.
        listSimpleAdapter.setDiffCallback(object : DiffUtil.ItemCallback<VideoReplayResult>() {
            override fun areItemsTheSame(
                oldItem: VideoReplayResult,
                newItem: VideoReplayResult
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: VideoReplayResult,
                newItem: VideoReplayResult
            ): Boolean {
                return oldItem == newItem
            }
        })


        rootBinding.replayRecyclerView.adapter = listSimpleAdapter
        rootBinding.replayRecyclerView.layoutManager =
            LinearLayoutManager(view.context)

        // The first load of replies runs inside runWithFragment once the adapter and layout
        // manager are in place.
        runWithFragment(this){
            doGetCommentReplayList()
        }
    }


    /**
     * Creates a fresh dialog on each tap and replaces the stored reference. Its text callback
     * posts the reply.
     */
    private fun showInputCommentReplayDialog() {
        inputDialog = VideoInputCommentDialogNew() {
            addVideoCommentReply(it)
        }.apply {
            arguments = bundleOf("editHint" to ResourceHelper.getString(R.string.replay))
        }
        inputDialog?.show(childFragmentManager, null)
    }

    /**
     * Posts the reply under the current comment id. On success it closes the input dialog and
     * reloads the list scrolled to the top. On failure it shows a toast only while a context is
     * attached, and a null message gives an empty toast.
     */
    private fun addVideoCommentReply(content: String) {
        VideoModel.addCommentReply(
            requireContext(),
            commentId = commentResult?.id ?: 0,
            replyContent = content,
            success = {
                inputDialog?.dismiss()
                inputDialog = null
                reloadCommentListAndScrollToFirst()
            },
            error = { errorMsg ->
                context?.let { ctx ->
                    Toast.makeText(ctx, errorMsg?.toString().orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        )
    }
}
