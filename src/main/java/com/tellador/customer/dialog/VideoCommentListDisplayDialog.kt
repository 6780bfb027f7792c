/*
 * Shows a bottom sheet of comments on a lesson or video, where the user can post a comment, like
 * one, or open its replies. The lesson model given to create arrives in the arguments, and
 * onCreate reads it into the ids and source. getCommentTargetId turns those into the id that every
 * load and post uses. onViewCreated binds the views, wires the adapter and then the
 * AsyncListDiffer, and starts the first load. A post first adds a placeholder row through the
 * differ, then reloads the list on success or removes the placeholder on failure, and each
 * successful load posts the total comment count as an event.
 */
package com.tellador.customer.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.R
import com.tellador.customer.databinding.DialogVideoCommentListReplacerBinding
import com.tellador.customer.databinding.ItemBottomVideoCommentReplacerBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.index.RoundedBackgroundHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil

class VideoCommentListDisplayDialog :
    BaseBottomSheetDialogFragment(R.layout.dialog_video_comment_list_replacer) {

    companion object Factory {
        /**
         * The model goes into the arguments only when it is non-null; with null the bundle stays
         * empty, and lessonId, videoId and source keep their defaults.
         */
        fun create(lessonContentModel: LessonContentModel?): VideoCommentListDisplayDialog {
            return VideoCommentListDisplayDialog().apply {
                arguments = bundleOf().apply {
                    lessonContentModel?.let {
                        ParcelBundleHelper.putParcelableByClass(
                            this,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Set in onViewCreated; code that may run earlier has to check isInitialized, as
     * onHeightChanged does.
     */
    private lateinit var rootBinding: DialogVideoCommentListReplacerBinding
    /**
     * Holds the rows the adapter shows; addVideoCommentAction copies its currentList to add or
     * remove the placeholder, so bindDiffer must create it before any post.
     */
    private lateinit var mDiffer: AsyncListDiffer<VideoCommentResult>

    //课程id
    private var lessonId = 0

    //视频的id
    private var videoId = 0

    //课程的数据
    private var lessonContent: LessonContentModel? = null

    //课程显示信息来自于哪里
    private var source: Int = 2

    /**
     * Never changed in this class, so every load asks for page 1 with up to pageSize (20)
     * comments.
     */
    private var page = 1
    private val pageSize = 20
    private val adapterHelper = RecyclerViewAdapterHelper<VideoCommentResult>()

    /**
     * Diff rules for mDiffer: rows match by id and count as unchanged while their content is
     * equal.
     */
    private val lessonLifeCallback = VideoCommentDiffCallback()

    override fun onBottomSheetBehaviorReady(bottomBehavior: BottomSheetBehavior<View>) {
        super.onBottomSheetBehaviorReady(bottomBehavior)
    }

    override fun onHeightChanged(inset: Int, totalNavHeight: Int) {
        // Returns while the view is not yet bound, since reading the lateinit rootBinding then
        // would throw.
        if (!this::rootBinding.isInitialized) {
            return
        }
        if (inset > 0) {
            // When the nav bar is reported visible, the status bar height is added to the lift.
            val isFullScreen = dialog?.window?.let { BarUtils.isNavBarVisible(it) } == true
            val topLimit = if (isFullScreen) BarUtils.getStatusBarHeight() else 0
            val cutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view?.rootWindowInsets?.displayCutout
            } else {
                null
            }
            // Only on Q and above, and only the height of the cutout's top rect counts; no cutout
            // or an empty rect list gives 0.
            val topInset = cutout?.let {
                if (it.boundingRects.isNullOrEmpty()) 0 else it.boundingRectTop.height()
            } ?: 0
            // On M and above, the nav bar height is added when the root window insets report none;
            // below M this term is 0.
            val viewTopMax = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view?.rootWindowInsets?.hasInsets() != true) BarUtils.getNavBarHeight() else 0
            } else {
                0
            }
            val contentViewTopLimit = topInset + topLimit + viewTopMax
            // Example: inset 800, status bar 60 added, top cutout 80, insets present so no nav bar
            // term; the limit is 140 and translationY is -940, which moves the panel up by 940 px.
            rootBinding.bottomScrollView.translationY = (-inset - contentViewTopLimit).toFloat()
        } else {
            // An inset of 0 or less clears the lift, and the panel goes back to the bottom of the
            // sheet.
            rootBinding.bottomScrollView.translationY = 0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The key is LessonContentModel's simple name, and it must match the key create stores
            // under; otherwise model is null and the defaults stay.
            val model =
                arguments?.getParcelable<LessonContentModel>(LessonContentModel::class.java.simpleName)
            model?.let {
                lessonContent = it
                lessonId = it.id
                videoId = it.vid
                source = it.source
            }
        }
    }

    override fun onStart() {
        // Reads rootBinding, which is already set here because a fragment's onViewCreated runs
        // before its onStart.
        recyclerView = rootBinding.commentContentRv
        super.onStart()
        val window = dialog?.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = window.decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The window draws edge to edge, so the sheet lays out behind the system bars; the
                // bottom inset from onHeightChanged is what keeps the input panel above the
                // keyboard.
                window.setDecorFitsSystemWindows(false)
            } else {
                // P and Q get the older layout flags, which give the same layout behind the bars;
                // below P the window is left as it is.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogVideoCommentListReplacerBinding.bind(view).apply {
            rootBinding = this
            // If inputEt holds the keyboard, Back closes the keyboard and consumes the press, so
            // the sheet stays open; otherwise it returns false and Back works as usual.
            view.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    val imm =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            v.context.getSystemService(
                                InputMethodManager::class.java
                            )
                        } else {
                            v.context.getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            ) as? InputMethodManager
                        }
                    if (imm != null && imm.isActive(rootBinding.inputEt)) {
                        rootBinding.inputEt.let {
                            imm.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                        return@setOnKeyListener true
                    }
                }
                false
            }
            // Deferred until after the first layout pass, so resetSheetHelper finds the window attached.
            root.post {
                resetSheetHelper()
            }
            completeBtn.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Shows 0 likes when no lesson model was given.
            praiseTotalCountTv.text =
                "${lessonContent?.praiseCount() ?: 0} 人点赞"
            // 列表底部留出输入栏的高度，避免被遮挡
            rootBinding.bottomScrollView.post {
                // Read inside post so the panel has been measured first. With clipToPadding off,
                // rows still draw under the panel, but the last ones can scroll clear of it.
                val bottomContentHeight = rootBinding.bottomScrollView.measuredHeight
                rootBinding.commentContentRv.setPadding(
                    commentContentRv.paddingLeft,
                    commentContentRv.paddingTop,
                    commentContentRv.paddingRight,
                    bottomContentHeight
                )
                rootBinding.commentContentRv.clipToPadding = false
            }
            adapterHelper.setDividerEnabled(false)
            adapterHelper.bind(view.context, R.layout.item_bottom_video_comment_replacer, rootBinding.commentContentRv)
            // Gives each row's like count label a rounded background and hides it; setBindListener
            // sets its visibility again from praiseCount.
            adapterHelper.setPositionBindListener { holder, position ->
                val mBinding = ItemBottomVideoCommentReplacerBinding.bind(holder.itemView)
                val textColor = Color.parseColor("#21A9A9A9")
                RoundedBackgroundHelper.applyRoundedBackground(
                    mBinding.showPraiseCountTv,
                    AppContextHolder.dpToPx(12f).toFloat(),
                    intArrayOf(Color.WHITE),
                    textColor
                )
                mBinding.showPraiseCountTv.visibility = View.GONE
                Unit
            }
            // Fills a comment row from its item and wires the row's like and reply controls to
            // that item.
            adapterHelper.setBindListener { holder, item ->
                val mBinding = ItemBottomVideoCommentReplacerBinding.bind(holder.itemView)
                QuickHolderHelper.bindValue(mBinding.nameTv, item.name)
                QuickHolderHelper.bindValue(
                    mBinding.imgIv,
                    QuickHolderHelper.imageUrl(HuaweiImageUrl.buildThumbUrlByWidth(item.avatarUrl, DensityUtil.px(40f)))
                )
                QuickHolderHelper.bindValue(mBinding.contentTv, item.content)
                mBinding.rightPanel.background =
                    DrawableHelper.drawableRoundedRect(Color.parseColor("#FFF4F4FA"), 8f)
                QuickHolderHelper.bindValue(mBinding.timeTv, VideoCreateTimeConvert.formatTimeAgo(item.createTime))
                mBinding.showPraiseCountTv.text = "${item.praiseCount}"
                mBinding.showPraiseCountTv.visibility =
                    if (item.praiseCount > 0) View.VISIBLE else View.GONE
                // On success the view and item.praiseCount are updated in place, without reloading
                // the list; failure is ignored.
                mBinding.praiseBtn.setOnClickListener {
                    VideoModel.addCommentPraise(
                        holder.itemView.context,
                        item.id,
                        {
                            mBinding.showPraiseCountTv.text = "$it"
                            mBinding.showPraiseCountTv.visibility =
                                if (it > 0) View.VISIBLE else View.GONE
                            item.praiseCount = it
                        },
                        {

                        })
                }
                item.apply {
                    // The reply button and the reply preview both open the same reply dialog, with
                    // this comment as its argument, in the child fragment manager.
                    mBinding.replayBtn.setOnClickListener {
                        VideoCommentReplayDialog().apply {
                            arguments =
                                ParcelBundleHelper.putParcelableByClass(
                                    bundleOf(),
                                    item
                                )
                        }.show(childFragmentManager, null)
                    }
                    // The preview is hidden when replyList is null or empty; the reply head, name
                    // and text below are then left as they are and stay hidden with the layout.
                    mBinding.otherReplyLayout.visibility =
                        if (replyList?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    mBinding.otherReplyLayout.setOnClickListener {
                        VideoCommentReplayDialog().apply {
                            arguments =
                                ParcelBundleHelper.putParcelableByClass(
                                    bundleOf(),
                                    item
                                )
                        }.show(childFragmentManager, null)
                    }
                    val replyCount = replyList?.size ?: 0
                    if (replyCount > 0) {
                        replyList?.firstOrNull()?.let {
                            QuickHolderHelper.bindValue(
                                mBinding.replayHeadImgIv,
                                QuickHolderHelper.imageUrl(it.avatarUrl)
                            )
                            mBinding.replayUserNameTv.text = it.name
                            // Example: with three replies, the row shows the first reply's avatar
                            // and name and a count of 3 in the has_count_reply text.
                            mBinding.replyText.text = getString(R.string.has_count_reply, replyCount)
                        }
                    }
                }
            }
            // Must run before the first load and any post, because addVideoCommentAction reads the
            // lateinit mDiffer.
            bindDiffer(getAdapter())
            inputEt.setOnEditorActionListener { v, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (event?.action == KeyEvent.ACTION_UP) {
                        return@setOnEditorActionListener true
                    }
                    val str = v.text.toString()
                    // The field is cleared before the call, but the captured text is still the one
                    // posted.
                    v.text = ""
                    addVideoCommentAction(str)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            clickSubmitBtn.setOnClickListener {
                val searchStr = rootBinding.inputEt.text.toString()
                rootBinding.inputEt.setText("")
                addVideoCommentAction(searchStr)
            }
            doGetCommentListAction()
        }
    }

    private fun addVideoCommentAction(searchStr: String) {
        // Returns quietly when the fragment is detached, since requireContext and requireActivity
        // below would throw.
        context ?: return
        // A logged-out user gets a toast and the login screen, and nothing is added or sent.
        if (!QuickAccessRegistry.isLoggedIn()) {
            ToastUtils.showShort(R.string.please_login)
            LoginActivity.start(requireContext())
            return
        }
        // 先在列表顶部插入一条发布中的占位评论
        val oldList = mDiffer.currentList.toMutableList()
        // The placeholder has id -1, the value the failure path filters on. Its text is the typed
        // text plus a sending notice, and it carries the stored name, user id and avatar.
        oldList.add(0, VideoCommentResult().apply {
            content = "$searchStr \t评论发布中.."
            id = -1
            name = PersistKeys.nickname ?: ""
            outId = PersistKeys.userId
            commentId = -1
            userId = outId
            avatarUrl = PersistKeys.avatarUrl ?: ""
        })
        this.mDiffer.submitList(oldList)
        // Posts to getCommentTargetId, the same id the loads use.
        VideoModel.addVideoComment(
            this.requireActivity(), getCommentTargetId(),
            searchStr,
            {
                KeyboardUtils.hideSoftInput(rootBinding.inputEt)
                // After a success the keyboard is hidden and, 50 ms later, the first page is
                // reloaded; then the list scrolls to the top if it has rows. This path does not
                // remove the placeholder itself.
                RxUtils.scheduleDelayed(50L) {
                    doGetCommentListAction {
                        val layoutManager = rootBinding.commentContentRv.layoutManager as LinearLayoutManager
                        if (adapterHelper.getItemCount() > 0) {
                            layoutManager.scrollToPositionWithOffset(0, 0)
                        }
                    }
                }
            },
            {
                // Drops every row with id -1, which removes the placeholder, and then shows the
                // error message.
                mDiffer.submitList(mDiffer.currentList.filter { c -> c.id != -1 })
                ToastUtils.showShort(it)
            })
    }

    /**
     * Loads one page of comments for getCommentTargetId. blocking runs only after a list is
     * submitted, which happens for a non-empty result or for an empty one while page is 0; in any
     * other case, and on error, it never runs.
     */
    @SuppressLint("SetTextI18n")
    private fun doGetCommentListAction(blocking: (() -> Unit)? = null) {
        VideoModel.getVideoCommentListByVid(
            requireContext(),
            getCommentTargetId(),
            page,
            pageSize,
            {
                val listedData = it.list
                if (!listedData.isNullOrEmpty()) {
                    adapterHelper.submitList(listedData) {
                        blocking?.invoke()
                    }
                } else if (page == 0) {
                    adapterHelper.submitList(listOf()) {
                        blocking?.invoke()
                    }
                }
                // The posted count is the overall total, not the size of this page.
                val commentCount = it.total
                // Posted on every successful load, even when no rows were submitted, and it
                // carries lessonId, videoId and source.
                VideoCommentCountChangeEvent().apply {
                    this.commentCount = commentCount
                    setId(lessonId, this@VideoCommentListDisplayDialog.videoId)
                    videoSource = source
                }.also {
                    EventBusUtils.post(it)
                }
            },
            {
                // On error only a toast appears; the list and the count stay as they were.
                ToastUtil.show(it)
            })
    }

    // source 为 3 时使用课程id，否则使用视频id；无效时取两者中的较大值
    private fun getCommentTargetId(): Int {
        var targetId = if (source == 3) {
            lessonId
        } else {
            videoId
        }
        // Example: source 2, videoId 0 and lessonId 15 give 15; when both ids are 0 the result is
        // 0.
        if (targetId <= 0) {
            targetId = lessonId.coerceAtLeast(videoId)
        }
        return targetId
    }

    private fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // An unchecked cast of the helper's list adapter to the type that
        // AdapterListUpdateCallback takes.
        return adapterHelper.getListAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    private fun <H : RecyclerView.Adapter<in RecyclerView.ViewHolder>> bindDiffer(adapter: H) {
        // The differ compares lists off the main thread using lessonLifeCallback, then reports
        // inserts, removes, moves and changes to the adapter.
        mDiffer = AsyncListDiffer(
            AdapterListUpdateCallback(adapter),
            AsyncDifferConfig.Builder(lessonLifeCallback).build()
        )
        mDiffer.addListListener { _, _ ->

        }
        // adapterHelper gets the same differ instance that addVideoCommentAction submits to.
        adapterHelper.setListDiffer(mDiffer)
    }
}
