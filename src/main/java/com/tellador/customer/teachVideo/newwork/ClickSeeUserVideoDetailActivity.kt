/*
 * Shows one person's profile screen: header images and text fields, up to six common friends, a
 * playable list of their videos in three item layouts, and a button whose action depends on the
 * relationship. onCreate reads the LessonContentModel extra and sets up the list helper, click
 * handlers and result launchers, then runs initDetailLayout, initEmptyLayout, loadHttpData and
 * configFocus in that order. The course request fills teacherDetail, bindTeacherInfo renders it,
 * and updateFocusButtonAfterDetail copies hasAdd and name back into lessonContent to choose the
 * button text. On the viewer's own profile the same screen lets them publish, edit info and upload
 * a cover, whose result arrives through onActivityResult and sendUploadSuccess.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ImageViewCompat
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.ActivityOnlineVideoSeeTeacherDetailBinding
import com.tellador.customer.databinding.LayoutItemTeacherDetailCourseListOnlineVideoBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListBinding
import com.tellador.customer.helper.AvatarTransform
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.loadImgForImgView
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.VideoIconResources
import com.tellador.customer.teachVideo.function.IndustryInfoUiHelper
import com.tellador.customer.teachVideo.function.SameIndustryMoreOprDialog
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.upload.IndustryVideoUploadActivity
import com.tellador.customer.teachVideo.upload.UserVideoEditCommonInfoActivity
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.teachVideo.useropr.VideoStatusHelper
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.teachVideo.function.FriendActionListener
import com.tellador.customer.teachVideo.function.ChatWithFriendActivity

/**
 * 查看用户视频详情
 */
