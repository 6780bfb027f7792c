/*
 * Shows the life-video list for one course type and stage, taken from the launching intent, and
 * lets the user open an upload screen from the empty state or the divider view. onPostSuperCreate
 * reads the extras and registers the upload launcher. onSubViewCreated binds the views, sizes the
 * empty layout and sets up a one-shot action that resumes a pending local upload. obtainData loads
 * the list and runs that action after its first successful response. The adapter setup splits rows
 * into normal and pending-upload types, and a PendingUploadNotifier binds the pending rows,
 * refetches through refreshHttpData and calls obtainData when it reports completion.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.registerForActivityResult
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityGetLifesMoreVideoListTypeStageBinding
import com.tellador.customer.databinding.ItemShowSmonlineVideoTypeCourseListPendingBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.BaseVideoVerticalScrollActivity
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.ObtainVideoListByLessonIdActivity
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.enhance.drawable
import io.reactivex.disposables.Disposable

/**
 * 按课程类型和阶段展示生活视频列表，并可上传视频
 */
class VideoLifeWithStageCourseTypeActivity :
    BaseVideoVerticalScrollActivity(R.layout.activity_get_lifes_more_video_list_type_stage) {

    /**
     * Subscription of the latest list request; obtainData disposes the previous one before storing
     * a new one.
     */
    private var disposable: Disposable? = null
    lateinit var subBidning: ActivityGetLifesMoreVideoListTypeStageBinding

    /**
     * Built in onPostSuperCreate, so it is null before that; launched with null because the upload
     * intent is fixed when the launcher is created.
     */
    private var videoLauncher: ActivityResultLauncher<Unit>? = null
    /**
     * One-shot hook: the first successful obtainData runs it, and it then clears itself, so later
     * reloads skip it.
     */
    private var pendingAction: (() -> Unit)? = null
    private var courseType: Int = 0
    private var stage: Int = 0
    private var lessonTypeName: String? = ""
    /**
     * Starts at -1 so the first offset callback is not skipped unless the offset really is -1;
     * equal repeated offsets return early.
     */
    private var lastOffset: Int = -1

    private fun createActivityResultLauncher(): ActivityResultLauncher<Unit> {
        // The extras capture courseType, stage and lessonTypeName as they are at this call, so
        // this must run after those fields are read from the intent.
        val bundle = bundleOf(
            "title" to "",
            "courseType" to courseType,
            "stage" to stage,
            "courseSessionString" to lessonTypeName
        )
        val intent = Intent(this, LifeVideoUploadActivity::class.java)
        intent.putExtras(bundle)
        // CLEAR_TOP with SINGLE_TOP reuses an upload activity already in the task instead of
        // stacking a new instance.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                .or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            intent
        ) {
            // Only a RESULT_OK return reloads the list; a cancelled upload screen leaves the
            // current list as it is.
            if (it.resultCode == RESULT_OK) {
                obtainData()
            }
        }
    }

    private fun initEmptyLayout() {

        // The empty view is shown through the emptyLayout visibility whenever the adapter reports
        // no data.
        val builder = EmptyLayoutHelper.Builder()
            .setContext(this)
            .setLayoutRes(R.layout.sm_online_stage_video_empty_layout)
            .setEmptyIconRes(R.mipmap.ic_sm_online_stage_no_video)
            .setEmptyText("")
            .setIsEmptyFunc { adapterHelper.isDataEmpty() }
            .setEmptyVisibleChange { subBidning.emptyLayout.isVisible = it }
            .setTextColor(Color.WHITE)
            .setViewBindCallBack {
                // Making the empty view focusable and clickable lets it consume touches, so they
                // do not reach the views underneath.
                it.isFocusable = true
                it.isClickable = true
                it.findViewById<View>(R.id.uploadVideo).setOnClickListener { videoLauncher?.launch(null) }
            }.setAdapter(adapterHelper.getAdapter())
        builder.inflateEmptyView(subBidning.emptyLayout)
            .attachToParent(subBidning.emptyLayout)
    }

    //http上请求数据
    private fun refreshHttpData(success: (pageData: VideoListDataByGradeData) -> Unit) {
        // Unlike obtainData, this neither disposes the previous request nor hides loading, and it
        // calls success only when the list is non-empty.
        disposable = VideoModel.getLifeVideoListByStage(this, courseType, stage, { pageData ->
            val avatarUrl = PersistKeys.avatarUrl ?: ""
            pageData.videoList.takeIf { t -> !t.isNullOrEmpty() }?.also { list ->
                pageData.videoList = list
                subBidning.courseNameTv.text = pageData.name
                success.invoke(pageData)
            }
            // The avatar is bound even when the response carries no videos; a missing avatarUrl is
            // turned into an empty string first.
            QuickHolderHelper.bindValue(subBidning.actionImage, QuickHolderHelper.formatUrl(avatarUrl))
        }, ToastUtil::show)
    }

    override fun onPostSuperCreate(savedInstanceState: Bundle?) {
        super.onPostSuperCreate(savedInstanceState)
        // A missing extra keeps the field default of 0; lessonTypeName may become null.
        this.courseType = this.intent.getIntExtra("courseType", courseType)
        this.stage = this.intent.getIntExtra("stage", stage)
        this.lessonTypeName = this.intent.getStringExtra("lessonTypeName")
        // Must come after the three reads above, because the launcher copies their values into its
        // intent.
        videoLauncher = createActivityResultLauncher()
    }

    override fun onSubViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSubViewCreated(view, savedInstanceState)
        subBidning = ActivityGetLifesMoreVideoListTypeStageBinding.bind(view)
        setBackButtonVisible(true)
        subBidning.backImage.setOnClickListener { onBackPressed() }
        val appBarLayout = subBidning.appbarLayout
        // If the app bar is already laid out, the empty layout is sized now; otherwise sizing
        // waits for its next layout pass.
        if (ViewCompat.isLaidOut(appBarLayout) && !appBarLayout.isLayoutRequested) {
            // Height is the space below the app bar plus addVideoBg's height; for example,
            // coordinator bottom 2000, app bar bottom 600 and addVideoBg height 200 give 1600.
            // Negative results are ignored.
            val appBarBottom = subBidning.coordLayout.bottom - appBarLayout.bottom
            val fragmentContainerHeight = appBarBottom + subBidning.addVideoBg.height
            if (fragmentContainerHeight >= 0) {
                subBidning.emptyLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.height = fragmentContainerHeight
                }
            }
        } else {
            appBarLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the sizing runs only once, even when the app bar is laid
                    // out again.
                    v.removeOnLayoutChangeListener(this)
                    val appBarBottom = subBidning.coordLayout.bottom - v.bottom
                    val fragmentContainerHeight = appBarBottom + subBidning.addVideoBg.height
                    if (fragmentContainerHeight >= 0) {
                        subBidning.emptyLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                            this.height = fragmentContainerHeight
                        }
                    }
                }
            })
        }
        this.initEmptyLayout()
        subBidning.dividerView.setOnClickListener {
            videoLauncher?.launch(null)
        }
        if (!lessonTypeName.isNullOrEmpty()) {
            subBidning.courseNameTv.text = lessonTypeName
        }

        // Resumes the newest locally stored upload through ObsVideoUploadService, but only if that
        // file is not already uploading, and then deletes all other stored records. Failures are
        // contained by SafeUtils.safeCall, and the action clears itself in every case.
        pendingAction = {
            SafeUtils.safeCall {
                val record =
                    LocalPendingVideoDbMgr.getLatestRecord()
                if (record != null && !ObsVideoUploadService.isUploading(record.localPath)) {
                    val intentService = ObsVideoUploadService.createIntent(this, record)
                    startService(intentService)
                    if (LocalPendingVideoDbMgr.getRecordCount() > 1){
                        println("LocalPendingVideoDbMgr delete ${LocalPendingVideoDbMgr.deleteAllExcept(record.id)} record.")
                    }
                } else {
                    println("LocalPendingVideoDbMgr find no local record.")
                }
            }
            pendingAction = null
        }
    }

    //网络请求数据
    override fun obtainData() {
        // Cancels any in-flight list request so that an older response cannot overwrite a newer
        // one.
        DisposableHelper.dispose(disposable)
        disposable = VideoModel.getLifeVideoListByStage(this, courseType, stage, {
            val avatarUrl = PersistKeys.avatarUrl ?: ""
            val list = it.videoList
            // An empty or null list leaves the adapter and the title unchanged, so earlier rows
            // stay visible.
            if (!list.isNullOrEmpty()) {
                subBidning.courseNameTv.text = it.name
                adapterHelper.submitList(list)
            }
            // Runs the pending-upload resume only after the first successful load; on failure it
            // stays armed for the next success.
            pendingAction?.invoke()
            QuickHolderHelper.bindValue(subBidning.actionImage, QuickHolderHelper.formatUrl(avatarUrl))
            hideLoading()
        }, {
            ToastUtil.show(it)
            hideLoading()
        })
    }

    override fun onConfigLessonListPlayAdapterHelper() {
        super.onConfigLessonListPlayAdapterHelper()
        // View types: 1 for normal rows and 2 for rows of local content that is still uploading;
        // any other value falls back to the normal layout.
        val typeNormal = 1
        val typePending = 2
        adapterHelper.setItemLayoutProvider { viewType ->
            when (viewType) {
                typeNormal -> R.layout.item_show_smonline_video_type_course_list
                typePending -> R.layout.item_show_smonline_video_type_course_list_pending
                else -> R.layout.item_show_smonline_video_type_course_list
            }
        }
        adapterHelper.setItemViewTypeProvider { position ->
            val targetVideoList =
                adapterHelper.getAdapter().getDataList()
            val model =
                targetVideoList?.get(position)
            // A null data list or item counts as a normal row.
            if (model?.isLocalVideoContent == true) typePending else typeNormal
        }
        adapterHelper.setItemBinder { holder, data, _ ->
            if (holder != null && data != null && holder.itemViewType == typePending) {
                val itemViewBinding = ItemShowSmonlineVideoTypeCourseListPendingBinding.bind(holder.itemView)
                val videoUrl = data.url
                // uploadFlag 0 shows the progress group; any other value shows the pause group.
                // Visibility uses INVISIBLE, so both groups keep their layout space.
                if (data.uploadFlag == 0) {
                    itemViewBinding.uploadPauseGroup.visibility = View.INVISIBLE
                    itemViewBinding.uploadProgressGroup.visibility = View.VISIBLE
                } else {
                    itemViewBinding.uploadPauseGroup.visibility = View.VISIBLE
                    itemViewBinding.uploadProgressGroup.visibility = View.INVISIBLE
                }
            }
        }
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        // The notifier gets the pending view type and the lifecycle, and it drives progress on
        // pending rows through the converter below.
        val notifier = PendingUploadNotifier(typePending, this, avatarUrl, "", lifecycle, adapterHelper)
        adapterHelper.setExtraItemConverter { holder, data, position ->
            if (holder?.itemView != null && data != null && holder.itemViewType == typePending) {
                notifier.bindPendingUploadHolder(holder.itemView, data, position)
            }
        }
        // When the notifier asks for fresh data, the list is fetched again and passed to its
        // callback only if the list is non-null and non-empty.
        notifier.setDataLoader {
            refreshHttpData { pageData ->
                pageData.videoList?.let(it)
            }
        }
        notifier.setCompletionCallback {
            obtainData()
        }

        // Registered with the event bus so that it receives upload events.
        EventBusUtils.register(notifier)

        adapterHelper.setTintColor(Color.parseColor(""))
        adapterHelper.setOnItemClick { i, d ->
            if (d != null){
                // Items whose course type is not a life type open the lesson video list with the
                // current courseType, stage and the tapped item.
                if (StaticDataObtain.isLiftCourseType(this.courseType.toString())){
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                }else{
                    ObtainVideoListByLessonIdActivity.Instance.start(this, courseType, stage, d)
                }
            }
        }

        // Item actions are routed into the same click handling as taps on the row.
        adapterHelper.setOnItemActionListener { i, d ->
            adapterHelper.dispatchItemClick(i, d)
        }
    }

    override fun onAppBarOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        if (lastOffset == verticalOffset) return
        // Alpha grows linearly until the scroll reaches addVideoBg's top; for example, top 400 and
        // offset -200 give progress 0.5 and alpha 127.
        val minOffset = -verticalOffset //向上滚动时为正数
        if (minOffset <= subBidning.addVideoBg.top){ //向上滚动过程
            val progress = minOffset.toFloat() / subBidning.addVideoBg.top
            val alpha = (progress * 255).toInt()
            subBidning.topFloatPanel.background = Color.argb(alpha, 0x24, 0x25, 0x27).drawable()
        }else{
            // Past addVideoBg's top, the panel background is replaced instead of staying fully
            // opaque.
            subBidning.topFloatPanel.background = "".drawable()
        }
        // Stored after the work is done so that the next callback with an equal offset skips
        // recomputing the background.
        lastOffset = verticalOffset
    }

    override fun isLightStatusBar(): Boolean = false

}
