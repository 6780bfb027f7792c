/*
 * Shows the signed-in user's peer profile header above a list of their industry videos, which play
 * inline and can be edited, refreshed or deleted. onCreate sets up a collapsing header whose
 * toolbar fades in with scrolling. It then configures a LessonListPlayAdapterHelper with two row
 * types, published and pending local upload, and an action popup anchored to each published row.
 * It adds an empty layout and finally calls loadHttpData, which fills the header and the list from
 * one request. Results from the profile-edit screen update the header in place. An OK result from
 * the video-edit screen reloads everything. Pending rows are driven by a PendingUploadNotifier
 * registered on the event bus, which triggers a full reload when an upload completes.
 */
package com.tellador.customer.teachVideo.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivtySameInsdutryManagerBinding
import com.tellador.customer.databinding.LayoutPopwindowIndustryManagerBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListManagerBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListManagerPendingBinding
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.function.EditIndustryUserInfoActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoEditActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoUploadActivity
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.util.ArrayList

/**
 *
 * 同行需求管理
 *
 */
class SameIndustryManagerActivity :
    BaseLifeCycleActivity(R.layout.activty_same_insdutry_manager) {

    /**
     * Bound lazily on first access, which in onCreate happens after super.onCreate; every view in
     * this screen is reached through this binding.
     */
    private val rootBinding by lazy {
        ActivtySameInsdutryManagerBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Last profile applied by updateUserInfo; it is passed to the profile-edit screen, and while
     * it is null the edit button stays disabled.
     */
    private var userDetail: UserCenterInfoResult.UserInfoDetail? = null

    /**
     * The empty view counts as empty only when the helper is not loading and has no items. While
     * it is visible, nested scrolling of the list is turned off so the collapsing header does not
     * react to an empty list.
     */
    private fun initEmptyLayout() {
        noVideoListEmptyBuilder.setContext(this)
            .setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText("当前分类，暂无视频上传")
            .setIsEmptyFunc { !lessonListPlayAdapterHelper.isLoading() && lessonListPlayAdapterHelper.getItemCount() <= 0 }
            .setEmptyVisibleChange {
                rootBinding.noVideoListLayout.isVisible = it
                rootBinding.lessonListRv.isNestedScrollingEnabled = !it
            }
            .setAdapter(lessonListPlayAdapterHelper.getAdapter()).inflateEmptyView(rootBinding.noVideoListLayout)
            .attachToParent(rootBinding.noVideoListLayout)
        // Caches the list's last top coordinate so the height below is recomputed only when that
        // top actually moves; reassigning layoutParams on every layout pass would keep requesting
        // new layouts.
        var lastElement = -1
        // 空布局高度填满列表顶部以下的区域
        rootBinding.lessonListRv.addOnLayoutChangeListener { _, _, element, _, _, _, _, _, _ ->
            if (lastElement == element) {
                return@addOnLayoutChangeListener
            }
            // The third listener argument is the list's new top. Example: coordinator top 0,
            // bottom 2000, list top 600 gives an empty-view height of 1400, filling the area below
            // the header.
            val bottom = rootBinding.coordLayout.bottom
            val height = bottom - rootBinding.coordLayout.top - element
            lastElement = element
            val layoutParams = rootBinding.noVideoListLayout.layoutParams
            layoutParams.height = height
            rootBinding.noVideoListLayout.layoutParams = layoutParams
        }
    }

    private lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder

    private var initialLesson: LessonContentModel? = null

    /**
     * Owns the adapter, the play state and the data list that the empty layout, popup actions and
     * pending-upload notifier all read.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * A non-null profile fills the header, enables editing and substitutes a placeholder string
     * for an empty intro or trade. Null resets the avatar to the default image, blanks the name,
     * shows placeholders and disables editing.
     */
    private fun updateUserInfo(it: UserCenterInfoResult.UserInfoDetail?) {
        if (it != null) {
            userDetail = it
            rootBinding.userEditTextV.isEnabled = true
            QuickHolderHelper.loadUrl(rootBinding.headImgIv, QuickHolderHelper.headImgUrlHandle(it.avatarurl))
            QuickHolderHelper.setText(rootBinding.teacherNameTv, it.nickname)
            val target = if (it.peerIntro.isNullOrEmpty()) {
                DensityUtil.getString(R.string.desc_has_no_set_current)
            } else {
                it.peerIntro
            }
            val trade =
                if (it.peerTrade.isNullOrEmpty()) DensityUtil.getString(R.string.desc_has_no_set_current) else it.peerTrade
            QuickHolderHelper.setText(rootBinding.teacherDescTv, target)
            QuickHolderHelper.setText(rootBinding.industryText, trade)
            QuickHolderHelper.setText(rootBinding.teacherNameTv, it.nickname)
            // Stored so the publish button can read the nickname back, even after this screen has
            // been recreated.
            SharedPrefsHelper.setValue("industry_video_teacher_name", it.nickname)
        } else {
            userDetail = null
            rootBinding.userEditTextV.isEnabled = false
            QuickHolderHelper.loadImageRes(rootBinding.headImgIv, R.mipmap.default_head_img)
            QuickHolderHelper.setText(rootBinding.teacherNameTv, "")
            val target = DensityUtil.getString(
                R.string.desc_has_no_set_current
            )
            val trade = DensityUtil.getString(R.string.desc_has_no_set_current)
            QuickHolderHelper.setText(rootBinding.teacherDescTv, target)
            QuickHolderHelper.setText(rootBinding.industryText, trade)
            QuickHolderHelper.setText(rootBinding.teacherNameTv, "")
        }
    }

    /**
     * One request returns both profile and list. Each part is applied only when non-null, so a
     * missing part leaves the previous header or list on screen; failures are shown as a toast.
     */
    private fun loadHttpData() {
        VideoSameIndustryModel.getIndustryContent(this, {
            it.userDetail?.let { userDetail ->
                updateUserInfo(userDetail)
            }
            it.videoList?.let { videoList ->
                lessonListPlayAdapterHelper.setDataList(videoList)
            }
        }, ToastUtil::show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(this, "")
        StatusBarUtils.setFitsSystemWindows(window, false)
        // Content is laid out under the status bar because fitsSystemWindows is false, so the
        // toolbar is pushed down by the status bar height once it is known.
        ViewUtils.getStatusBarHeight(this) {
            rootBinding.topToolbarLayout.setPadding(
                rootBinding.topToolbarLayout.paddingLeft,
                it,
                rootBinding.topToolbarLayout.paddingRight,
                rootBinding.topToolbarLayout.paddingBottom
            )
        }
        // Total scroll range of the app bar, read in post because it is only valid after layout;
        // while it is 0 the toolbar alpha is left untouched.
        var elementHeight = 0
        rootBinding.appBarLayout.post {
            elementHeight = rootBinding.appBarLayout.totalScrollRange
        }
        rootBinding.topToolbarLayout.background = AppContextHolder.getColorDrawable("")
        // 按滚动距离渐变标题栏背景
        rootBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (-1 == verticalOffset) {
                return@OnOffsetChangedListener
            }
            if (elementHeight > 0) {
                rootBinding.topToolbarLayout.background.alpha =
                    (255 * (-verticalOffset / elementHeight.toFloat())).coerceAtMost(
                        255f
                    ).toInt()
            }
        })
        initialLesson = intent.getParcelableExtra("LessonContentModel")
        noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this)
        // Configuration (play helper, row providers and converters) happens before
        // attachRecyclerView, so the list binds with its final view types and converters.
        lessonListPlayAdapterHelper.setListener(null)
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.setPlayEnabled(true)
        lessonListPlayAdapterHelper.attachRecyclerView(rootBinding.lessonListRv)
        // Tapping a row opens the full-page player with a shared-element transition, passing
        // VideoFullRequestVideoListMethod(3) and the tapped item.
        lessonListPlayAdapterHelper.setOnItemClickListener { _, item ->
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                    .toBundle()
            startActivity(
                VideoFullPageActivity.newIntent(
                    VideoFullRequestVideoListMethod(3),
                    this,
                    item
                ), options
            )
        }
        lessonListPlayAdapterHelper.setOnPlayClickListener { position, item ->
            lessonListPlayAdapterHelper.playItem(position, item)
        }
        // Registered during onCreate because activity-result launchers have to be registered
        // before the activity is started.
        val editInfoCallback = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onIndustryInfoUpdate(it)
        }
        // Opens the upload screen with the stored teacher name, falling back to
        // PersistKeys.nickname when the stored value is empty, and with this class's simple name
        // as the post target.
        rootBinding.userOprBtn.setOnClickListener {
            var teacherName: CharSequence =
                SharedPrefsHelper.getValue("industry_video_teacher_name", String::class.java) as String
            if (teacherName.isEmpty()) {
                teacherName = PersistKeys.nickname ?: ""
            }
            val bundle = bundleOf(
                "title" to "发布同行需求",
                "avatarUrl" to PersistKeys.avatarUrl,
                "teacherName" to teacherName,
                "uploadPostTarget" to this::class.java.simpleName
            )
            val intent = Intent(this, IndustryVideoUploadActivity::class.java)
            intent.putExtras(bundle)
            // SINGLE_TOP with CLEAR_TOP reuses an existing upload screen already in the task
            // instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        // Stays disabled until updateUserInfo receives a profile, so the edit screen never opens
        // without one.
        rootBinding.userEditTextV.isEnabled = false
        rootBinding.userEditTextV.setOnClickListener {
            val intent = Intent(this, EditIndustryUserInfoActivity::class.java)
            intent.putExtras(bundleOf("userDetail" to userDetail))
            editInfoCallback.launch(intent)
        }
        // An OK result from the video-edit screen reloads both header and list.
        editCourseActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    loadHttpData()
                }
            }
        initEmptyLayout()
        loadHttpData()
    }

    /**
     * Applies only an OK result that carries a profile under "userDetail". The header is updated
     * locally without a new request, and other results leave the screen unchanged.
     */
    private fun onIndustryInfoUpdate(result: ActivityResult?) {
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val userDetailResult =
                result.data?.getParcelableExtra<UserCenterInfoResult.UserInfoDetail>("userDetail")
            if (userDetailResult != null) {
                updateUserInfo(userDetailResult)
            }
        }
    }


    private lateinit var editCourseActLauncher: ActivityResultLauncher<Intent>

    private lateinit var oprViewModel: PopWindowViewModel<EditIndustryOprEntity>
    private fun onConfigLessonListPlayAdapterHelper() {
        // Looked up under the "editIndustry" key from this activity's ViewModelProvider, so one
        // popup model serves every row.
        oprViewModel =
            ViewModelProvider(this)["editIndustry", PopWindowViewModel::class.java] as PopWindowViewModel<EditIndustryOprEntity>
        oprViewModel.setLayoutRes(R.layout.layout_popwindow_industry_manager)
        oprViewModel.setYOffset(DensityUtil.dp2px(12f))
        oprViewModel.setGravity(Gravity.BOTTOM or Gravity.START)
        // Right-aligns the popup with its anchor once the content width is known. Example: content
        // 300px, anchor 60px and 7dp as 21px give an x-offset of -261. The popup is re-shown only
        // when it is showing and the offset changed, which prevents a show loop.
        oprViewModel.setOnContentObtainedListener {
            //右对齐
            val hOffset = -oprViewModel.contentWidth +
                (oprViewModel.getAnchorView()?.measuredWidth ?: 0) - DensityUtil.dp2px(7f)
            if (oprViewModel.isShowing() && oprViewModel.getXOffset() !=
                hOffset
            ) {
                oprViewModel.setXOffset(hOffset)
                oprViewModel.showAtAnchor()
            }
        }
        oprViewModel.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        oprViewModel.setBackgroundDrawable(AppContextHolder.getDrawable(R.mipmap.ic_edit_industry_mgr_bg)!!)
        oprViewModel.setItemBindListener { helper, item ->
            val bind =
                LayoutPopwindowIndustryManagerBinding.bind(helper.itemView)
            bind.imgResView.setImageResource(item.iconRes)
            bind.text1.text = item.content
        }
        // The order of these items is edit, refresh, delete, and the click listener below
        // dispatches on positions 0, 1 and 2, so both places must change together.
        oprViewModel.setItems(ArrayList<EditIndustryOprEntity>().also {
            it.add(EditIndustryOprEntity(R.mipmap.ic_course_video_edit, ""))
            it.add(EditIndustryOprEntity(R.mipmap.ic_edit_industry_refresh, ""))
            it.add(EditIndustryOprEntity(R.mipmap.ic_course_video_delete, ""))
        })
        // The anchor is the more button of the tapped row; findContainingViewHolder maps it back
        // to that row's holder. The popup is dismissed 20 ms after the action starts.
        oprViewModel.setItemClickListener { position, _ ->
            val view = oprViewModel.getAnchorView()
            val parentView = rootBinding.lessonListRv
            val lessonHolder = parentView.findContainingViewHolder(view!!)
            val itemViewHolder = lessonHolder as? ViewHolder
            when (position) {
                0 -> {
                    handleEditItem(itemViewHolder)
                }
                1 -> {
                    onContentFlush(itemViewHolder)
                }
                2 -> {
                    onContentDelete(itemViewHolder)
                }
            }
            RxUtils.scheduleDelayed(20L) { oprViewModel.dismiss() }
        }
        // Row view types: published videos use typeNormal, and local videos still uploading use
        // typePending.
        val typeNormal = 1
        val typePending = 2
        lessonListPlayAdapterHelper.setLayoutResProvider {
            if (it != typeNormal && it == typePending) {
                R.layout.recycler_item_industry_demand_list_manager_pending
            } else {
                R.layout.recycler_item_industry_demand_list_manager
            }
        }
        // A row is pending when its model is local video content; a missing model falls back to
        // typeNormal.
        lessonListPlayAdapterHelper.setViewTypeProvider { position ->
            val model = lessonListPlayAdapterHelper.getAdapter().getDataList()?.get(position)
            if (model != null && model.isLocalVideoContent) typePending else typeNormal
        }
        lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.recycler_item_industry_demand_list_manager)
        // 待上传条目：按上传状态切换暂停/进度显示
        lessonListPlayAdapterHelper.setExtraItemConverter { h, model, _ ->
            if (h != null && model != null && h.itemViewType == typePending) {
                val pendingBinding =
                    RecyclerItemIndustryDemandListManagerPendingBinding.bind(h.itemView)
                if (model.uploadFlag == 0) {
                    pendingBinding.uploadPauseGroup.visibility = View.INVISIBLE
                    pendingBinding.uploadProgressGroup.visibility = View.VISIBLE
                } else {
                    pendingBinding.uploadPauseGroup.visibility = View.VISIBLE
                    pendingBinding.uploadProgressGroup.visibility = View.INVISIBLE
                }
            }
        }
        // Receives the activity lifecycle and the list helper so it can bind and update
        // pending-upload rows.
        val uploadStatusNotifier =
            PendingUploadNotifier(
                3,
                this,
                PersistKeys.avatarUrl ?: "",
                "",
                lifecycle,
                lessonListPlayAdapterHelper
            )
        // Published rows anchor the shared popup to their more button. All other rows are handed
        // to the notifier to bind their upload state.
        lessonListPlayAdapterHelper.setItemConverter { helper, item, position ->
            helper?.itemView?.let { itemView ->
                if (item != null) {
                    if (helper.itemViewType == typeNormal) {
                        val videoItemViewBind =
                            RecyclerItemIndustryDemandListManagerBinding.bind(helper.itemView)
                        videoItemViewBind.moreOprBtn.setOnClickListener {
                            oprViewModel.setAnchorView(it)
                            oprViewModel.show()
                        }
                    } else {
                        uploadStatusNotifier.onPendingUploadHolderBind(itemView, item, position)
                    }
                }
            }
        }
        // The notifier asks for a list-only refresh through refreshHttpData, which leaves the
        // header untouched.
        uploadStatusNotifier.setRefreshHttpDataCallback { callback ->
            refreshHttpData { pageData ->
                callback(pageData)
            }
        }
        // When the notifier reports completion, the whole page is reloaded so the finished upload
        // appears as a published row.
        uploadStatusNotifier.setCompletionCallback {
            loadHttpData()
        }
        EventBusUtils.register(
            uploadStatusNotifier
        )
    }

    /**
     * Dismisses the dialog before running the confirmed action, so a failing action cannot leave
     * the dialog open.
     */
    private class ConfirmClickListener(
        private val dialog: DialogBuilder,
        private val action: () -> Unit
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            action()
        }
    }

    /**
     * Cancel and close both only dismiss, so nothing is deleted.
     */
    private class CancelClickListener(private val dialog: DialogBuilder) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    private class CloseClickListener(private val dialog: DialogBuilder) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Each action ignores a missing holder, a position of -1 (holder no longer bound) and taps
     * made while the helper is loading. The item is read before the dialog opens, so confirmation
     * deletes that item by its vid.
     */
    private fun onContentDelete(itemViewHolder: ViewHolder?) {
        itemViewHolder ?: return
        val position = itemViewHolder.bindingAdapterPosition
        if (position == -1) return
        if (lessonListPlayAdapterHelper.isLoading()) {
            return
        }
        val currentItem =
            lessonListPlayAdapterHelper.getAdapter().getItem(position)
        showDeleteConfirmDialog {
            VideoSameIndustryModel.deleteVideo(this,
                currentItem.vid,
                {
                    val url = currentItem.url
                    val differ = lessonListPlayAdapterHelper.getAdapter().differ
                    differ?.addListListener(object : AsyncListDiffer.ListListener<LessonContentModel> {
                        override fun onCurrentListChanged(
                            previousList: MutableList<LessonContentModel>,
                            currentList: MutableList<LessonContentModel>
                        ) {
                            differ.removeListListener(this)
                        }

                    })
                    // Removal happens only after the server reports success. If the request fails,
                    // the row stays and the error is shown as a toast.
                    lessonListPlayAdapterHelper.removeItem(currentItem)
                    ToastUtil.show("")
                    if (url?.isNotEmpty() == true) {
                        val uri = Uri.parse(url)
                        val pathSegments = uri.pathSegments
                        // The storage key is the URL path without its leading slash: a path
                        // /videos/a.mp4 gives the key "videos/a.mp4".
                        val key =
                            pathSegments.joinToString("/")
                        ObsResumableUploader.deleteOssUploadFile(key)
                    }
                    // 删除的是正在播放的条目时，播放该位置的下一条
                    if (lessonListPlayAdapterHelper.getPlayState().getPlayingPosition() == position) {
                        val nextCount = lessonListPlayAdapterHelper.getItemCount()
                        if (nextCount > 0)
                            RxUtils.scheduleDelayed(200L) {
                                lessonListPlayAdapterHelper.playAtPosition(position)
                            }
                    }
                },
                ToastUtil::show)
        }
    }

    /**
     * Opens the edit screen with the selected item under "currentLessonModel". Its OK result
     * reloads the page through editCourseActLauncher.
     */
    private fun handleEditItem(itemViewHolder: ViewHolder?) {
        itemViewHolder ?: return
        val position = itemViewHolder.bindingAdapterPosition
        if (position == -1) return
        if (lessonListPlayAdapterHelper.isLoading()) {
            return
        }
        val currentItem =
            lessonListPlayAdapterHelper.getAdapter().getItem(position)
        val bundle = bundleOf(
            "title" to "",
            "currentLessonModel" to currentItem
        )
        val intent = Intent(this, IndustryVideoEditActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        editCourseActLauncher.launch(intent)
    }

    /**
     * Refresh sends the item's id rather than its vid, and on success only shows a toast without
     * changing the list.
     */
    private fun onContentFlush(itemViewHolder: ViewHolder?) {
        itemViewHolder ?: return
        val position = itemViewHolder.bindingAdapterPosition
        if (position == -1) return
        if (lessonListPlayAdapterHelper.isLoading()) {
            return
        }
        val currentItem =
            lessonListPlayAdapterHelper.getAdapter().getItem(position)
        VideoSameIndustryModel.flushVideo(this,
            currentItem.id,
            {
                ToastUtil.show("视频刷新成功")
            },
            ToastUtil::show)
    }

    /**
     * Dismisses the popup if it is still showing, so it does not outlive this window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::oprViewModel.isInitialized && oprViewModel.isShowing()) {
            oprViewModel.dismiss()
        }
    }

    /**
     * Forwards pause and resume to the helper so playback follows the activity. The isInitialized
     * checks skip this if onCreate never assigned the helper.
     */
    override fun onPause() {
        super.onPause()
        if (::lessonListPlayAdapterHelper.isInitialized) {
            lessonListPlayAdapterHelper.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::lessonListPlayAdapterHelper.isInitialized)
            lessonListPlayAdapterHelper.onResume()
    }

    /**
     * Uses the same request as loadHttpData but returns only the list, turning a null list into an
     * empty one.
     */
    private fun refreshHttpData(success: (List<LessonContentModel>) -> Unit) {
        VideoSameIndustryModel.getIndustryContent(this, {
            if (it.videoList != null) {
                success(it.videoList!!)
            } else success(emptyList())
        }, ToastUtil::show)
    }

    /**
     * The dialog is cancelable, so back or an outside tap dismisses it without running the action.
     * Only the confirm button runs the action.
     */
    private fun showDeleteConfirmDialog(action: () -> Unit) {
        val dialog = DialogBuilder(this)
        dialog.setCancelable(true).setContentView(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "")
            .setText(R.id.dialog_base_content, "")
            .setText(R.id.dialog_base_confirm, "")
            .applyConfirmStyle()
            .setText(R.id.dialog_base_cancel, "")
            .applyCancelStyle()
            .setOnClickListener(R.id.dialog_base_confirm, ConfirmClickListener(dialog, action))
            .setOnClickListener(R.id.dialog_base_cancel, CancelClickListener(dialog))
            .setOnClickListener(R.id.dialog_base_close, CloseClickListener(dialog))
            .show()
    }

}
