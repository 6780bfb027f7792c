/*
 * Shows a teacher's comments in a bottom sheet built from the TeacherDetailInfoResult passed in
 * through newInstance. onCreate reads that result back from the arguments and takes the teacher id
 * from it. onViewCreated binds the layout, sets up the row binding on commentAdapterHelper,
 * attaches an AsyncListDiffer and then loads the list. onHeightChanged lifts the bottom input area
 * over the keyboard. Rows can add a praise or open VideoCommentReplayDialog for a comment.
 */
package com.tellador.customer.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogVideoCommentListReplacerBinding
import com.tellador.customer.databinding.ItemBottomVideoCommentReplacerBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.index.RoundedBackgroundHelper.applyRoundedBackground
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper.bindValue
import com.ixsatix.bclient.stores.common.QuickHolderHelper.imageUrl
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil

/**老师详情页点击“全部评论”打开该回复列表弹窗*/
class TeacherAllCommentListDisplayDialog :
    BaseBottomSheetDialogFragment(R.layout.dialog_video_comment_list_replacer) {
    companion object {
        /**
         * The result is stored under a key chosen by ParcelBundleHelper, and onCreate reads it
         * back with the same helper.
         */
        fun newInstance(result: TeacherDetailInfoResult) : TeacherAllCommentListDisplayDialog{
            val dialog = TeacherAllCommentListDisplayDialog()
            val bundle = bundleOf()
            ParcelBundleHelper.putParcelableByClass(bundle, result)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var rootBinding: DialogVideoCommentListReplacerBinding
    /**
     * Stays 0 when no result can be read from the arguments, and then doGetCommentListAction makes
     * no request.
     */
    private var teacherId:Int = 0
    private var teacherInfo:TeacherDetailInfoResult? = null

    private val commentAdapterHelper = RecyclerViewAdapterHelper<VideoCommentResult>()

    /**
     * Rows are matched by id and counted as changed only when content differs. A new list where
     * only praiseCount changed leaves those rows unchanged.
     */
    private val lessonLifeCallback = object : DiffUtil.ItemCallback<VideoCommentResult>() {
        override fun areItemsTheSame(
            oldItem: VideoCommentResult,
            newItem: VideoCommentResult
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: VideoCommentResult,
            newItem: VideoCommentResult
        ): Boolean = oldItem.content == newItem.content
    }

    private lateinit var mDiffer: AsyncListDiffer<VideoCommentResult>

    @SuppressLint("SetTextI18n")
    private fun doGetCommentListAction() {
        val context = requireContext()
        if(teacherId > 0)
            VideoModel.getTeacherCommentList(context, teacherId,{ data ->
                commentAdapterHelper.submitList(data)
            },{
                ToastUtil.show(it)
            })
    }

    override fun onHeightChanged(height: Int, orientation: Int) {
        // This can be called before onViewCreated has bound the layout, so it returns early to
        // avoid touching an uninitialized lateinit.
        if (!::rootBinding.isInitialized) return
        if (height > 0) {
            // Adds BarUtils.getStatusBarHeight() to the keyboard height only when BarUtils.isNavBarVisible() is true for the dialog window, and
            // adds 0 otherwise.
            val i =
                if (dialog?.window != null && BarUtils.isNavBarVisible(dialog?.window!!)) BarUtils.getStatusBarHeight() else 0
            // Moves the bar up by the keyboard height plus the extra inset. For example, a height
            // of 800 with i = 60 gives a translationY of -860.
            rootBinding.bottomScrollView.translationY = (-height - i).toFloat()
        } else {
            // A height of 0 or less means the keyboard has closed, so the bar goes back to its
            // normal position.
            rootBinding.bottomScrollView.translationY = 0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teacherInfo = ParcelBundleHelper.getParcelableByClass<TeacherDetailInfoResult>(arguments)
        // If the arguments hold no result, teacherId keeps its current value.
        teacherId = teacherInfo?.id ?: teacherId
    }

    override fun onStart() {
        // rootBinding is already bound here because onViewCreated runs before onStart. The field
        // is set before super.onStart() runs.
        recyclerView = rootBinding.commentContentRv
        super.onStart()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = DialogVideoCommentListReplacerBinding.bind(view)
        // Back is consumed only while the keyboard is active for inputEt, so the first press
        // closes the keyboard. In every other case it returns false and back is handled normally.
        view.setOnKeyListener { v, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // On API 23 and above the typed getSystemService overload is used. Older versions
                // look the service up by name and cast it safely.
                val imm: InputMethodManager? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    v.context.getSystemService(InputMethodManager::class.java)
                } else {
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                }
                if (imm != null && imm.isActive(rootBinding.inputEt)) {
                    val ed = rootBinding.inputEt
                    imm.hideSoftInputFromWindow(ed.windowToken, 0)
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }

        // Posting delays resetSheetHelper until after the view has been laid out.
        rootBinding.root.post {
            resetSheetHelper()
        }
        rootBinding.completeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The bar's measured height is only known after layout. Adding it as bottom padding lets
        // the last comment scroll clear of the bar. Turning off clipToPadding lets rows draw
        // behind the bar while scrolling.
        rootBinding.bottomScrollView.post {
            val bottomHeight = rootBinding.bottomScrollView.measuredHeight
            rootBinding.commentContentRv.setPadding(
                rootBinding.commentContentRv.paddingLeft,
                rootBinding.commentContentRv.paddingTop,
                rootBinding.commentContentRv.paddingRight,
                bottomHeight,
            )
            rootBinding.commentContentRv.clipToPadding = false
        }
        rootBinding.praiseTotalCountTv.text = "0 人点赞"

        commentAdapterHelper.bind(
            view.context,
            R.layout.item_bottom_video_comment_replacer,
            rootBinding.commentContentRv
        )
        // Sets up the rounded background on the praise count view and hides that view. The data
        // bind listener below shows it again when praiseCount is above 0.
        commentAdapterHelper.setPositionBindListener { holder, position ->
            val binding =
                ItemBottomVideoCommentReplacerBinding.bind(holder.itemView)
            applyRoundedBackground(
                binding.showPraiseCountTv,
                AppContextHolder.dpToPx(12f).toFloat(),
                intArrayOf(Color.WHITE),
                Color.parseColor("#21A9A9A9"),
            )
            binding.showPraiseCountTv.visibility = View.GONE
        }
        commentAdapterHelper.setBindListener{ holder, t ->
            val binding =
                ItemBottomVideoCommentReplacerBinding.bind(holder.itemView)
            bindValue(binding.nameTv, t.name)
            bindValue(
                binding.imgIv,
                imageUrl(HuaweiImageUrl.buildThumbUrlByWidth(
                    t.avatarUrl,
                    DensityUtil.dp2px(40f)
                ))
            )
            bindValue(binding.contentTv, t.content)
            binding.rightPanel.background = DrawableHelper.createRoundedRect(
                Color.parseColor("#FFF4F4FA"),
                8.0f
            )
            bindValue(
                binding.timeTv,
                VideoCreateTimeConvert.formatTimeAgo(t.createTime)
            )
            binding.showPraiseCountTv.text = t.praiseCount.toString()
            binding.showPraiseCountTv.visibility = if (t.praiseCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // On success the returned count updates the view and is also written into
            // t.praiseCount, so a later rebind of this row shows the new value. Failures are
            // ignored.
            binding.praiseBtn.setOnClickListener{
                VideoModel.addCommentPraise(
                    holder.itemView.context, t.id,
                    {
                        binding.showPraiseCountTv.text = it.toString()
                        binding.showPraiseCountTv.visibility = if(it > 0) View.VISIBLE else View.GONE
                        t.praiseCount = it
                    },{}
                )
            }
            // Both this button and otherReplyLayout open the reply dialog with the same comment.
            // It is shown through childFragmentManager, so it belongs to this dialog.
            binding.replayBtn.setOnClickListener{
                val dialog = VideoCommentReplayDialog().apply {
                    arguments = ParcelBundleHelper.putParcelableByClass(bundleOf(),t)
                }
                dialog.show(childFragmentManager,null)
            }
            binding.otherReplyLayout.apply {
                // The reply preview is visible only when replyList holds at least one item.
                visibility = if(t.replyList.isNullOrEmpty())View.GONE else View.VISIBLE
                setOnClickListener {
                    val dialog = VideoCommentReplayDialog().apply {
                        arguments = ParcelBundleHelper.putParcelableByClass(bundleOf(),t)
                    }
                    dialog.show(childFragmentManager,null)
                }
            }
            val replySize = t.replyList?.size ?: 0
            // The preview uses the first reply's avatar and name and the total reply count. For
            // example, three replies format has_count_reply with 3.
            if(replySize > 0 ){
                t.replyList?.first()?.let {
                    bindValue(binding.replayHeadImgIv, imageUrl(it.avatarUrl))
                    binding.replayUserNameTv.text = it.name
                    binding.replyText.text = getString(R.string.has_count_reply, replySize)
                }
            }
        }
        // The helper's list adapter is cast to a plain RecyclerView adapter so that
        // AdapterListUpdateCallback can send change events to it.
        val adapter = commentAdapterHelper.getListAdapter() as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
        bindDiffer(adapter)
        doGetCommentListAction()
    }

    // 通过 AsyncListDiffer 计算列表差异并刷新适配器
    private fun bindDiffer(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<in androidx.recyclerview.widget.RecyclerView.ViewHolder>) {
        // AdapterListUpdateCallback turns each diff result into insert, remove, move and change
        // calls on the adapter. lessonLifeCallback decides which items match.
        mDiffer =
            AsyncListDiffer(AdapterListUpdateCallback(adapter), AsyncDifferConfig.Builder(lessonLifeCallback).build())
        mDiffer.addListListener(NoopListListener)
        commentAdapterHelper.setListDiffer(mDiffer)
    }

    /**
     * A list listener whose callback has an empty body, so list changes trigger no extra work.
     */
    private object NoopListListener : AsyncListDiffer.ListListener<VideoCommentResult> {
        override fun onCurrentListChanged(
            previousList: MutableList<VideoCommentResult>,
            currentList: MutableList<VideoCommentResult>
        ) {
        }
    }
}
