/*
 * Runs the course video upload form. A picked file is probed for its VideoInfo and opened in the
 * clip screen, and the clipped output replaces it in pendingUploadVideoItem and in videoInfoCache,
 * which is keyed by path. Submitting checks the form into an UploadVideoParam. It then either
 * saves a pending record and hands the local file to ObsVideoUploadService, or posts an already
 * uploaded url through VideoModel. courseType and stage start from the launching intent, can be
 * replaced through the type selector dialog, and stay -1 when unset.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.LayoutRes
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityUploadLessonPage3Binding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.VideoThumbHelper
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.typeselector.CourseTypesSelectorDialog
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.dpToPx

/**
 * 课程视频上传：选择视频、裁剪、填写老师与课程信息、同意协议后提交。
 *
 * The pending item keeps the picked file in [UploadFormData.name] and an uploaded (or, when
 * editing, the old) video url in [UploadFormData.description]. Subclasses hook in through
 * [onPendingItemBound] (fill the item before the views) and [onSubmitVideo] (true = handled).
 * The layout may be any one holding the views of activity_upload_lesson_page3.
 */
open class TechVideoUploadActivity(@LayoutRes layoutId: Int = R.layout.activity_upload_lesson_page3) :
    BaseLifeCycleActivity(layoutId) {

    /**
     * JvmName renames the generated Java getter to pendingItem(), so it does not clash with the
     * explicit getPendingUploadVideoItem() below.
     */
    @get:JvmName("pendingItem")
    protected val pendingUploadVideoItem = UploadFormData()
    protected val uploadHelper = LocalVideoUploadHelper()
    /**
     * Keyed by local file path; submit reads the duration for the current path from here, and a
     * missing entry sends a video time of 0.
     */
    protected val videoInfoCache = ArrayMap<String, VideoInfo?>()

    /**
     * -1 means not chosen: updateCourseTypeViews then shows nothing, and a submit sends the string
     * "-1".
     */
    private var courseType = -1
    private var stage = -1
    /**
     * Nothing in this class reassigns it, so submit queues any picked local file instead of
     * posting it.
     */
    private var localUploadMode = true
    private lateinit var pickLauncher: ActivityResultLauncher<Int>
    private var clipLauncher: ActivityResultLauncher<Intent>? = null

    private val binding by lazy { ActivityUploadLessonPage3Binding.bind(getLayoutRootView()) }

    fun getLayoutRootView(): View = AppCompatActivityEt.getRootView(this)

    fun getPendingUploadVideoItem(): UploadFormData = pendingUploadVideoItem

    fun isLocalUploadMode(): Boolean = localUploadMode

    protected fun setCourseType(type: Int) {
        courseType = type
    }

    protected fun setStage(value: Int) {
        stage = value
    }

    open fun onPendingItemBound(item: UploadFormData) {}

    /** Returns true when the subclass has handled the submission itself. */
    open fun onSubmitVideo(submitParam: UploadVideoParam): Boolean = false

    /** Shows the picked course type and stage on the course type field. */
    fun updateCourseTypeViews() {
        if (courseType == -1) return
        binding.inputCourseTypeLayout.setText(StaticDataObtain.instance.buildStageLabel(courseType, stage))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseType = intent?.getIntExtra("courseType", -1) ?: -1
        stage = intent?.getIntExtra("stage", -1) ?: -1
        val title = intent?.getStringExtra("title").orEmpty()
        ViewUtils.setCommonTitle(this, title.ifEmpty { "上传课程" })
        // Runs before initView, so what a subclass puts on the item or sets with setCourseType is
        // shown by updateCourseTypeViews and loadPreview there.
        onPendingItemBound(pendingUploadVideoItem)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadHelper.clearAll()
    }

    private fun initView() {
        binding.inputNameLayout.setText(PersistKeys.nickname ?: "")
        intent?.getStringExtra("courseSessionString")?.takeIf { it.isNotEmpty() }?.let {
            binding.inputCourseSessionLayout.setText(it)
        }
        updateCourseTypeViews()
        binding.inputCourseTypeLayout.makeReadOnly()
        binding.inputCourseTypeLayout.setOnClickListener {
            CourseTypesSelectorDialog().apply {
                arguments = bundleOf("title" to "请选择课程分类")
                // The dialog's mainSessionId becomes courseType and its twoSessionId becomes
                // stage.
                setResultCallback { selection ->
                    courseType = selection.mainSessionId
                    stage = selection.twoSessionId
                    updateCourseTypeViews()
                }
            }.show(supportFragmentManager, null)
        }
        binding.agreePrivacyButton.isChecked =
            SharedPrefsHelper.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        binding.agreePrivacyButton.setOnCheckedChangeListener(PrivacyCheckedListener)
        // Each pick's result path goes to onVideoPicked; the other callback does nothing.
        pickLauncher = uploadHelper.registerBackgroundPicker(this, { }, ::onVideoPicked)
        // VideoInfo is looked up under the output path first, then under the picked file still
        // held in name. The same object is stored under the output path with duration set to
        // clipTime, so the entry under the picked path changes too; a pick of duration 90000
        // clipped with clipTime 30000 leaves both keys at 30000.
        clipLauncher = VideoClipActivity.createLauncher(this, { outPath, clipTime ->
            val sourceInfo = videoInfoCache[outPath] ?: videoInfoCache[pendingUploadVideoItem.name]
            pendingUploadVideoItem.name = outPath
            videoInfoCache[outPath] = sourceInfo
            // With no cached info the duration stays unset, and submit sends a video time of 0.
            videoInfoCache[outPath]?.duration = clipTime
            loadPreview()
        }, {})
        binding.selectVideoLayout.setOnClickListener {
            PermissionHelper().requestWriteStorage(this) {
                // Each pick draws a fresh request code from uploadHelper and keeps it on the item.
                pendingUploadVideoItem.requestCode = uploadHelper.takeNextReqCode()
                pickLauncher.launch(pendingUploadVideoItem.requestCode)
            }
        }
        binding.uploadCloseIv.setOnClickListener {
            // Clearing both the picked file and the old url hides the preview, shows the picker
            // again, and makes submit ask for a video.
            pendingUploadVideoItem.name = ""
            pendingUploadVideoItem.description = ""
            loadPreview()
        }
        binding.toolbarIn.editTv.text = "提交"
        binding.toolbarIn.editTv.setOnClickListener {
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(this)
                return@setOnClickListener
            }
            // An invalid form stops here after its toast; a subclass returning true from
            // onSubmitVideo replaces the default submit.
            getSubmitParam()?.let { if (!onSubmitVideo(it)) submit(it) }
        }
        loadPreview()
    }

    /** A picked file is probed once, then opened in the clip screen, whose result replaces it. */
    private fun onVideoPicked(localPath: String) {
        // Empty and sentinel results leave the pending item unchanged.
        if (localPath.isEmpty() || localPath == "error" || localPath == "cancel") return
        pendingUploadVideoItem.name = localPath
        ThreadUtils.runOnIo {
            val info = videoInfoCache[localPath] ?: AppUtils.getVideoInfo(localPath)
            videoInfoCache[localPath] = info
            ThreadUtils.runOnComputation {
                loadPreview()
                // The clip screen gets the picked file, and its result is handled by the
                // clipLauncher callback set up in initView.
                clipLauncher?.launch(VideoClipActivity.createIntent(localPath))
            }
        }
    }

    private fun loadPreview() {
        val item = pendingUploadVideoItem
        // The picked file wins over the old url: with name empty and a url in description, the
        // preview is drawn from the url.
        val path = item.name.ifEmpty { item.description }
        val hasVideo = path.isNotEmpty()
        binding.videoPreViewLayout.visibility = if (hasVideo) View.VISIBLE else View.GONE
        binding.selectVideoLayout.visibility = if (hasVideo) View.GONE else View.VISIBLE
        binding.uploadCloseIv.visibility = if (hasVideo) View.VISIBLE else View.GONE
        if (hasVideo) {
            val size = dpToPx(80f)
            VideoThumbHelper.instance.loadInto(this, path, size, size, UploadRoundedCornerTransform, {
                binding.videoPreViewIv.setImageDrawable(it)
            }, IgnorePreviewDrawable)
        }
    }

    /** Checks run in order (privacy, teacher name, title, description, video); one toast each. */
    private fun getSubmitParam(): UploadVideoParam? {
        if (!binding.agreePrivacyButton.isChecked) {
            ToastUtil.show(R.string.video_upload_privacy_no_agree_toast)
            return null
        }
        val teacherName = binding.inputNameLayout.text.trim()
        val courseTitle = binding.inputCourseTitleLayout.text.trim()
            .ifEmpty { binding.inputCourseNameLayout.text.trim() }
        val desc = binding.inputCourseDescLayout.text.trim()
        val missing = when {
            teacherName.isEmpty() -> "请输入老师名称"
            // The title is only required while its field is shown.
            binding.inputCourseTitleLayout.visibility == View.VISIBLE && courseTitle.isEmpty() -> "请输入课程标题"
            desc.isEmpty() -> "请输入课程简介"
            // Either a picked file or an existing url satisfies the video check.
            pendingUploadVideoItem.name.isEmpty() && pendingUploadVideoItem.description.isEmpty() -> "请上传视频"
            else -> null
        }
        if (missing != null) {
            ToastUtil.show(missing)
            return null
        }
        val path = pendingUploadVideoItem.name
        return UploadVideoParam().apply {
            techName = teacherName
            teacherIntro = binding.inputMyIntroLayout.text
            courseName = courseTitle
            courseSessionName = binding.inputCourseSessionLayout.text
            courseIntro = desc
            courseType = this@TechVideoUploadActivity.courseType.toString()
            stage = this@TechVideoUploadActivity.stage
            url = pendingUploadVideoItem.description
            // With only a url and no picked file, path is empty, the lookup misses and the video
            // time is "0".
            videoTime = (videoInfoCache[path]?.duration ?: 0L).toString()
        }
    }

    /**
     * A picked file is recorded as a pending upload and handed to ObsVideoUploadService, and the
     * page closes; an already uploaded url is posted to the server at once.
     */
    private fun submit(submitParam: UploadVideoParam) {
        val localPath = pendingUploadVideoItem.name
        if (localUploadMode && localPath.isNotEmpty()) {
            ThreadUtils.runOnIo {
                val record = LocalPendingUploadVideo.convert(localPath, submitParam)
                // The database id is put on the record before the record goes into the service
                // intent.
                record.id = LocalPendingVideoDbMgr.insertRecord(record).toInt()
                val intent = ObsVideoUploadService.createIntent(this, record)
                videoInfoCache[localPath]?.let { intent.putExtra("videoInfo", it) }
                startService(intent)
            }
            // The page closes at once, without waiting for the record to be saved or the service
            // to start.
            onBackPressed()
            return
        }
        // Reached when no file is picked or local mode is off; only success closes the page, and
        // failures go to ToastUtil.show.
        VideoModel.addEducationVideo(this, submitParam, {
            ToastUtil.show("视频提交成功")
            setResult(Activity.RESULT_OK)
            val event = UserVideoUploadSuccessEvent()
            // courseType reaches the event only when it is all digits, so an unset "-1" fails
            // isDigitsOnly and the event keeps its own default.
            submitParam.courseType?.takeIf { TextUtils.isDigitsOnly(it) }?.let { event.courseType = it.toInt() }
            event.stage = submitParam.stage
            EventBusUtils.post(event)
            uploadHelper.releasePendingKeys()
            onBackPressed()
        }, ToastUtil::show)
    }
}
