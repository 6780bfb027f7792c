/*
 * Shows one video comment with its replies in a bottom sheet and lets the user post a reply to
 * that comment or to one of its replies. The comment arrives through the fragment arguments in
 * onCreate. onViewCreated fills the header from it, builds a diffing reply adapter, wires the
 * input bar and loads the reply list. Every successful post reloads the list through
 * doGetCommentReplayListAction and scrolls to the top, and onHeightChanged moves the input bar
 * above the soft keyboard. The binding and adapter are lateinit, so their first use must follow
 * onViewCreated.
 */
package com.tellador.customer.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogVideoReplyListBinding
import com.tellador.customer.databinding.ItemCommentReplayLayoutBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.runOnFragment
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class VideoCommentReplayDialog : BaseBottomSheetDialogFragment(R.layout.dialog_video_reply_list) {

    /**
     * Set in onViewCreated. onStart reads it directly, and the fragment lifecycle runs
     * onViewCreated first. onHeightChanged can be called at other times, so it checks
     * isInitialized before using it.
     */
    private lateinit var rootBinding: DialogVideoReplyListBinding

    /**
     * Stays null when the argument is missing. The header then keeps its layout defaults, and both
     * network calls send id 0.
     */
    private var comment: VideoCommentResult? = null


    /**
     * Formats each createTime for the header and reply rows as "yyyy-MM-dd HH:mm" in the device
     * locale.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle key is the simple name of VideoCommentResult.
        comment = arguments?.getParcelable<VideoCommentResult>(
            VideoCommentResult::class.java.simpleName
        )
    }

    override fun onStart() {
        // Assigned before super.onStart() so the base class already holds the recycler when its
        // own onStart runs.
        recyclerView = rootBinding.replayRecyclerView
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = DialogVideoReplyListBinding.bind(view).apply {
            exitDialog.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Posted so resetSheetHelper runs after the root has been laid out.
            root.post {
                resetSheetHelper()
            }
            val background =
                DrawableHelper.createRoundRect(Color.WHITE, 10f)
            root.background = background
            comment?.also {
                QuickHolderHelper.bindValue(headImgIv, QuickHolderHelper.fullImageUrl(it.avatarUrl))
                timeTv.text = timeFormat.format(it.createTime)
                userNameTv.text = it.name
                contentTv.text = it.content
            }
            // measuredHeight is only valid after layout. The recycler gets bottom padding equal to
            // the input bar's height, and clipToPadding=false lets the last reply scroll clear of
            // the bar while rows still draw behind it.
            bottomScrollView.post {
                val bottomHeight = bottomScrollView.measuredHeight
                replayRecyclerView.setPadding(
                    replayRecyclerView.paddingLeft,
                    replayRecyclerView.paddingTop,
                    replayRecyclerView.paddingRight,
                    bottomHeight
                )
                replayRecyclerView.clipToPadding = false
            }
        }
        listSimpleAdapter = ListSimpleAdapter(
            requireContext(),
            ArrayList<VideoReplayResult>(),
            R.layout.item_comment_replay_layout
        ).apply {
            // Runs on every bind of a reply row and does nothing when the holder or the item is
            // null.
            this.setBindCallback { item, bean, _ ->
                if (item != null && bean != null) {
                    val binder = ItemCommentReplayLayoutBinding.bind(item.itemView)
                    binder.apply {
                        QuickHolderHelper.bindValue(headImgIv, QuickHolderHelper.fullImageUrl(bean.avatarUrl))
                        userNameTv.text = bean.name
                        if (bean.replyName.isNullOrEmpty()) {
                            contentTv.text = bean.content
                        } else {
                            // A reply to another reply reads as the R.string.replay prefix, a
                            // space, the target name in bold highlight red, a full-width colon,
                            // then the content.
                            contentTv.text = SpannableStringBuilder().apply {
                                append(getString(R.string.replay))
                                append(" ")
                                append(
                                    AppUtils.buildColoredBoldText(
                                        bean.replyName ?: "",
                                        DensityUtil.getColor(R.color.color_highlight_red)
                                    )
                                )
                                append("：")
                                append(bean.content)
                            }
                        }
                        timeTv.text = DensityUtil.getFormattedString(
                            R.string.dot_replay,
                            timeFormat.format(bean.createTime)
                        )
                        // The listener is replaced on each bind, so a recycled row always targets
                        // the bean it currently shows.
                        clickReplyBtn.setOnClickListener {
                            val replayDialog = ReplyOtherInReplyListDialog()
                            replayDialog.arguments =
                                ParcelBundleHelper.putParcelableByClass(
                                    bundleOf(), bean
                                )
                            replayDialog.requestFocus()
                            // After the nested dialog reports a sent reply, this dialog reloads
                            // the list, scrolls to the top and closes the nested one, all inside
                            // SafeUtils.runSafely.
                            replayDialog.onReplySent = {
                                SafeUtils.runSafely {
                                    getCommentListAndScrollToFirst()
                                    replayDialog.dismissAllowingStateLoss()
                                }
                            }
                            replayDialog.show(childFragmentManager, null)
                        }
                    }
                }
            }
            // Rows count as the same item when their ids match. Equality of the whole object then
            // decides whether a matching row is rebound.
            this.initDiffer(object : DiffUtil.ItemCallback<VideoReplayResult>() {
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
        }
        rootBinding.replayRecyclerView.adapter = listSimpleAdapter
        rootBinding.replayRecyclerView.layoutManager = LinearLayoutManager(view.context)
        // Sends on either the Enter key or the IME send action. The listener returns false for
        // every other action, so the editor handles those itself.
        rootBinding.inputEt.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (((event?.keyCode ?: -1) == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEND) {
                // Only the key-down of a key event sends; the matching key-up is consumed.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                    return@OnEditorActionListener true
                }
                val text = v.text.toString()
                // The field is cleared before the request starts, so the text is gone even if
                // posting fails, in which case only a toast appears.
                v.text = ""
                addVideoCommentReplyAction(text)
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
        rootBinding.clickSubmitBtn.setOnClickListener {
            val text = rootBinding.inputEt.text.toString()
            rootBinding.inputEt.setText("")
            addVideoCommentReplyAction(text)
        }
        runOnFragment(this@VideoCommentReplayDialog) {
            doGetCommentReplayListAction()
        }
    }

    /**
     * A positive height means the keyboard is open, and zero or less puts the bar back. For
     * example, with height 800, a visible nav bar and a status bar height of 60, no cutout, and
     * insets present, translationY becomes -860.
     */
    override fun onHeightChanged(height: Int, orientation: Int) {
        if (this@VideoCommentReplayDialog::rootBinding.isInitialized)
            rootBinding.run {
                if (height > 0) {
                    // lift the input bar above the keyboard, the navigation bar and the cutout
                    val screenIsCompat = dialog?.window?.let { BarUtils.isNavBarVisible(it) } ?: false
                    var navHeight = if (screenIsCompat) {
                        BarUtils.getStatusBarHeight()
                    } else {
                        0
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Adds the height of the top cutout rectangle only when the cutout reports
                        // at least one bounding rect.
                        view?.rootWindowInsets?.displayCutout?.run {
                            if (!boundingRects.isNullOrEmpty()) {
                                navHeight += boundingRectTop.height()
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When the root window reports no insets, the extra height from BarUtils.getNavBarHeight() is
                        // added as well.
                        if (!(view?.rootWindowInsets?.hasInsets() ?: false)) {
                            navHeight += BarUtils.getNavBarHeight()
                        }
                    }
                    bottomScrollView.translationY = (-height - navHeight).toFloat()
                } else {
                    bottomScrollView.translationY = 0f
                }
            }
    }

    /**
     * Posts text as a reply to the dialog's comment. On success it hides the keyboard and reloads
     * the list scrolled to the top. On failure it shows the returned message as a toast.
     */
    private fun addVideoCommentReplyAction(text: String) {
        val id = comment?.id ?: 0
        VideoModel.addVideoCommentReply(
            requireContext(),
            id,
            text,
            {
                KeyboardUtils.hideSoftInput(rootBinding.inputEt)
                getCommentListAndScrollToFirst()
            }
        ) {
            ToastUtil.show(it)
        }
    }

    /**
     * The scroll runs in the submitList commit callback, after the diff has been applied, so
     * itemCount reflects the new list. Nothing scrolls when the list comes back empty.
     */
    private fun getCommentListAndScrollToFirst() {
        doGetCommentReplayListAction {
            val lm = rootBinding.replayRecyclerView.layoutManager as LinearLayoutManager
            if (listSimpleAdapter.itemCount > 0) {
                // 滚到顶部：position=0，偏移0
                lm.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * Fetches the replies for the comment's id. The optional blocking callback runs once the
     * adapter has committed the new list.
     */
    private fun doGetCommentReplayListAction(blocking: (() -> Unit)? = null) {
        val id = comment?.id ?: 0
        VideoModel.getVideoCommentReplayList(
            requireContext(),
            id,
            {
                listSimpleAdapter.getListDiffer()?.submitList(it) {
                    blocking?.invoke()
                }
                // The count label shows the size of the list just fetched and is hidden when that
                // size is 0.
                val count = it.size
                rootBinding.replayCountTv.text = count.toString()
                rootBinding.replayCountTv.visibility =
                    if (count > 0) View.VISIBLE else View.GONE
            }
        ) {

        }
    }


    /**
     * Assigned in onViewCreated. doGetCommentReplayListAction and getCommentListAndScrollToFirst
     * read it, so neither may run before then.
     */
    private lateinit var listSimpleAdapter: ListSimpleAdapter<VideoReplayResult>
}
