/*
 * Shows the signed-in teacher's own profile header and a list of their videos, and lets them
 * manage both. Data comes from VideoModel in requestTeacherData, whose result fills the header
 * through bindTeacherDetail and the list through LessonListPlayAdapterHelper.
 * configLessonListPlayAdapterHelper maps each item's source to a row type and layout. Each row's
 * "more" button opens one of two keyed popup view models, whose clicks go to the edit helpers, and
 * those helpers reload the data. Cover uploads must be wired by processUploadTask before the
 * gallery or camera result reaches onActivityResult. The adapter helper is created in onCreate,
 * before the edit components and empty view that use it, and the list is set up in a resume
 * observer.
 */
package com.tellador.customer.teachVideo.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.header.MaterialHeader
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.ActivityVideoAllManagerFixBinding
import com.tellador.customer.databinding.LayoutItemTeacherDetailCourseListOnlineVideoBinding
import com.tellador.customer.databinding.RecyclerItemIndustryDemandListBinding
import com.tellador.customer.helper.AvatarTransform
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.helper.loadImgForImgView
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.function.IndustryInfoUiHelper
import com.tellador.customer.teachVideo.function.ViewCertificateActivity
import com.tellador.customer.teachVideo.upload.UserVideoEditCommonInfoActivity
import com.tellador.customer.teachVideo.useropr.VideoStatusHelper
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.util.ViewUtilKt
import com.tellador.customer.util.setCommonTitle
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.reactivex.disposables.Disposable

/**
 * 我的所有视频管理页面
 */