class ClickSeeUserVideoDetailActivity :
    BaseLifeCycleActivity(R.layout.activity_online_video_see_teacher_detail) {
    /**
     * Bound in onCreate before any other setup; almost every method reads it, so none of them may
     * run earlier.
     */
    lateinit var rootBinding: ActivityOnlineVideoSeeTeacherDetailBinding
    /**
     * Created and configured in onCreate before onConfigLessonListPlayAdapterHelper and
     * initEmptyLayout use it, and released in onDestroy.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Created in onCreate and configured once in initEmptyLayout.
     */
    private lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder

    //接口的参数
    private var lessonContent: LessonContentModel? = null

    //接口回调
    private var teacherDetail: TeacherDetailResult? = null

    //接口回调
    private lateinit var teacherCourseData: VideoTeacherCoursesData

    //是否是个人主页
    private var isSelfProfile = false

    //重新界面是否播放
    private var needResumePlay = false

    /**
     * 编辑个人信息启动者
     */
    private lateinit var gotoEditUserInfoLauncher: ActivityResultLauncher<Intent>

    /**
     * 查看全部共同好友
     */
    private lateinit var startSeeAllCommonFriendLauncher: ActivityResultLauncher<Intent>
    /**
     * Created on the first createDynamicLayout call at 15sp and then reused for every later
     * measurement.
     */
    private var textPaint: TextPaint? = null
    /**
     * Stays 0 until the first createDynamicLayout call caches the display width in pixels.
     */
    private var screenWidth = 0
    /**
     * Collects focus changes from configFocus and hands them back through setStatusResult when the
     * user presses back.
     */
    private val videoStatusHelper by lazy {
        VideoStatusHelper()
    }
    /**
     * Keeps the full common-friend list, while the grid shows at most the first six.
     */
    private val commonFriends = ArrayList<MineFriendListResult.FriendContent>()
    private val industryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources)
    }
    /**
     * Drives the three-column common-friend grid set up in initDetailLayout.
     */
    private val commonFriendHelper by lazy {
        RecyclerViewGridAdapterHelper<MineFriendListResult.FriendContent>()
    }
    /**
     * Index 0 holds the gallery helper and index 1 the camera helper; every caller reads them by
     * index with a safe cast, so the order must stay as it is.
     */
    private val uploadHolder by lazy {
        arrayOf<Any>(
            GalleryUploadHelper(
                this,
                getPersistedInt(),
                getPersistedString()
            ), CameraTakeHelper()
        )
    }
    /**
     * Attached and shown in onActivityResult for upload results, and hidden again by the upload
     * success and failure callbacks.
     */
    internal val progressUtil by lazy {
        AsyncShowProgressUtil()
    }

    /**
     * 空界面的显示
     */
    private fun initEmptyLayout() {
        // The empty view asks the list helper whether it is empty and reacts to visibility changes
        // by showing or hiding noVideoListLayout.
        noVideoListEmptyBuilder.setContext(this).setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText("当前分类，暂无视频上传")
            .setIsEmptyFunc {
                lessonListPlayAdapterHelper.isListEmpty()
            }
            .setEmptyVisibleChange { localVisible ->
                rootBinding.noVideoListLayout.visibility =
                    if (localVisible) View.VISIBLE else View.GONE
                // Nested scrolling of the list is turned off while the empty view shows and turned
                // back on when videos appear.
                rootBinding.lessonList.isNestedScrollingEnabled = !localVisible
            }
            .setAdapter(lessonListPlayAdapterHelper.listAdapter).inflateEmptyView(rootBinding.noVideoListLayout)
            .attachToParent(rootBinding.noVideoListLayout)
        // Remembers the last list top seen, so the empty view's height is only recomputed when the
        // list actually moves.
        var lastElement = -1
        rootBinding.lessonList.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            if (lastElement == top) {
                return@addOnLayoutChangeListener
            }
            // 空布局高度取列表顶部以下的剩余空间
            val availableHeight = rootBinding.coordLayout.bottom - rootBinding.coordLayout.top - top
            lastElement = top
            rootBinding.noVideoListLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                height = availableHeight
            }
        }
    }


    /**
     * 绑定老师信息
     */
    private fun bindTeacherInfo() {
        // Does nothing until teacherDetail exists, which in the code shown only happens after the
        // course request or an edit result.
        val localData = teacherDetail ?: return
        // The avatar goes into headImage whenever it is present; return@let only leaves the
        // lambda, so the background handling below still runs.
        localData.avatarUrl?.let {
            it.loadImgForImgView(rootBinding.headImage, true)
            return@let
        }
        // Without a background image, the avatar is drawn as the header background after a 20 ms
        // delay, cropped, passed through AvatarTransform and given rounded top corners of 9dp
        // only.
        if (localData.backgroundImg.isNullOrEmpty()) {
            RxUtils.scheduleDelayed(20L) {
                localData.avatarUrl?.let {
                    val radius = AppContextHolder.dpToPx(9f).toFloat()
                    GlideHelper.withView(
                        rootBinding.headBgView
                    ).asDrawable()
                        .load(it)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                AvatarTransform(),
                                GranularRoundedCorners(
                                    radius,
                                    radius,
                                    0f,
                                    0f
                                )
                            )
                        ).into(object : CustomViewTarget<ImageView, Drawable>(rootBinding.headBgView) {
                            // This target sets the drawable itself; clearing and load failure
                            // leave whatever the view already shows.
                            override fun onResourceCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                this.view.setImageDrawable(resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {

                            }
                        })
                }
            }
        } else {
            // With a background image, it is loaded straight into headBgView with the same crop
            // and 9dp top-corner rounding, but without AvatarTransform.
            val radius = AppContextHolder.dpToPx(9f).toFloat()
            GlideHelper.withView(rootBinding.headBgView).load(localData.backgroundImg ?: "")
                .transform(MultiTransformation(CenterCrop(), GranularRoundedCorners(radius, radius, 0f, 0f))).into(rootBinding.headBgView)
        }
        // Fallback text for the optional fields below; name and intro fall back to an empty string
        // in the first assignments instead.
        val emptyText="暂未填写"

        rootBinding.teacherNameText.text = localData.name ?: ""
        rootBinding.teacherDescText.text = localData.teacherIntro?:""
        rootBinding.addressText.text = localData.address ?: emptyText
        rootBinding.educationText.text = localData.education ?: emptyText
        rootBinding.schoolText.text = localData.graduateInstitutions ?: emptyText
        rootBinding.stageText.text = localData.stage ?: emptyText
        rootBinding.courseTypeText.text = localData.courseType ?: emptyText

        // The certificate text is cleared on every bind, whatever the data holds.
        rootBinding.certificateText.text = ""
        // This sets the intro again from teacherIntro, which holds myIntro from the course data or
        // the intro returned by the edit screen.
        rootBinding.teacherDescText.text = localData.teacherIntro ?: emptyText
        // The peer trade gets its prefix only when present; otherwise the text is emptied so an
        // earlier value does not remain.
        if (localData.peerTrade.isNullOrEmpty()) {
            rootBinding.myPeerTradeText.text = ""
        } else {
            rootBinding.myPeerTradeText.text = "行业：" + localData.peerTrade
        }
        // The relationship and name may have changed, so the button state is refreshed after every
        // bind.
        updateFocusButtonAfterDetail()
    }

    @SuppressLint("SetTextI18n")
    private fun loadHttpData() {
        // Nothing is requested when the screen was opened without a LessonContentModel.
        val localUserId = lessonContent?:return
        // The peer id prefers userId, then teacherId, then outId; for example userId 0, teacherId
        // 0 and outId 42 give 42. onOprButtonClick, processUploadTask and initDetailLayout use the
        // same rule.
        val peerUserId = if (localUserId.userId > 0) {
            localUserId.userId
        } else {
            if (localUserId.teacherId > 0) {
                localUserId.teacherId
            } else {
                localUserId.outId
            }
        }
        // Example: 10 common friends give a count text of 10, a grid of the first 6 and all 10
        // stored in commonFriends.
        VideoSameIndustryModel.loadCommonFriends(this, peerUserId, { list ->
            rootBinding.friendsCountText.text = "${list.size} 位共同好友"
            if (list.size > 6) {
                commonFriendHelper.getListDiffer()?.submitList(list.subList(0, 6))
            } else {
                commonFriendHelper.getListDiffer()?.submitList(list)
            }
            // Clearing before addAll keeps a repeated load from duplicating entries.
            if (commonFriends.size > 0) {
                commonFriends.clear()
            }
            commonFriends.addAll(list)
        }) {
            ToastUtils.showShort(it)
        }
        // The course response is the only source of teacherDetail here: it is created if missing,
        // filled from the response, rendered, and then the videos are submitted.
        VideoModel.loadTeacherCourses(
            this,
            peerUserId, localUserId.source, { data ->
                teacherCourseData = data
                if (teacherDetail == null) {
                    teacherDetail = TeacherDetailResult()
                }
                teacherDetail?.let {
                    it.avatarUrl = data.avatarUrl
                    it.name = data.teacherName
                    it.teacherIntro = data.teacherIntro
                    it.courseType = data.courseType
                    it.stage = data.stage
                    // city is copied into both address and city, and school into both
                    // graduateInstitutions and school, so the display and edit fields match.
                    it.address = data.city
                    it.education = data.education
                    it.graduateInstitutions = data.school
                    it.hasAdd = data.hasAdd
                    it.backgroundImg = data.backgroundImg
                    it.city = data.city
                    it.school = data.school
                    it.peerTrade = data.peerTrade
                    it.teacherIntro = data.myIntro
                    it.innovateImg = data.innovateImg
                }
                bindTeacherInfo()
                val videoList = data.videoList
                // A null or empty video list is not submitted, so the list keeps its previous
                // content and the empty layout decides what shows.
                if (!videoList.isNullOrEmpty()) {
                    lessonListPlayAdapterHelper.submitData(
                        videoList
                    )
                }
            }, {
                ToastUtils.showShort(it)
            })
    }

    /**
     * 配置lesson播放列表的数据
     */
    @SuppressLint("SetTextI18n")
    private fun onConfigLessonListPlayAdapterHelper() {
        // The floating menu helper is tied to this activity, the list helper and the RecyclerView,
        // and is released by the destroy observer below.
        val commonFloatingHelper = VideoCommonFloatingOprHelper(this)
        commonFloatingHelper.attach(this)
        commonFloatingHelper.setLessonListPlayAdapterHelper(lessonListPlayAdapterHelper)

        commonFloatingHelper.attachRecyclerView(rootBinding.lessonList)
        lifecycle.addObserver(OnDestroyLifeObserver {
            commonFloatingHelper.release()
        })
        // Local view types for the list; the layout provider below gives type 3 the industry
        // demand layout and every other type the course video layout.
        val typeLift = 1
        val typeOnlineVideo = 2
        val typeSameIndustry = 3
        lessonListPlayAdapterHelper.setItemLayoutProvider { viewType ->
            if (viewType == typeSameIndustry) {
                R.layout.recycler_item_industry_demand_list
            } else if (viewType == typeOnlineVideo || viewType == typeLift) {
                R.layout.layout_item_teacher_detail_course_list_online_video
            } else {
                R.layout.layout_item_teacher_detail_course_list_online_video
            }
        }
        // The view type comes from the item's source: 1 gives typeOnlineVideo, 2 gives typeLift, 3
        // gives typeSameIndustry, and null or any other value gives typeLift. Example: source 1
        // yields view type 2.
        lessonListPlayAdapterHelper.setItemViewTypeProvider { position ->
            val model =
                lessonListPlayAdapterHelper.listAdapter
                    .getDataList().getOrNull(position)
            val source = model?.source ?: 2
            when (source) {
                1 -> typeOnlineVideo
                2 -> typeLift
                3 -> typeSameIndustry
                else -> typeLift
            }
        }
        // Binding is skipped when either the holder or the item is missing.
        lessonListPlayAdapterHelper.externalOnItemBindCallback { h, item, _ ->
            val itemView = h?.itemView ?: return@externalOnItemBindCallback
            val resultItem = item ?: return@externalOnItemBindCallback
            when (h.itemViewType) {
                // Same-industry items get the more-operations dialog and a toggle that expands or
                // collapses supplyExpandGroup.
                typeSameIndustry -> {
                    val bindView = RecyclerItemIndustryDemandListBinding.bind(itemView)
                    bindView.moreOprBtn.setOnClickListener {
                        showSameIndustryMoreOpr(resultItem)
                    }
                    bindView.supplyDemandExpandTv.setOnClickListener {
                        val isShow = bindView.supplyExpandGroup.visibility == View.VISIBLE
                        bindView.supplyExpandGroup.visibility = if (isShow) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        updateSupplyExpandText(itemView)
                    }
                    // The expand label is set on every bind because a recycled view can still
                    // carry the previous item's group visibility.
                    updateSupplyExpandText(itemView)
                    // The title is shown after nine leading tab characters, and the description
                    // shows the same text without them.
                    var text = resultItem.courseIntro ?: ""
                    bindView.labelTitleTv.text = "\t\t\t\t\t\t\t\t\t${resultItem.courseIntro}"
                    bindView.labelTitleTv.text = "\t\t\t\t\t\t\t\t\t$text"
                    bindView.labelTitleDescTv.text = text
                    // When the intro wraps to more than one line at 15sp, leading blank lines are
                    // dropped. Example: "\n\nHello" gives the lines "\n", "\n" and "Hello", so the
                    // text is cut at offset 2. If every line is blank, the offset stays 0 and the
                    // text is kept as it is.
                    if (text.isNotEmpty()) {
                        val dynamicLayout = createDynamicLayout(text)
                        val lineCount = dynamicLayout.lineCount
                        if (lineCount > 1) {
                            // 跳过开头的空行
                            var firstLineIndex = 0
                            for (index in 0 until lineCount) {
                                val lineStart = dynamicLayout.getLineStart(index)
                                val lineEnd = dynamicLayout.getLineEnd(index)
                                val line = text.substring(lineStart, lineEnd)
                                if (line.isEmpty() || line == "\n") {
                                    continue
                                }
                                firstLineIndex = dynamicLayout.getLineStart(index)
                                break
                            }
                            text = text.substring(firstLineIndex)
                            bindView.labelTitleTv.text = "\t\t\t\t\t\t\t\t\t$text"
                            bindView.labelTitleDescTv.text = text
                        }
                    }
                    // bindIndustryInfo returns a line count, and the info layout is shown only
                    // when that count is above 1.
                    val lineCount = industryInfoUiHelper.bindIndustryInfo(itemView, resultItem)
                    bindView.supplyDemandInfoLayout.visibility = if (lineCount > 1) View.VISIBLE else View.GONE
                }
                // Online-video and typeLift items share one layout; they differ only in the flag
                // icon, and both open the floating menu anchored at the tapped button.
                typeOnlineVideo -> {
                    val bindView = LayoutItemTeacherDetailCourseListOnlineVideoBinding.bind(itemView)
                    bindView.flagIv.setImageResource(R.mipmap.ic_collect_type_edu)
                    bindView.moreOprBtn.setOnClickListener {
                        commonFloatingHelper.showAt(it)
                    }
                }
                typeLift -> {
                    val bindView = LayoutItemTeacherDetailCourseListOnlineVideoBinding.bind(itemView)
                    bindView.flagIv.setImageResource(R.mipmap.ic_collect_type_lift)
                    bindView.moreOprBtn.setOnClickListener {
                        commonFloatingHelper.showAt(it)
                    }
                }
            }
        }
        // Tapping a video opens the full-page player with the tapped item and a fixed request
        // method.
        lessonListPlayAdapterHelper.setOnVideoClick { _, item ->
            startActivity(
                VideoFullPageActivity.IntentBuilder.newIntent(
                    VideoFullRequestVideoListMethod(
                        7
                    ), this@ClickSeeUserVideoDetailActivity, item
                )
            )
        }
        // Item clicks are handed back to the list helper's own handling.
        lessonListPlayAdapterHelper.setOnItemClickCallback { position, model ->
            lessonListPlayAdapterHelper.handleItemClick(position, model)
        }
    }

    /**
     * 用户操作按钮的点击：发布需求、发消息、取消申请或加为好友
     */
    private fun onOprButtonClick(resultItem: LessonContentModel) {
        // Uses the same peer id rule as loadHttpData.
        val peerUserId = if (resultItem.userId > 0) {
            resultItem.userId
        } else {
            if (resultItem.teacherId > 0) {
                resultItem.teacherId
            } else {
                resultItem.outId
            }
        }
        // On the viewer's own profile the button opens the upload screen with a title, the stored
        // avatar and a display name: the saved name if it is non-empty, otherwise the nickname or
        // an empty string. SINGLE_TOP and CLEAR_TOP reuse an existing upload screen in the task
        // instead of stacking a new one.
        if (peerUserId > 0 && peerUserId == PersistKeys.userId) {
            val dname = SharedPrefsHelper.get(
                "industry_video_teacher_name",
                String::class.java
            ) as String
            val displayName = if (dname.isEmpty()) {
                PersistKeys.nickname ?: ""
            } else {
                dname
            }
            val bundle = bundleOf(
                "title" to "发布同行需求",
                "avatarUrl" to PersistKeys.avatarUrl,
                "teacherName" to displayName
            )
            val intent = Intent(
                this@ClickSeeUserVideoDetailActivity,
                IndustryVideoUploadActivity::class.java
            ).apply {
                putExtras(bundle)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else if (resultItem.isAlreadyBeFriend()) {
            val friend =
                MineFriendListResult.FriendContent().also {
                    it.outId = peerUserId
                    it.hasAdd = resultItem.hasAdd
                    it.nickname =
                        DirectionTextUtils.firstNonEmpty(resultItem.name, resultItem.nickName)
                }
            val bundle = bundleOf(
                "MineFriendListResult.FriendContent" to friend
            )
            SafeUtils.runSafely {
                startActivity(
                    Intent(
                        this@ClickSeeUserVideoDetailActivity,
                        ChatWithFriendActivity::class.java
                    ).putExtras(bundle)
                )
            }
        } else if (resultItem.isRequestAddFriend()) {
            // A pending request is cancelled using outId. On "success", hasAdd becomes 0 and the
            // button is refreshed; any other non-empty status is shown as a toast, an empty status
            // is ignored, and errors are toasted.
            VideoSameIndustryModel.cancelFriendRequest(
                this@ClickSeeUserVideoDetailActivity,
                resultItem.outId,
                { status, _ ->
                    if (status == "success") {
                        ToastUtil.show("已取消好友申请")
                        teacherDetail?.hasAdd = 0
                        updateFocusButtonAfterDetail()
                    } else {
                        if (status.isNotEmpty()) {
                            ToastUtil.show(status)
                        }
                    }
                }, {
                    ToastUtils.showShort(it)
                })
        } else {
            // Otherwise a friend request is sent to outId; on "success", hasAdd becomes 1 and the
            // button switches to its pending state.
            VideoSameIndustryModel.sendFriendRequest(
                this@ClickSeeUserVideoDetailActivity,
                resultItem.outId,
                { status, _ ->
                    if (status == "success") {
                        ToastUtil.show("已向对方发送好友申请")
                        teacherDetail?.hasAdd = 1
                        updateFocusButtonAfterDetail()
                    } else {
                        if (status.isNotEmpty()) {
                            ToastUtil.show(status)
                        }
                    }
                }, {
                    ToastUtils.showShort(it)
                }
            )
        }
    }

    /**
     * 打开相册
     */
    internal fun openAlbums() {
        // The gallery opens only after read-storage permission is granted, with a timestamped file
        // name so each pick gets its own name.
        PermissionHelper().requestReadStorage(this) {
            val fileName = "tellaDorCPeerCoverImg${System.currentTimeMillis()}.jpg"
            (uploadHolder[0] as? GalleryUploadHelper)?.startGallery(
                this@ClickSeeUserVideoDetailActivity,
                fileName
            )
        }
    }

    /**
     * 打开相机
     */
    internal fun openCamera() {
        // The camera opens only after camera permission is granted, with a timestamped capture
        // file name.
        PermissionHelper().requestCamera(this@ClickSeeUserVideoDetailActivity) {
            val fileName = "tellaDorCPeerCoverCaptureImg${System.currentTimeMillis()}.jpg"
            (uploadHolder[1] as? CameraTakeHelper)?.captureImage(
                this@ClickSeeUserVideoDetailActivity,
                fileName
            )
        }
    }

    /**
     * 处理封面图上传进行
     */
    internal fun processUploadTask() {
        // This must run before a pick starts because it installs the callbacks the helpers call.
        // Every call adds another destroy observer that clears the callbacks.
        val cameraUploadHelper = uploadHolder[1] as? CameraTakeHelper
        val galleryUploadHelper = uploadHolder[0] as? GalleryUploadHelper
        lifecycle.addObserver(OnDestroyLifeObserver {
            galleryUploadHelper?.uploadSuccessCallback = null
            cameraUploadHelper?.setSuccessCallback(null)
        })
        val localLesson = lessonContent
        // Callbacks are installed only when the screen has a LessonContentModel; otherwise upload
        // results get no success or failure handling from this screen.
        if (localLesson != null) {
            val peerUserId =
                if (localLesson.userId > 0) {
                    localLesson.userId
                } else {
                    if (localLesson.teacherId > 0) {
                        localLesson.teacherId
                    } else {
                        localLesson.outId
                    }
                }
            // Success passes the peer id resolved at this moment, together with the path the
            // helper returns.
            val uploadSuccess: (String) -> Unit = {
                sendUploadSuccess(peerUserId, it)
            }
            cameraUploadHelper?.apply {
                setSuccessCallback(uploadSuccess)
                setErrorCallback {
                    ToastUtil.show(it)
                    progressUtil.showProgress(false)
                }
            }
            galleryUploadHelper?.apply {
                uploadSuccessCallback = uploadSuccess
                uploadFailCallback = {
                    ToastUtil.show(it)
                    progressUtil.showProgress(false)
                }
            }
        }
    }

    /**
     * 封面图上传成功后，更新用户的封面图
     */
    private fun sendUploadSuccess(
        peerUserId: Int,
        filePath: String
    ) {
        // The progress is hidden first, so it also goes away when the update below is skipped.
        progressUtil.showProgress(false)
        val detailResult = teacherDetail ?: return
        // The header changes only when the profile is the viewer's own and teacherDetail has been
        // loaded.
        if (peerUserId != PersistKeys.userId) {
            return
        }
        // Setting backgroundImg makes bindTeacherInfo take its direct background-load branch.
        detailResult.backgroundImg = filePath
        bindTeacherInfo()
    }

    /**
     * 详情刷新后，更新用户操作按钮的状态
     */
    private fun updateFocusButtonAfterDetail() {
        // Needs both objects. Copying hasAdd and name into lessonContent makes isAlreadyBeFriend
        // and isRequestAddFriend reflect the latest detail.
        val detailResult = teacherDetail ?: return
        val localData = lessonContent ?: return
        localData.hasAdd = detailResult.hasAdd
        localData.nickName = detailResult.name
        // On the viewer's own profile the text set in initDetailLayout is kept; only the enabled
        // state changes.
        if (!isSelfProfile) {
            if (localData.isAlreadyBeFriend()) {
                rootBinding.userOprButton.text = "发消息"
            } else if (localData.isRequestAddFriend()) {
                rootBinding.userOprButton.text = "取消申请"
            } else {
                rootBinding.userOprButton.text = "加为好友"
            }
        }
        // onCreate disables the button, so it first becomes usable here, after the detail has been
        // bound.
        rootBinding.userOprButton.isEnabled = true
    }

    /**
     * 更新收起按钮的状态
     */
    private fun updateCollapseButton() {
        // The label and arrow follow the current visibility of collapseGroup, so this must be
        // called after every toggle.
        if (rootBinding.collapseGroup.visibility == View.VISIBLE) {
            rootBinding.collapseButton.text = "收起更多"
            val drawable =
                DensityUtil.getDrawable(R.mipmap.common_comment_arrow_up)!!
            // setCompoundDrawables draws with the bounds as given, so the drawable's intrinsic
            // size is set first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            rootBinding.collapseButton.setCompoundDrawables(null, null, drawable, null)
        } else {
            rootBinding.collapseButton.text = "展开更多"
            val drawable =
                DensityUtil.getDrawable(R.mipmap.common_comment_arrow_down)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            rootBinding.collapseButton.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * 供求按钮展开后的文字更新
     */
    private fun updateSupplyExpandText(itemView: View) {
        // Binds on demand, so it works for any item view that uses the industry demand layout.
        val bindView = RecyclerItemIndustryDemandListBinding.bind(itemView)
        if (bindView.supplyExpandGroup.visibility == View.VISIBLE) {
            bindView.supplyDemandExpandTv.text = "收起更多"
        } else {
            bindView.supplyDemandExpandTv.text = "展开更多"
        }
    }

    /**
     * 创建用于计算文字换行的布局
     */
    private fun createDynamicLayout(text: String): DynamicLayout {
        // Used only to measure line breaks; no view displays this layout.
        if (textPaint == null) {
            val displayMetrics = resources.displayMetrics
            textPaint = TextPaint().also {
                //15sp
                it.textSize =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        15f, displayMetrics
                    )
            }
            screenWidth = displayMetrics.widthPixels
        }
        // Example: a 1080 px wide screen at density 3 gives 1080 - 45 = 1035 px of wrapping width.
        val widthPx = screenWidth - DensityUtil.dp2px(
            15f
        )
        // API 28 and newer use the builder; older versions use the deprecated constructor with
        // normal alignment, a spacing multiplier of 1, no extra spacing and no font padding.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(text, textPaint!!, widthPx).build()
        } else {
            @Suppress("DEPRECATION")
            DynamicLayout(
                text, textPaint!!, widthPx, Layout.Alignment.ALIGN_NORMAL, 1f,
                0f, false
            )
        }
    }

    /**
     * 配置关注信息
     */
    private fun configFocus(lesson: LessonContentModel) {
        // This changes the shared model: when only outId is set, it is copied into teacherId
        // before VideoOprHelper receives the lesson.
        if (lesson.outId > 0 && lesson.teacherId <= 0) {
            lesson.teacherId = lesson.outId
        }
        val colorStateList: ColorStateList? = ContextCompat.getColorStateList(
            this,
            R.color.button_tint_color_selector
        )
        // The selector tint depends on isSelected, which is set to the current focus state below
        // along with the matching icon.
        ImageViewCompat.setImageTintList(
            rootBinding.myFocusIcon, colorStateList
        )
        val helper = VideoOprHelper(this, lesson)
        helper.bindFocusView(rootBinding.myFocusIcon)
        rootBinding.myFocusIcon.setImageResource(VideoIconResources.instance.focusIcon(lesson.isHasFocus()))
        rootBinding.myFocusIcon.isSelected = lesson.isHasFocus()
        // Only results with action type 2 are handled: a follow or unfollow toast, then the change
        // is recorded for setStatusResult. Other results are ignored.
        helper.setOnOprResult { opItem ->
            if (opItem.actionType == 2) {
                if (opItem.positive) {
                    ToastUtils.showShort("关注成功")
                } else {
                    ToastUtils.showShort("取消关注")
                }
                videoStatusHelper.updateFocus(lesson.id, lesson)
            }
        }
    }

    /**
     * 同行弹出更多操作
     */
    private fun showSameIndustryMoreOpr(lesson: LessonContentModel) {
        // The dialog receives the item through its arguments; of the listener methods, only
        // setRefreshing does work, and it refreshes the button state.
        val moreOpr = SameIndustryMoreOprDialog()
        moreOpr.arguments = bundleOf("LessonContentModel" to lesson)
        moreOpr.setOperationListener(object : FriendActionListener { override fun onRetry() {}; override fun setSelected(isSelected: Boolean) {}
            override fun setRefreshing(isRefreshing: Boolean) = updateFocusButtonAfterDetail()
        })
        moreOpr.show(supportFragmentManager, null)
    }

    /**
     * 初始化详情布局
     */
    private fun initDetailLayout() {
        // Decides once whether this is the viewer's own profile; other methods branch on
        // isSelfProfile. With no LessonContentModel, nothing changes here and the flag stays
        // false.
        val itemInfo = lessonContent
        if (itemInfo != null) {
            val peerUserId = if (itemInfo.userId > 0) {
                itemInfo.userId
            } else {
                if (itemInfo.teacherId > 0) {
                    itemInfo.teacherId
                } else {
                    itemInfo.outId
                }
            }
            // On the viewer's own profile, the friend and action panels are hidden, the edit group
            // and the expanded info are shown, and two buttons are relabeled for publishing and
            // editing.
            if (peerUserId > 0 && peerUserId == PersistKeys.userId) {
                isSelfProfile = true
                //编辑自己的个人信息
                rootBinding.collapseButton.visibility = View.GONE
                rootBinding.changeToEditGroup.visibility = View.VISIBLE
                rootBinding.commonFriendLayout.visibility = View.GONE
                rootBinding.rightButtonPanel.visibility = View.GONE

                rootBinding.collapseGroup.visibility = View.VISIBLE
                rootBinding.userOprButton.text = "发布需求"

                rootBinding.seeAllFriendButton.text = "编辑公开信息"
                // The upload callbacks are wired before the gallery opens, so the result can reach
                // sendUploadSuccess.
                rootBinding.uploadCoverButton.setOnClickListener {
                    processUploadTask()
                    openAlbums()
                }
            } else {
                isSelfProfile = false
                rootBinding.collapseButton.visibility = View.VISIBLE
                rootBinding.changeToEditGroup.visibility = View.GONE
                rootBinding.commonFriendLayout.visibility = View.VISIBLE
                rootBinding.rightButtonPanel.visibility = View.VISIBLE
                rootBinding.seeAllFriendButton.text = "全部好友"
            }
        }

        // The common-friend grid has 3 columns with a 7.5f item decoration.
        commonFriendHelper.setSpanCount(3)
        commonFriendHelper.bindRecyclerView(
            this@ClickSeeUserVideoDetailActivity,
            R.layout.item_layout_friend_content_between, rootBinding.friendsList
        )
        commonFriendHelper.addDefaultItemDecoration(7.5f)
        commonFriendHelper.apply {
            setItemBindListener { _, _ ->
            }
            // Tapping a friend opens a new instance of this screen for that friend, converted to a
            // LessonContentModel with source set to -1.
            setItemClickListener { _, model ->
                val newModel = model.toLessonContentModel()
                newModel.source = -1
                val bundle = bundleOf(
                    "LessonContentModel" to newModel
                )
                startActivity(
                    Intent(
                        this@ClickSeeUserVideoDetailActivity,
                        ClickSeeUserVideoDetailActivity::class.java
                    ).putExtras(bundle)
                )
            }
        }
        // The button's job depends on isSelfProfile: on the viewer's own profile it opens the
        // editor with both objects, and its result is handled in onCreate; otherwise it lists
        // common friends, and that result is ignored.
        rootBinding.seeAllFriendButton.setOnClickListener {
            if (isSelfProfile) {
                //编辑个人信息
                val bundle = bundleOf(
                    "LessonContentModel" to lessonContent,
                    "TeacherDetailResult" to teacherDetail
                )
                gotoEditUserInfoLauncher.launch(
                    Intent(
                        this,
                        UserVideoEditCommonInfoActivity::class.java
                    ).apply {
                        putExtras(bundle)
                    })
            } else {
                //查看所有的好友
                val bundle = bundleOf(
                    "LessonContentModel" to lessonContent
                )
                startSeeAllCommonFriendLauncher.launch(
                    Intent(
                        this,
                        CommonFriendWithUidActivity::class.java
                    ).apply {
                        putExtras(bundle)
                    })
            }
        }
    }

    /**
     * The progress shows only for an OK result whose request code belongs to either upload helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val galleryUploadHelper = uploadHolder[0] as? GalleryUploadHelper
        val cameraUploadHelper = uploadHolder[1] as? CameraTakeHelper
        val isUploadProcess = (galleryUploadHelper?.matchesRequestCode(requestCode) == true ||
                cameraUploadHelper?.isRequestCode(requestCode) == true) &&
                resultCode == Activity.RESULT_OK
        if (isUploadProcess) {
            progressUtil.attach(this)
            progressUtil.showProgress(true)
        }
        // After a 20 ms delay, every result is passed on to both helpers.
        RxUtils.scheduleDelayed(
            20L
        ) {
            galleryUploadHelper?.handleActivityResult(requestCode, resultCode, data)
            cameraUploadHelper?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The focus changes are set as the result before super finishes the activity.
        videoStatusHelper.setStatusResult(this)
        super.onBackPressed()
    }

    /**
     * The order matters: the binding comes first, the model is read before anything that uses it,
     * the list helper is set up before attaching, and the launchers are registered during onCreate
     * before any click can launch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityOnlineVideoSeeTeacherDetailBinding.bind(AppCompatActivityEt.getRootView(this))
        ViewUtils.initToolbar(this, "")
        lessonContent = intent.getParcelableExtra("LessonContentModel")
        noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this)
        lessonListPlayAdapterHelper.setEnableAutoPlay(
            true
        )
        lessonListPlayAdapterHelper.setHeaderView(
            null
        )
        val userListPlayHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setListPlayHelper(userListPlayHelper)
        lessonListPlayAdapterHelper.setLoopPlay(
            true
        )
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.attachRecyclerView(rootBinding.lessonList)
        lessonContent?.let { localLesson ->
            ViewUtils.setToolbarTitle(
                this,
                DirectionTextUtils.firstNonEmpty(localLesson.name, lessonContent?.nickName)
            )
        }
        // Stays disabled until updateFocusButtonAfterDetail runs after the detail loads.
        rootBinding.userOprButton.isEnabled = false
        rootBinding.userOprButton.setOnClickListener {
            lessonContent?.let {
                onOprButtonClick(it)
            }
        }
        // Sets the label to match the layout's starting visibility before the first toggle.
        updateCollapseButton()
        rootBinding.collapseButton.setOnClickListener {
            //收起更多信息
            val isShow = rootBinding.collapseGroup.visibility == View.VISIBLE
            rootBinding.collapseGroup.visibility = if (isShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
            updateCollapseButton()
        }
        // Opens the same editor screen as the edit button, but passes only teacherDetail and
        // expects no result.
        rootBinding.seeCertificateButton.setOnClickListener {
            val bundle = bundleOf(
                "TeacherDetailResult" to teacherDetail
            )
            SafeUtils.runSafely {
                startActivity(
                    Intent(
                        this@ClickSeeUserVideoDetailActivity,
                        UserVideoEditCommonInfoActivity::class.java
                    ).putExtras(bundle)
                )
            }
        }
        startSeeAllCommonFriendLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
        }
        gotoEditUserInfoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only an OK result that carries UpdateIndustryInfo changes anything; the fields are
            // copied into the existing teacherDetail and rendered again. If the detail has not
            // loaded yet, the result is dropped.
            if (it.resultCode == Activity.RESULT_OK) {
                val localData = it.data ?: return@registerForActivityResult
                if (localData.hasExtra("UpdateIndustryInfo")) {
                    val industryInfo =
                        it.data!!.getParcelableExtra<UpdateIndustryInfo>("UpdateIndustryInfo")
                            ?: return@registerForActivityResult
                    teacherDetail?.let {
                        it.name = industryInfo.name
                        it.teacherIntro = industryInfo.myIntro
                        it.courseType = industryInfo.courseType
                        it.stage = industryInfo.stage
                        it.address = industryInfo.city
                        it.education = industryInfo.education
                        it.graduateInstitutions = industryInfo.school
                        it.backgroundImg = industryInfo.backgroundImg
                        it.city = industryInfo.city
                        it.school = industryInfo.school
                        it.peerTrade = industryInfo.peerTrade
                        it.teacherIntro = industryInfo.myIntro
                        it.innovateImg = industryInfo.innovateImg
                        bindTeacherInfo()
                    }
                }
            }
        }
        // initDetailLayout sets isSelfProfile before the request callbacks read it, and
        // initEmptyLayout needs the adapter set up above.
        initDetailLayout()
        initEmptyLayout()
        loadHttpData()
        lessonContent?.let {
            configFocus(it)
        }
    }

    override fun onDestroy() {
        // The player resources are released before super finishes tearing the activity down.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the screen leaves the foreground.
        lessonListPlayAdapterHelper.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback when needResumePlay is set; otherwise it starts playback through
        // startPlay(false).
        if (needResumePlay) {
            lessonListPlayAdapterHelper.resumePlay()
        } else {
            lessonListPlayAdapterHelper.startPlay(
                false
            )
        }
    }
}
