/*
 * Shows the videos for one course type and stage, fetched through VideoModel, in a page with a
 * collapsing app bar, pull-to-refresh and an empty state that offers an upload button. The intent
 * extras give courseType, stage and lessonTypeName, and obtainData loads the list into the base
 * class's adapterHelper, ending the refresh and hiding loading on both success and failure. Items
 * flagged as local content use a pending layout whose upload state is driven by
 * PendingUploadNotifier, which is registered on the event bus and reloads the list when an upload
 * completes. Coming back from the upload screen with RESULT_OK also reloads the list, and the
 * first non-empty load resumes or discards the newest locally stored pending upload.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityOnlineMoreVideoListTypeStageBinding
import com.tellador.customer.databinding.ItemShowSmonlineVideoTypeCourseListPendingBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.BaseVideoVerticalScrollActivity
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.ColorDrawableUtils
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import io.reactivex.disposables.Disposable

/**
 * The layout resource is handed to the base activity, which inflates it and passes the content
 * view to onSubViewCreated, where it is bound.
 */
class ObtainVideoListByCourseTypeAndStageActivity :
    BaseVideoVerticalScrollActivity(R.layout.activity_online_more_video_list_type_stage) {

    /**
     * Filters read from the intent extras of the same names; each keeps 0 if its extra is absent.
     */
    private var courseType = 0
    private var stage = 0
    /**
     * Becomes null when the extra is missing, because getStringExtra returns null;
     * startUploadActivity then falls back to the title text.
     */
    private var lessonTypeName: String? = ""

    /**
     * Assigned in onSubViewCreated; startUploadActivity checks isInitialized before reading it.
     */
    lateinit var stageBinding: ActivityOnlineMoreVideoListTypeStageBinding

    /**
     * obtainData passes it to DisposableHelper.dispose before replacing it, while refreshHttpData
     * replaces it without that step.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Starts at -1, which differs from the 0 offset of a fully expanded bar, so the first callback
     * at rest still paints the panel.
     */
    private var lastVerticalOffset: Int = -1
    /**
     * One-shot hook: it runs after a non-empty list load and then sets itself to null, so the
     * pending-record check runs at most once per assignment.
     */
    private var onListLoaded: (() -> Unit)? = null

    private var actResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The Activity Result API requires registration before the activity is started, which is why
     * this is called from onPostSuperCreate and why callers check for a null launcher.
     */
    private fun registerUploadResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only an OK result from the upload screen reloads the list; a cancelled result leaves
            // it unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                obtainData()
            }
        }
    }

    private fun initEmptyLayout() {
        // Emptiness is decided by adapterHelper.isEmpty(), and the builder toggles emptyLayout's
        // visibility to match.
        EmptyLayoutHelper.Builder()
            .setContext(this)
            .setLayoutRes(R.layout.sm_online_stage_video_empty_layout)
            .setEmptyIconRes(R.mipmap.ic_sm_online_stage_no_video)
            .setEmptyText("")
            .setIsEmptyFunc {
                return@setIsEmptyFunc adapterHelper.isEmpty()
            }
            .setEmptyVisibleChange { visible ->
                stageBinding.emptyLayout.isVisible = visible
            }
            .setTextColor(Color.WHITE)
            .setViewBindCallBack {
                // A clickable root consumes touch events, so taps on the empty area are not passed
                // to views beneath it.
                it.isFocusable = true
                it.isClickable = true
                it.findViewById<View>(R.id.uploadVideo).setOnClickListener { _ ->
                    //进入视频上传页面
                    if (actResultLauncher != null) {
                        startUploadActivity()
                    }
                }
            }
            .setAdapter(adapterHelper.adapter)
            .inflateEmptyView(stageBinding.emptyLayout)
            .attachToParent(stageBinding.emptyLayout)
    }

    /**
     * Reads the filters from the intent and registers the upload-result launcher during creation.
     */
    override fun onPostSuperCreate(savedInstanceState: Bundle?) {
        super.onPostSuperCreate(savedInstanceState)
        courseType = intent.getIntExtra("courseType", courseType)
        stage = intent.getIntExtra("stage", stage)
        lessonTypeName = intent.getStringExtra("lessonTypeName")
        actResultLauncher = registerUploadResultLauncher()
    }

    override fun onSubViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onSubViewCreated(contentView, savedInstanceState)
        stageBinding =
            ActivityOnlineMoreVideoListTypeStageBinding.bind(contentView).apply {
                setBackButtonVisible(true)
                commonBackIv.setOnClickListener {
                    onBackPressed()
                }
            }
        // The empty layout is sized to the space below the app bar plus the height of addVideoBg;
        // for example, a coordinator bottom of 2000, an app bar bottom of 800 and an addVideoBg
        // height of 300 give 1500. If the app bar is not yet laid out, those bottoms are not
        // final, so the calculation waits for the first layout callback.
        if (ViewCompat.isLaidOut(stageBinding.appbarLayout) && !stageBinding.appbarLayout.isLayoutRequested) {
            val emptyLayoutHei =
                (stageBinding.coordLayout.bottom - stageBinding.appbarLayout.bottom) +
                        stageBinding.addVideoBg.height
            // A negative height would be read as MATCH_PARENT (-1) or WRAP_CONTENT (-2), so such
            // values are skipped.
            if (emptyLayoutHei >= 0) {
                stageBinding.emptyLayout.updateLayoutParams { this.height = emptyLayoutHei }
            }
        } else {
            stageBinding.appbarLayout.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first means the height is set on the first layout pass only;
                    // later layout changes do not resize the empty layout.
                    stageBinding.appbarLayout.removeOnLayoutChangeListener(this)
                    val emptyLayoutHei =
                        (stageBinding.coordLayout.bottom - stageBinding.appbarLayout.bottom) +
                                stageBinding.addVideoBg.height
                    if (emptyLayoutHei >= 0) {
                        stageBinding.emptyLayout.updateLayoutParams { this.height = emptyLayoutHei }
                    }
                }
            })
        }
        // Must run after stageBinding is assigned, because the builder inflates into
        // stageBinding.emptyLayout.
        initEmptyLayout()
        val context = contentView.context
        stageBinding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            // obtainData ends the refresh in both its success and error callbacks, so the header
            // does not stay spinning.
            setOnRefreshListener {
                obtainData()
            }
        }
        stageBinding.toAddVideoPage.setOnClickListener {
            // This button sends users who are not logged in to login first; the empty-state upload
            // button goes straight to startUploadActivity.
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(this)
            } else {
                startUploadActivity()
            }
        }
        // When the extra is null or empty, the title keeps its layout text until obtainData sets
        // it.
        if (lessonTypeName?.isNotEmpty() == true) {
            stageBinding.courseNameTv.text = lessonTypeName
        }
        // Takes the newest locally stored pending record and acts only if its file is not already
        // uploading. A record whose courseType is "0" is deleted; otherwise the upload service is
        // started for it, and every other record is deleted when more than one exists. All of this
        // runs inside SafeUtils.runSafely.
        onListLoaded = {
            SafeUtils.runSafely {
                LocalPendingVideoDbMgr.getLatestRecord()?.let {
                    if (!ObsVideoUploadService.isUploading(it.localPath)) {
                        if (it.courseType == "0") {
                            LocalPendingVideoDbMgr.deleteById(it.id)
                        } else {
                            startService(ObsVideoUploadService.createIntent(this, it))
                            if (LocalPendingVideoDbMgr.getRecordCount() > 1) {
                                println(
                                    "LocalPendingVideoDbMgr delete ${
                                        LocalPendingVideoDbMgr.deleteAllExcept(
                                            it.id
                                        )
                                    } record."
                                )
                            }
                        }
                    }
                }
            }
            onListLoaded = null
        }
    }

    private fun startUploadActivity() {
        // Falls back to the current title text so the upload screen still receives a course
        // session string.
        if (lessonTypeName.isNullOrEmpty()) {
            if (this::stageBinding.isInitialized) {
                lessonTypeName = stageBinding.courseNameTv.text.toString()
            }
        }
        if (actResultLauncher == null) {
            return

        }
        actResultLauncher?.launch(
            Intent(
                this@ObtainVideoListByCourseTypeAndStageActivity,
                TechVideoUploadActivity::class.java
            ).apply {
                // Stages with course sessions add "upload_course_session_video" set to true;
                // otherwise the extras are the same except that flag is left out.
                this.putExtras(if (StaticDataObtain.instance.hasCourseSession(stage)) {
                    bundleOf(
                        "title" to "",
                        "courseType" to courseType,
                        "stage" to stage,
                        "courseSessionString" to lessonTypeName,
                        "upload_course_session_video" to true
                    )
                } else {
                    bundleOf(
                        "title" to "",
                        "courseType" to courseType,
                        "stage" to stage,
                        "courseSessionString" to lessonTypeName
                    )
                })
                // CLEAR_TOP with SINGLE_TOP reuses an existing upload activity in the task,
                // finishing any activities above it, instead of stacking a new one.
                this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
    }

    /**
     * Second fetch path, used only by PendingUploadNotifier. Unlike obtainData, it does not
     * dispose the previous request, submit a list, hide loading or end the refresh. It updates the
     * title and avatar and hands the data to success; on failure it only shows a toast.
     */
    private fun refreshHttpData(success: (dataObj: VideoListDataByGradeData) -> Unit) {
        requestDisposable =
            VideoModel.obtainVideoListByStageAndCourseType(this, courseType, stage, { data ->
                val avatarUrl = PersistKeys.avatarUrl ?: ""
                stageBinding.courseNameTv.text = DirectionTextUtils.stripDirectionArrows(data.name)
                success(data)
                QuickHolderHelper.bindValue(
                    stageBinding.topImgIv, QuickHolderHelper.imageUrl(avatarUrl)
                )
            }, { tip ->
                ToastUtil.show(tip)
            }
            )
    }

    /**
     * Main load path, used on refresh, after an OK upload result and after an upload completes.
     */
    override fun obtainData() {
        DisposableHelper.dispose(requestDisposable)
        requestDisposable =
            VideoModel.obtainVideoListByStageAndCourseType(this, courseType, stage, { data ->
                val avatarUrl = PersistKeys.avatarUrl ?: ""
                // With no videos, the title becomes lessonTypeName followed by the label of the
                // course-type entry whose dictValue matches courseType. This is skipped when no
                // entry matches or when the entry's dictValue is "5".
                if (data.videoList.isNullOrEmpty()) {
                    val option =
                        StaticDataObtain.loadCourseTypes()
                            .firstOrNull { it.dictValue == courseType.toString() }
                    if (lessonTypeName?.startsWith("") == true && option != null && option.dictValue != 5.toString()
                    ) {
                        stageBinding.courseNameTv.text =
                            DirectionTextUtils.stripDirectionArrows(lessonTypeName + option.dictLabel)
                    }
                    // Submitting an empty list makes adapterHelper.isEmpty() true, which the empty
                    // layout uses to show itself.
                    adapterHelper.submitList(emptyList())
                } else {
                    // The isNullOrEmpty check above guarantees the list is non-null here.
                    val videoListByGradeData = data.videoList!!
                    println("yyyyy stageBinding.courseNameTv is ${data.name}")
                    if (lessonTypeName?.startsWith("") == true) {
                        stageBinding.courseNameTv.text =
                            DirectionTextUtils.stripDirectionArrows(data.name)
                    }
                    adapterHelper.submitList(videoListByGradeData)
                    // The pending-record hook runs only after a non-empty list has been submitted.
                    onListLoaded?.invoke()
                }
                QuickHolderHelper.bindValue(
                    stageBinding.topImgIv, QuickHolderHelper.imageUrl(avatarUrl)
                )
                // Both branches of the success path end here, so loading is hidden and the refresh
                // is marked successful whether or not the list was empty.
                hideLoading()
                stageBinding.smartRefreshLayout.finishRefresh(true)
            }, { tip ->

                stageBinding.smartRefreshLayout.finishRefresh(false)
                // Errors end the refresh as failed, show the message and hide loading, leaving the
                // current list in place.
                ToastUtil.show(tip)
                hideLoading()
            }
            )
    }

    override fun onConfigLessonListPlayAdapterHelper() {
        super.onConfigLessonListPlayAdapterHelper()
        // Two item view types exist: pending, for items flagged as local content, and normal, for
        // everything else.
        val typeNormal = 1
        val typePending = 2
        // Any unknown view type falls back to the normal item layout.
        adapterHelper.setLayoutResProvider {
            when (it) {
                typeNormal -> {
                    R.layout.item_show_smonline_video_type_course_list
                }

                typePending -> {
                    R.layout.item_show_smonline_video_type_course_list_pending
                }

                else -> {
                    R.layout.item_show_smonline_video_type_course_list
                }
            }
        }
        adapterHelper.setItemViewTypeProvider { position ->
            val localVideo = adapterHelper.adapter.getDataList()?.get(position)
            // A null list or a null item is treated as normal.
            if (localVideo?.isLocalVideoContent == true) {
                typePending
            } else {
                typeNormal
            }
        }
        // Only pending holders get extra binding here. An uploadFlag of 0 shows the progress
        // group, and any other value shows the pause group. INVISIBLE keeps both groups' space in
        // the layout.
        adapterHelper.setItemBinder { holder, item, _ ->
            if (holder != null && item != null) {
                when (holder.itemViewType) {
                    typePending -> {
                        val binding = holder.itemView.let {
                            ItemShowSmonlineVideoTypeCourseListPendingBinding.bind(it)
                        }
                        if (item.uploadFlag == 0) {
                            binding.uploadPauseGroup.visibility = View.INVISIBLE
                            binding.uploadProgressGroup.visibility = View.VISIBLE
                        } else {
                            binding.uploadPauseGroup.visibility = View.VISIBLE
                            binding.uploadProgressGroup.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        // The avatar URL and nickname are read once, when the adapter is configured, and passed to
        // the notifier.
        val pendingUploadNotifier =
            PendingUploadNotifier(
                1,
                this, PersistKeys.avatarUrl ?: "", PersistKeys.nickname ?: "",
                lifecycle,
                adapterHelper
            ).apply {
                // For pending items only, the converter writes the current nickname into
                // teacherNameTv and then hands the view to the notifier's bindPendingUploadHolder.
                adapterHelper.setExtraItemConverter { holder, item, position ->
                    if (holder != null) {
                        holder.itemView?.let {
                            if (item != null && holder.itemViewType == typePending) {
                                val binding = it.findViewById<TextView>(R.id.teacherNameTv)
                                binding?.text = PersistKeys.nickname
                                bindPendingUploadHolder(it, item, position)
                            }
                        }
                    }
                }

            }
        adapterHelper.setTintColor(Color.parseColor(""))
        // Opens the full-page player with the playback position reported for this row, using a
        // scene transition; any exception from the launch is handled by SafeUtils.runSafely.
        adapterHelper.setOnItemClickListener { position, item ->
            val pageInfo = adapterHelper.getPlayerPositionMs(position)
            val intent =
                VideoFullRequestVideoListMethod(0).let {
                    VideoFullPageActivity.createIntent(
                        it,
                        this,
                        item,
                        pageInfo
                    )
                }
            SafeUtils.runSafely {
                val compat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                startActivity(intent, compat.toBundle())
            }
        }
        // Cover clicks are sent through dispatchItemClick, so they take the same path as item
        // clicks.
        adapterHelper.setOnCoverClickListener { position, model ->
            adapterHelper.dispatchItemClick(position, model)
        }
        // The notifier asks for fresh data through refreshHttpData, and its callback is called
        // only when the response's videoList is non-null.
        pendingUploadNotifier.setRefreshHttpDataCallback { callback ->
            refreshHttpData {
                it.videoList?.let(callback)
            }
        }
        // A finished upload reloads the whole list, so the pending row is replaced by the server's
        // data.
        pendingUploadNotifier.setCompletionCallback {
            obtainData()
        }
        // The notifier receives posted events once registered; its lifecycle was passed to its
        // constructor.
        EventBusUtils.register(pendingUploadNotifier)
    }

    /**
     * The panel's alpha follows how far the bar has scrolled relative to addVideoBg.top; for
     * example, a top of 400 and an offset of -100 give 0.25 × 255 = 63. If addVideoBg.top is 0,
     * only an offset of 0 passes the check, and 0f/0 gives NaN, which toInt turns into 0.
     */
    override fun onAppBarOffsetChanged(appbarLayout: AppBarLayout, verticalOffset: Int) {
        // Repeated offsets are skipped, so the background is not rebuilt when the offset has not
        // changed.
        if (lastVerticalOffset == verticalOffset) return
        val verticalFloatVal = -verticalOffset
        if (verticalFloatVal <= stageBinding.addVideoBg.top) {
            stageBinding.topFloatPanel.background =
                ColorDrawableUtils.fromColor(
                    Color.argb(
                        ((verticalFloatVal * 1f / stageBinding.addVideoBg.top) * 255).toInt(),
                        36, 37, 39
                    )
                )
        } else {
            stageBinding.topFloatPanel.background = ColorDrawableUtils.fromColorString("")
        }
        lastVerticalOffset = verticalOffset
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }
}