class MineAllVideoManagerActivity:
    BaseLifeCycleActivity(R.layout.activity_video_all_manager_fix) {

    /**
     * 当前有没视频的时候 展示视图
     */
    private lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder

    /**
     * 空视图是否展示的判断依据
     */
    var pageLoading: Boolean = false

    /**
     * 默认老师信息
     */
    internal var teacherDetail: TeacherDetailResult? = null

    /**
     * 主界面数据
     */
    internal var teacherCoursesData: VideoTeacherCoursesData? = null

    /**
     * Parcelable read from the "LessonContentModel" intent extra in onCreate, and passed on to the
     * edit-info screen.
     */
    private var lessonContentModel: LessonContentModel? = null

    /**
     * Created on first use in onBackPressed.
     */
    private val videoStatusHelper by lazy {
        VideoStatusHelper()
    }
    /**
     * Receives the activity's resources; used to fill a same-industry row's info area and to count
     * its entries.
     */
    private val industryInfoUiHelper by lazy {
        IndustryInfoUiHelper(resources)
    }

    /**
     * Assigned in onCreate before initEditVideoComponents and initEmptyLayout, which both capture
     * it, so those calls must stay after the assignment.
     */
    internal lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Progress indicator shown when an upload result arrives and hidden by the upload success or
     * failure callbacks.
     */
    internal val progressUtil by lazy {
        AsyncShowProgressUtil()
    }
    /**
     * Index 0 holds the gallery helper and index 1 the camera helper; every access uses that index
     * with a safe cast, so changing the order makes those lookups return null and silently skip
     * the action.
     */
    private val uploadHelpers by lazy {
        arrayOf<Any>(GalleryUploadHelper(this,
            getPersistedInt(),
            getPersistedString()),
            CameraTakeHelper())
    }

    /**
     * Handle of the running profile request; requestTeacherData reads it to avoid starting a
     * second request, and onDestroy disposes it.
     */
    private var loadDisposable: Disposable? = null
    /**
     * textPaint and screenWidth are filled together on the first createTextLayout call and reused
     * after that.
     */
    private lateinit var textPaint: TextPaint
    private var screenWidth = 0

    /**
     * Set in initEditVideoComponents; it binds pending-upload rows, so those rows get no binding
     * before it is set.
     */
    private var pendingUploadNotifier: PendingUploadNotifier? = null

    @SuppressLint("SetTextI18n")
    private fun requestTeacherData() {
        // A new request starts only when none exists or the previous one is disposed; a refresh
        // during a live request does nothing.
        if (loadDisposable == null || loadDisposable?.isDisposed == true) {
            loadDisposable = VideoModel.obtainMineOwnSomeVideoTeacherDetail(
                this, { result: VideoTeacherCoursesData ->
                    finishRefresh()
                    // Both the whole result and its teacherDetail are kept, because later edits
                    // change teacherDetail in place and rebind from it.
                    teacherCoursesData = result
                    teacherDetail = result.teacherDetail
                    bindTeacherDetail()
                    // The video list replaces the adapter contents wholesale on each load.
                    lessonListPlayAdapterHelper.adapter.submitList(result.videoList)
                }
            ) { e ->
                finishRefresh()
                ToastUtils2.show(e)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun configLessonListPlayAdapterHelper() {
        // Row type codes. Empty and pending are picked by content; the rest come from the item's
        // source value.
        val typeEmpty = -99
        val typePending = -1
        val typeLift = 1
        val typeOnlineVideo = 2
        val typeSameIndustry = 3
        val typeCustomLesson = 4
        val typeSlightFlaws = 5
        // Empty, pending and same-industry rows have their own layouts; every other type shares
        // the online-video layout and is told apart only in the bind callback.
        lessonListPlayAdapterHelper.setItemLayoutResolver { viewType ->
            when (viewType) {
                typeEmpty -> R.layout.layout_empty_frame_container
                typePending -> R.layout.layout_item_pending_upload_video
                typeSameIndustry -> R.layout.recycler_item_industry_demand_list
                typeLift, typeOnlineVideo, typeSlightFlaws -> R.layout.layout_item_teacher_detail_course_list_online_video
                else -> R.layout.layout_item_teacher_detail_course_list_online_video
            }
        }
        // The empty placeholder is checked first, by equality with LessonContentModel.getEmpty(),
        // and then local pending videos. A null item or null source counts as source 2, so it
        // becomes typeLift, and so does any unknown source. For example, source 5 gives
        // typeSlightFlaws and source 9 gives typeLift.
        lessonListPlayAdapterHelper.setItemTypeResolver { position ->
            val content = lessonListPlayAdapterHelper.adapter.getCurrentList()?.get(position)
            if (content == LessonContentModel.getEmpty()) typeEmpty
            else if (content != null && content.isLocalVideoContent) typePending
            else {
                when (content?.source ?: 2) {
                    1 -> typeOnlineVideo
                    2 -> typeLift
                    3 -> typeSameIndustry
                    4 -> typeCustomLesson
                    5 -> typeSlightFlaws
                    else -> typeLift
                }
            }
        }
        // Partial rebind path. Same-industry rows are sent to the full onBindCallback; all rows
        // then refresh the review status label.
        lessonListPlayAdapterHelper.setPayloadBindCallback { holder, item, position ->
            if (holder?.itemView == null) return@setPayloadBindCallback
            if (item == null) return@setPayloadBindCallback
            if (holder.itemViewType == typeSameIndustry) {
                lessonListPlayAdapterHelper.onBindCallback?.invoke(holder, item, position)
            }
            val videoReviewStatusTv = holder.itemView.findViewById<TextView>(R.id.videoReviewStatusTv)
            // Review status 1 means under review, 3 rejected as non-compliant, 4 frozen as
            // non-compliant; any other value clears the text, and showIfNotEmpty then controls the
            // label's visibility.
            videoReviewStatusTv?.text = when(item.reviewStatus) {
                1 -> {
                    "作品审核中"
                }
                3 -> {
                    "作品审核未通过，原因：不合规"
                }
                4 -> {
                    "作品已冻结，原因：不合规"
                }
                else -> ""
            }
            videoReviewStatusTv?.let { ViewUtilKt.showIfNotEmpty(it) }
        }
        // Full bind for every row. It attaches the empty view, sets the review label the same way
        // as the payload path, and then does the type-specific binding.
        lessonListPlayAdapterHelper.externalOnItemBindCallback { holder, item, position ->
            val itemView = holder?.itemView ?: return@externalOnItemBindCallback
            if (item == null) return@externalOnItemBindCallback
            val itemViewType = holder.itemViewType
            // The placeholder row's root is cast to FrameLayout so the shared empty view can be
            // hosted inside it.
            if (itemViewType == typeEmpty) {
                SafeUtils.runSafely {
                    noVideoListEmptyBuilder
                        .attachToParent(itemView as FrameLayout)
                }
            }

            val videoReviewStatusTv = itemView.findViewById<TextView>(R.id.videoReviewStatusTv)
            videoReviewStatusTv?.text = when(item.reviewStatus) {
                1 -> {
                    "作品审核中"
                }
                3 -> {
                    "作品审核未通过，原因：不合规"
                }
                4 -> {
                    "作品已冻结，原因：不合规"
                }
                else -> ""
            }
            videoReviewStatusTv?.let { ViewUtilKt.showIfNotEmpty(it) }

            // Each branch attaches its "more" click to the popup that matches the row kind:
            // same-industry rows use the three-item industry menu, the others use the two-item
            // online menu. Setting the anchor first lets the menu's click handler find the row
            // again.
            when (itemViewType) {
                // Pending rows are bound entirely by the notifier; if it has not been created yet,
                // the row stays unbound.
                typePending -> {
                    pendingUploadNotifier?.bindPendingUploadHolder(itemView, item, position)
                }
                typeLift -> {
                    LayoutItemTeacherDetailCourseListOnlineVideoBinding.bind(
                        holder.itemView
                    ).also {
                        it.flagIv.setImageResource(R.mipmap.ic_collect_type_lift)
                        it.moreOprBtn.setOnClickListener { v ->
                            onlineVideoViewModel.setAnchorView(v)
                            onlineVideoViewModel.show()
                            onlineVideoViewModel.resizePopWindow()
                        }
                    }
                }
                typeSameIndustry -> {
                    // The expand toggle flips the group's visibility and relabels the toggle.
                    // updateSupplyExpand is also called once right away so a recycled row shows
                    // the label that matches its current state.
                    RecyclerItemIndustryDemandListBinding.bind(holder.itemView).also { rootBinding ->
                        rootBinding.supplyDemandExpandTv.setOnClickListener {
                            rootBinding.supplyExpandGroup.visibility =
                                if (rootBinding.supplyExpandGroup.visibility == View.VISIBLE) {
                                    View.GONE
                                } else View.VISIBLE
                            updateSupplyExpand(rootBinding)
                        }
                        updateSupplyExpand(rootBinding)
                        bindSameIndustryItem(rootBinding, item)
                        // bindIndustryInfo returns how many info entries it bound; the info block
                        // is shown only when there are at least two, so one entry or none hides
                        // it.
                        val infoCount = industryInfoUiHelper.bindIndustryInfo(itemView, item)
                        rootBinding.supplyDemandInfoLayout.visibility =
                            if (infoCount > 1) View.VISIBLE else View.GONE
                        rootBinding.moreOprBtn.setOnClickListener { v ->
                            industryOprViewModel.setAnchorView(v)
                            industryOprViewModel.show()
                            industryOprViewModel.resizePopWindow()
                        }
                    }
                }

                typeSlightFlaws -> {
                    // Slight-flaw rows take their title from title before courseIntro, while
                    // course and online rows use courseName before courseIntro.
                    LayoutItemTeacherDetailCourseListOnlineVideoBinding.bind(
                        holder.itemView
                    ).also {
                        it.lessonNameTv.text = DirectionTextUtils.firstNonEmpty(
                            item.title,
                            item.courseIntro
                        )
                        it.flagIv.setImageResource(R.mipmap.ic_collect_type_weixia)
                        it.moreOprBtn.setOnClickListener { v ->
                            onlineVideoViewModel.setAnchorView(v)
                            onlineVideoViewModel.show()
                            onlineVideoViewModel.resizePopWindow()
                        }
                    }
                }

                typeCustomLesson, typeOnlineVideo -> {
                    LayoutItemTeacherDetailCourseListOnlineVideoBinding.bind(
                        holder.itemView
                    ).also {
                        it.flagIv.setImageResource(R.mipmap.ic_collect_type_edu)
                        it.moreOprBtn.setOnClickListener { v ->
                            onlineVideoViewModel.setAnchorView(v)
                            onlineVideoViewModel.show()
                            onlineVideoViewModel.resizePopWindow()
                        }
                        it.lessonNameTv.text = DirectionTextUtils.firstNonEmpty(item.courseName, item.courseIntro)
                    }
                }
            }
        }
        // A single list-loading strategy, built with the argument 7, is shared by every
        // full-screen launch from this list.
        val loadMethod = VideoFullRequestVideoListMethod(7)
        /**
         * 全屏播放，带上当前播放进度
         */
        lessonListPlayAdapterHelper.setOnItemClickListener { position, item ->
            startActivity(
                VideoFullPageActivity.createIntent(loadMethod,
                    this, item, lessonListPlayAdapterHelper.getPlayerPositionMs(position))
            )
        }
        // Cover and play clicks are handed back to the adapter helper's own handlers; this
        // activity only routes them.
        lessonListPlayAdapterHelper.setOnCoverClickListener { position, item ->
            lessonListPlayAdapterHelper.dispatchCoverClick(position, item)
        }
        lessonListPlayAdapterHelper.setOnPlayClickListener { position, item ->
            lessonListPlayAdapterHelper.onPlayClick?.invoke(position, item)
        }
    }

    /**
     * 打开相册
     */
    internal fun openAlbums() {
        // The gallery opens only after storage permission is granted. The file name carries the
        // current time in milliseconds so each pick is unique.
        PermissionHelper().requestWriteStorage(this) {
            val fileName = "sampleAppCPeerCoverImg" + System.currentTimeMillis() + ".jpg"
            val galleryHelper = uploadHelpers[0] as? GalleryUploadHelper
            galleryHelper?.startGallery(
                this,
                fileName
            )
        }
    }

    /**
     * 启动相机
     */
    internal fun openCamera() {
        // Same pattern for the camera: permission first, then a capture to a name that includes a
        // timestamp.
        PermissionHelper().requestCamera(this) {
            val cameraTakeHelper = uploadHelpers[1] as? CameraTakeHelper
            cameraTakeHelper?.captureImage(
                this,
                "sampleAppCPeerCoverCaptureImg" + System.currentTimeMillis() + ".jpg"
            )
        }
    }

    /**
     * Wires the upload result callbacks onto both helpers and registers their teardown on destroy.
     * It has to run before a picker result is handled, because onActivityResult only shows
     * progress and forwards the result. Each call adds another destroy observer.
     */
    internal fun processUploadTask() {
        val cameraTakeHelper = uploadHelpers[1] as? CameraTakeHelper
        val galleryUploadHelper = uploadHelpers[0] as? GalleryUploadHelper
        // Turns off key encoding for gallery uploads made from this screen.
        galleryUploadHelper?.encodeKey = false
        lifecycle.addObserver(OnDestroyLifeObserver {
            cameraTakeHelper?.onDestroy()
            galleryUploadHelper?.onDestroy()
        })
        val userId = lessonContentModel?.let {
            if(it.userId > 0) it.userId
            else if (it.teacherId > 0) it.teacherId
            else it.outId
        } ?: PersistKeys.userId
        // Shared success path for both sources: hide progress, store the uploaded URL as the
        // background image, and rebind the header so it shows the new image.
        val onSuccessCallback: (String) -> Unit = { imgUrl ->
            progressUtil.showProgress(false)
            teacherDetail?.backgroundImg = imgUrl
            bindTeacherDetail()
        }
        cameraTakeHelper?.setSuccessCallback(onSuccessCallback)
        cameraTakeHelper?.setErrorCallback {
            ToastUtils2.show(it)
            progressUtil.showProgress(false)
        }
        galleryUploadHelper?.uploadSuccessCallback = onSuccessCallback
        galleryUploadHelper?.uploadFailCallback = {
            ToastUtils2.show(it)
            progressUtil.showProgress(false)
        }
    }

    /**
     * Does nothing while teacherDetail is null. Rebinding is the only way header views pick up
     * changes to teacherDetail's fields.
     */
    internal fun bindTeacherDetail() {
        teacherDetail?.apply {
            avatarUrl?.also {
                it.loadImgForImgView(rootBinding.headImgIv, true)
            }
            //导入背景图
            if (backgroundImg.isNullOrEmpty()) {
                //由老师头像生成
                RxUtils.scheduleDelayed(20) {
                    avatarUrl?.also { avatar ->
                        GlideHelper.withView(rootBinding.headBgView)
                            .asDrawable()
                            .load(avatar)
                            .transform(
                                MultiTransformation(
                                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    AvatarTransform(),
                                    GranularRoundedCorners(
                                        AppContextHolder.dpToPx(9f).toFloat(),
                                        AppContextHolder.dpToPx(9f).toFloat(),
                                        0f,
                                        0f
                                    )
                                )
                            )
                            .into(
                                object : com.bumptech.glide.request.target.CustomViewTarget<ImageView, Drawable>(rootBinding.headBgView) {
                                    // The drawable is set only on success; a failure or clear
                                    // leaves the current image on screen.
                                    override fun onLoadFailed(drawable: Drawable?) {
                                    }

                                    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                                        getView().setImageDrawable(resource)
                                    }

                                    override fun onResourceCleared(placeholder: Drawable?) {
                                    }

                                }
                            )
                    }
                }
            } else {
                // An explicit background image gets the same 9 dp top-only rounding through the
                // shared image loader.
                ImageLoaderProxy
                    .instance
                    .loadImageWithCorners(
                        rootBinding.headBgView,
                        backgroundImg ?: "",
                        AppContextHolder.dpToPx(9f).toFloat(),
                        AppContextHolder.dpToPx(9f).toFloat(),
                        0f,
                        0f
                    )
            }
            // Missing address, education, school, stage and course type show this placeholder,
            // while a missing name or intro shows as blank.
            val defaultUn = "暂未填写"
            rootBinding.teacherNameTv.text = name ?: ""
            rootBinding.teacherDescTv.text = teacherIntro ?: ""
            rootBinding.addressTv.text = address ?: defaultUn
            rootBinding.educationTv.text = education ?: defaultUn
            rootBinding.schoolTv.text = graduateInstitutions ?: defaultUn
            rootBinding.stageTv.text = stage ?: defaultUn
            rootBinding.courseTypeTv.text = courseType ?: defaultUn
            rootBinding.certificateTv.text = ""
            // The current intro is saved to PersistKeys on every bind, and saved as empty when
            // there is none, so it never keeps a value from before.
            if (!teacherIntro.isNullOrEmpty()) {
                PersistKeys.setIntro(teacherIntro)
            } else PersistKeys.setIntro("")
            rootBinding.myPeerTradeTextView.text = peerTrade
        }
    }

    /**
     * The status helper runs before super, so its work happens before the default back handling
     * finishes the activity.
     */
    override fun onBackPressed() {
        videoStatusHelper.setStatusResult(this)
        super.onBackPressed()
    }

    /**
     * All three launchers are registered in onCreate, which the Activity Result API needs:
     * registration has to happen before the activity is started.
     */
    private lateinit var launcherViewCertificate: ActivityResultLauncher<Intent>
    private lateinit var launcherInnovateImg: ActivityResultLauncher<Intent>
    private lateinit var gotoEditUserInfoLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCommonTitle("")
        lessonContentModel = intent.getParcelableExtra("LessonContentModel")
        // The listener only launches when clicked, so launcherViewCertificate is already
        // registered by the time it runs, even though that happens further down in onCreate.
        rootBinding.seeCertificateTv.setOnClickListener {
            launcherViewCertificate.launch(
                Intent(
                    this,
                    ViewCertificateActivity::class.java
                ).putExtras(bundleOf("TeacherDetailResult" to teacherDetail))
            )
        }
        launcherInnovateImg =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {

                }
            }
        // Applies edits from the common-info screen only on RESULT_OK with an UpdateIndustryInfo
        // extra. The city fills both address and city, and the school fills both
        // graduateInstitutions and school, before the header is rebound.
        gotoEditUserInfoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data?.hasExtra("UpdateIndustryInfo") == true) {
                    it.data?.getParcelableExtra<UpdateIndustryInfo>("UpdateIndustryInfo")?.let {  updateIndustryInfo ->
                        teacherDetail?.apply {
                            name = updateIndustryInfo.name
                            teacherIntro = updateIndustryInfo.myIntro
                            courseType = updateIndustryInfo.courseType
                            stage = updateIndustryInfo.stage
                            address = updateIndustryInfo.city
                            education = updateIndustryInfo.education
                            graduateInstitutions = updateIndustryInfo.school
                            backgroundImg = updateIndustryInfo.backgroundImg
                            city = updateIndustryInfo.city
                            school = updateIndustryInfo.school
                            peerTrade = updateIndustryInfo.peerTrade
                            teacherIntro = updateIndustryInfo.myIntro
                            innovateImg = updateIndustryInfo.innovateImg
                            bindTeacherDetail()
                        }
                    }
                }
            }
        }
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this)
        // One list-player helper is created here and reused every time the resume block configures
        // the adapter helper.
        val listPlayerHelper = ListPlayHelper()
        // This order matters: the detail click handlers, then the edit components that capture
        // lessonListPlayAdapterHelper, then the empty view whose visibility callback uses it.
        initDetailLayout()
        initEditVideoComponents()
        initEmptyLayout()
        rootBinding.swipeRefreshLayout.setRefreshHeader(MaterialHeader(this))
        rootBinding.swipeRefreshLayout.setEnableLoadMore(false)
        // A pull to refresh reloads the data and also schedules finishRefresh after 8000 ms, so
        // the spinner stops even if neither request callback runs.
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            requestTeacherData()
            RxUtils.scheduleDelayed(8000) { finishRefresh() }
        }

        // Saves the returned innovateImg on teacherDetail, or empty text if the extra is missing;
        // the header is not rebound here.
        launcherViewCertificate = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val innovateImg = it.data?.getStringExtra("innovateImg") ?: ""
                teacherDetail?.innovateImg = innovateImg
            }
        }

        // The block passed to the resume observer sets up the player, the row callbacks and the
        // RecyclerView, links the empty view to the adapter, and then loads the data.
        lifecycle.addObserver(OnResumeLifeObserver({
            lessonListPlayAdapterHelper.apply {
                initPlayer(null)
                setAutoPlayEnabled(true)
                setListPlayHelper(listPlayerHelper)
                enableFullScreen(true)
            }
            configLessonListPlayAdapterHelper()
            lessonListPlayAdapterHelper.setRecyclerView(rootBinding.lessonListRv)
            noVideoListEmptyBuilder.setAdapter(lessonListPlayAdapterHelper.adapter)
            requestTeacherData()
        }))
    }

    /**
     * 初始化空视图
     */
    private fun initEmptyLayout() {
        // The builder is created only once, and its settings are then applied on each call.
        if (!::noVideoListEmptyBuilder.isInitialized) {
            noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        }
        noVideoListEmptyBuilder
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText("当前分类，暂无视频上传")
            .setIsEmptyFunc {
                // The builder's emptiness check reads pageLoading.
                pageLoading
            }
            .setEmptyVisibleChange {
                // When the empty view shows, item decorations are removed and the top panel gets a
                // minimum height of 150 dp; when it hides, both are restored.
                if (it) {
                    lessonListPlayAdapterHelper.removeItemDecoration()
                    rootBinding.topPanel.minimumHeight = AppContextHolder.dpToPx(150f)
                } else {
                    lessonListPlayAdapterHelper.restoreItemDecoration()
                    rootBinding.topPanel.minimumHeight = 0
                }
            }
            .inflateEmptyView(null)
    }

    /**
     * 初始化 编辑视频组件
     */
    private fun initEditVideoComponents() {
        // Both edit helpers share the adapter helper, and each one reloads the profile data when
        // it reports a result.
        val industryVideoEditHelper = IndustryVideoEditHelper(this, lessonListPlayAdapterHelper)
        val onlineVideoHelper = OnlineVideoEditHelper(this, lessonListPlayAdapterHelper)
        industryVideoEditHelper.callback = {
            requestTeacherData()
        }
        onlineVideoHelper.resultCallback = {
            requestTeacherData()
        }
        lifecycle.addObserver(OnDestroyLifeObserver {
            industryVideoEditHelper.onDestroy()
        })
        // These menu positions match the click handler below: 0 edit, 1 refresh, 2 delete.
        industryOprViewModel.setItems(
            mutableListOf(
                EditIndustryOprEntity(
                    R.mipmap.ic_course_video_edit,
                    "编辑视频"
                ),
                EditIndustryOprEntity(
                    R.mipmap.ic_edit_industry_refresh,
                    "刷新视频"
                ),
                EditIndustryOprEntity(
                    R.mipmap.ic_course_video_delete,
                    "删除视频"
                ),
            )
        )
        // The clicked menu entry is mapped back to its row through the anchor that the row's
        // "more" button stored. The popup is dismissed 20 ms after the action is started.
        industryOprViewModel.setItemClickListener { position, _ ->
            val anchorView = industryOprViewModel.getAnchorView()
            //找到弹窗锚点所在的列表项
            val viewHolder = rootBinding.lessonListRv
                .findContainingViewHolder(anchorView!!) as? ViewHolder

            when (position) {
                0 -> {
                    industryVideoEditHelper.onContentEdit(viewHolder)
                }
                1 -> {
                    industryVideoEditHelper.onContentFlush(viewHolder)
                }
                2 -> {
                    industryVideoEditHelper.onContentDelete(viewHolder)
                }
            }
            RxUtils.scheduleDelayed(20) {
                industryOprViewModel.dismiss()
            }
        }
        // The online-video menu has no refresh entry, so here position 1 means delete.
        onlineVideoViewModel.setItems(
            mutableListOf(
                EditIndustryOprEntity(
                    R.mipmap.ic_course_video_edit,
                    "编辑视频"
                ),
                EditIndustryOprEntity(
                    R.mipmap.ic_course_video_delete,
                    "删除视频"
                ),
            )
        )
        onlineVideoViewModel.setItemClickListener { position, _ ->
            val anchorView = onlineVideoViewModel.getAnchorView()
            //找到弹窗锚点所在的列表项
            val viewHolder = rootBinding.lessonListRv
                .findContainingViewHolder(anchorView!!) as? ViewHolder
            when (position) {
                0 -> {
                    onlineVideoHelper.editContent(viewHolder)
                }
                1 -> {
                    onlineVideoHelper.onContentDelete(viewHolder)
                }
            }
            RxUtils.scheduleDelayed(20) {
                onlineVideoViewModel.dismiss()
            }
        }
        // The notifier reloads the data both on a refresh request and on completion. It is
        // registered with EventBus so it can receive posted events.
        pendingUploadNotifier = PendingUploadNotifier(
            -1, this, PersistKeys.nickname,
            "",
            lifecycle,
            lessonListPlayAdapterHelper
        ).also {
            it.setRefreshHttpDataCallback {
                requestTeacherData()
            }
            it.setCompletionCallback {
                requestTeacherData()
            }
            EventBusUtils.register(it)
        }
    }

    /**
     * Two separate view models with the same class, kept apart by their key, so each menu has its
     * own items, anchor and listener.
     */
    private val industryOprViewModel by lazy {
        createOprViewModel("editIndustry")
    }
    private val onlineVideoViewModel by lazy {
        createOprViewModel("editOnlineVideo")
    }

    /**
     * Looks up or creates a keyed view model in this activity's store. The cast is unchecked
     * because the class literal has no type argument. The popup sits below and to the start of its
     * anchor with a 12 dp offset, its content is pinned bottom-end, its width wraps the content,
     * and each entry shows a 16×16 icon to the left of its label.
     */
    @Suppress("UNCHECKED_CAST")
    fun createOprViewModel(key: String): PopWindowViewModel<EditIndustryOprEntity> {
        return (ViewModelProvider(this).get(
            key,
            PopWindowViewModel::class.java
        ) as PopWindowViewModel<EditIndustryOprEntity>).apply {
            setLayoutRes(R.layout.layout_popwindow_industry_manager)
            setYOffset(DensityUtil.dpToPx(12f))
            setGravity(Gravity.START or Gravity.BOTTOM)
            setOnContentObtainedListener {
                getContentView().updateLayoutParams<FrameLayout.LayoutParams> {
                    gravity = Gravity.BOTTOM or Gravity.END
                }
            }
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(AppContextHolder.getDrawable(R.mipmap.ic_edit_industry_mgr_bg)!!)
            setItemBindListener { vh, item ->
                vh.itemView.findViewById<TextView>(R.id.title_tv)?.also {
                    val vector = AppContextHolder.getDrawable(item.iconRes, 16f, 16f)
                    it.setCompoundDrawables(vector, null, null,
                        null)
                    it.text = item.content
                }
            }
        }
    }

    /**
     * Called from both request callbacks and from the 8-second refresh fallback.
     */
    fun finishRefresh() {
        rootBinding.swipeRefreshLayout.finishRefresh()
    }

    private fun initDetailLayout() {
        // Callbacks are wired before the gallery opens, so the later result has somewhere to go.
        rootBinding.uploadCoverImgBtn.setOnClickListener {
            processUploadTask()
            openAlbums()
        }
        rootBinding.seeAllFriendBtn.setOnClickListener {
            // Signed-in users open the edit screen with the current model and teacher detail, and
            // its result comes back to gotoEditUserInfoLauncher; everyone else goes to login.
            if (QuickAccessRegistry.isLoggedIn()) {
                gotoEditUserInfoLauncher.launch(
                    Intent(
                        this,
                        UserVideoEditCommonInfoActivity::class.java,
                    ).putExtras(
                        bundleOf(
                            "LessonContentModel" to lessonContentModel,
                            "TeacherDetailResult" to teacherDetail
                        )
                    )
                )
            } else {
                LoginActivity.start(this)
            }
        }
    }

    /**
     * Bound to the existing root view, not inflated, since the base class already inflates the
     * layout.
     */
    internal val rootBinding by lazy {
        ActivityVideoAllManagerFixBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    override fun onDestroy() {
        // The isInitialized check covers a destroy that happens before onCreate reached the
        // assignment.
        if (::lessonListPlayAdapterHelper.isInitialized) {
            lessonListPlayAdapterHelper.release()
        }
        DisposableHelper.dispose(loadDisposable)
        super.onDestroy()
    }
    /**
     * The next two overrides pass pause and resume on to the player, again only once it exists.
     */
    override fun onPause() {
        super.onPause()
        if (::lessonListPlayAdapterHelper.isInitialized) {
            lessonListPlayAdapterHelper.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::lessonListPlayAdapterHelper.isInitialized) {
            lessonListPlayAdapterHelper.onResumeAndRestore()
        }
    }
    /**
     * 绑定同行业条目的标题，去掉标题前面的空行
     */
    private fun bindSameIndustryItem(sameIndustryBinding: RecyclerItemIndustryDemandListBinding, item: LessonContentModel) {
        // The flag icon is hidden. For type "2" the purchaser image is placed before the title,
        // for "1" the supplier image, and for any other type none.
        sameIndustryBinding.flagIv.visibility = View.GONE
        var labelTitleTv = DirectionTextUtils.firstNonEmpty(item.title, item.courseIntro ?: "")
        val spanUtils = SpanUtils.with(sameIndustryBinding.labelTitleTv)
        val hasTypeIcon = when (item.type) {
            "2" -> {
                spanUtils.appendImage(R.mipmap.ic_purchaser_text, 1)
                true
            }
            "1" -> {
                spanUtils.appendImage(R.mipmap.ic_supplier_text, 1)
                true
            }
            else -> false
        }
        // Leading blank lines are trimmed by measuring the text. For example, "\n\nHi" lays out as
        // the lines "\n", "\n" and "Hi", so start becomes 2 and the title becomes "Hi". If every
        // line is blank, start stays 0 and the text is left as it is.
        if (labelTitleTv.isNotEmpty()) {
            val layout: Layout = createTextLayout(labelTitleTv)
            val lineCount = layout.lineCount
            if (lineCount > 1) {
                var index = 0
                var start = 0
                while (index < lineCount) {
                    val line: CharSequence = labelTitleTv.substring(layout.getLineStart(index), layout.getLineEnd(index))
                    if (line.isNotEmpty() && line != "\n") {
                        start = layout.getLineStart(index)
                        break
                    }
                    index++
                }
                labelTitleTv = labelTitleTv.substring(start)
            }
        }
        // Two spaces are always added, plus two tabs when both an icon and text are present,
        // before the title. SpanUtils' create() then sets the built text on labelTitleTv.
        spanUtils.appendSpace(2)

        if (hasTypeIcon && labelTitleTv.isNotEmpty()) {
            spanUtils.append("\t\t")
        }
        spanUtils.append(labelTitleTv)
        spanUtils.create()
        sameIndustryBinding.labelTitleDescTv.text = item.courseIntro
    }


    /**
     * Relabels the toggle to match the group: visible shows the "collapse" text, hidden shows the
     * "expand" text.
     */
    private fun updateSupplyExpand(
        itemView: RecyclerItemIndustryDemandListBinding
    ) {
        if (itemView.supplyExpandGroup.visibility == View.VISIBLE) {
            itemView.supplyDemandExpandTv.text = "收起更多"
        } else {
            itemView.supplyDemandExpandTv.text = "展开更多"
        }
    }
    /**
     * Builds a layout only to measure where lines break, using a 15 sp paint and the screen width
     * minus 15 dp. For example, 1080 px width with 15 dp at 3× density gives 1035 px. The paint
     * and width are captured once.
     */
    private fun createTextLayout(text: String): DynamicLayout {
        if (!this::textPaint.isInitialized) {
            val dm = resources.displayMetrics
            textPaint = TextPaint()
            textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 15f, dm
            )

            screenWidth = dm.widthPixels
        }
        val contentWidthPx = screenWidth - DensityUtil.dpToPx(15f)
        val layout =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {     //Build.VERSION_CODES.P = 28
                DynamicLayout.Builder.obtain(text, textPaint, contentWidthPx)
                    .build()
            } else {
                DynamicLayout(
                    text, textPaint, contentWidthPx,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    0f,
                    false
                )
            }
        return layout
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uploadGalleryHelper = uploadHelpers[0] as? GalleryUploadHelper
        val uploadCameraHelper = uploadHelpers[1] as? CameraTakeHelper
        // Progress shows only for a successful result whose request code belongs to one of the two
        // helpers; it is attached to this activity so the upload callbacks can hide it later.
        if ((uploadGalleryHelper?.matchesRequestCode(requestCode) == true ||
                uploadCameraHelper?.isRequestCode(requestCode) == true) && resultCode == Activity.RESULT_OK
        ) {
            progressUtil.showProgress(true)
            progressUtil.attach(this)

        }
        // Every result is forwarded to both helpers after a 20 ms delay, and each helper is left
        // to ignore request codes that are not its own.
        RxUtils.scheduleDelayed(20) {
            uploadGalleryHelper?.handleActivityResult(requestCode, resultCode, data)
            uploadCameraHelper?.onActivityResult(requestCode, resultCode, data)
        }
    }

}
