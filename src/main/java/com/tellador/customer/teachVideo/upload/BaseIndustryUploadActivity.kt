/*
 * onCreate fills the publisher's avatar and name from the intent or the stored profile, then wires
 * picking, clipping, voice input and submit and shows the preview. A picked file is probed for its
 * info once and sent to the clip screen; the clipped path replaces it in pendingItem, and
 * refreshPreview redraws from pendingItem. Submit checks login, builds an UploadVideoParam from
 * the form, pendingItem and the cached duration, and offers it to the subclass.
 */
package com.tellador.customer.teachVideo.upload

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.VideoThumbHelper
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.audio.RecordComponent
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.dpToPx
import app.image.loader.ImageLoaderProxy

/**
 * 同行需求视频上传的公共部分：发布人、内容（可语音输入）、选择与裁剪视频、提交。
 *
 * Subclasses check the form in [isPrivacyAgreed], take the submission in [shouldInterceptSubmit]
 * and hear of the pending item in [onPendingItemChanged] (also called from onCreate, before their
 * own views are bound).
 */
open class BaseIndustryUploadActivity : BaseLifeCycleActivity(R.layout.activity_send_mine_demand_layout) {

    /**
     * Holds the local path, remote url and request code that every preview and submit step reads.
     * JvmName gives its getter a distinct JVM name, so it does not clash with the getPendingItem
     * function below.
     */
    @get:JvmName("pendingItemOf")
    protected val pendingItem = UploadItem()
    /**
     * Registers the picker and hands out request codes; cleared on destroy.
     */
    protected val uploadHelper = LocalVideoUploadHelper()

    /**
     * Probe results by local path, nulls included, so a file that could not be read is not probed
     * again.
     */
    private val videoInfoCache = ArrayMap<String, VideoInfo?>()
    /**
     * Lazy, so the binding is made on first use after super.onCreate rather than at construction.
     */
    private val binding by lazy { ActivitySendMineDemandLayoutBinding.bind(getLayoutRootView()) }
    /**
     * Assigned in onCreate, before any click on the select layout can launch it.
     */
    private lateinit var pickLauncher: ActivityResultLauncher<Int>
    private var clipLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created in initVoiceInput and released on destroy.
     */
    private var recordComponent: RecordComponent? = null

    fun getLayoutRootView(): View = AppCompatActivityEt.getRootView(this)

    fun getPendingItem(): UploadItem = pendingItem

    /** Submissions hand a picked file to the upload service (the only mode this screen has). */
    fun isUploadEnabled(): Boolean = true

    /**
     * The default reads the agreement box. Returning false stops the submit with no toast from
     * this class.
     */
    open fun isPrivacyAgreed(): Boolean = binding.agreePrivacyButton.isChecked

    /** Returns true when the subclass has taken the submission. */
    open fun shouldInterceptSubmit(submitParam: UploadVideoParam): Boolean = false

    /** 3 asks for the concrete demand in the content toast; also the pending record's source. */
    open fun getRequiredMode(): Int = 2

    /**
     * Called once from onCreate with pendingItem; nothing in this class calls it again when the
     * item changes.
     */
    open fun onPendingItemChanged(item: UploadFormData) {}

    /** The callback runs on the IO thread for a file not probed yet, at once otherwise. */
    fun asyncGetVideoInfo(localPath: String, blocking: (VideoInfo?) -> Unit) {
        // Uses containsKey rather than a null check, so a cached null also answers at once. For
        // example, a second call for "/a.mp4" after a failed probe gets null without a new probe.
        if (videoInfoCache.containsKey(localPath)) {
            blocking(videoInfoCache[localPath])
            return
        }
        // The first probe for a path runs on the IO thread, stores its answer, and then calls back
        // on that same thread.
        ThreadUtils.runOnIo {
            val info = AppUtils.getVideoInfo(localPath)
            videoInfoCache[localPath] = info
            blocking(info)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty "title" extra falls back to the default title.
        ViewUtils.setCommonTitle(this, intent?.getStringExtra("title").orEmpty().ifEmpty { "发布需求" })
        // The intent's avatar wins over the stored profile's; with neither, no image is loaded.
        val avatarUrl = intent?.getStringExtra("avatarUrl").orEmpty().ifEmpty { PersistKeys.avatarUrl ?: "" }
        if (avatarUrl.isNotEmpty()) ImageLoaderProxy.instance.loadThumbnail(binding.headImg, avatarUrl)
        // The name follows the same order: the intent first, then the stored nickname.
        binding.userNameTv.text = intent?.getStringExtra("teacherName").orEmpty().ifEmpty { PersistKeys.nickname ?: "" }
        // Runs before the launchers and listeners below are set up.
        onPendingItemChanged(pendingItem)
        // Registered during onCreate, since result launchers must be registered before the
        // activity starts. Cancel and error come back as path strings that onVideoPicked filters
        // out.
        pickLauncher = uploadHelper.registerBackgroundPicker(this, { }, ::onVideoPicked)
        clipLauncher = VideoClipActivity.createLauncher(this, { outPath, clipTime ->
            pendingItem.localPath = outPath
            // Probes the clipped file, or reuses its cache entry, and overwrites its duration with
            // clipTime, which buildSubmitParam later reports.
            asyncGetVideoInfo(outPath) { it?.duration = clipTime }
            refreshPreview()
        }, NoOpAction)
        binding.selectVideoLayout.setOnClickListener {
            // The pick starts only once write-storage permission is granted.
            PermissionHelper().requestWriteStorage(this) {
                // Each pick takes a fresh request code from the helper and keeps it on
                // pendingItem.
                pendingItem.requestCode = uploadHelper.takeNextReqCode()
                pickLauncher.launch(pendingItem.requestCode)
            }
        }
        // Clearing both the path and the url drops the video, so the picker shows again and submit
        // asks for a video.
        binding.uploadCloseIv.setOnClickListener {
            pendingItem.localPath = ""
            pendingItem.url = ""
            refreshPreview()
        }
        binding.toolbarIn.editTv.text = "提交"
        // The toolbar's submit does exactly what the send button does.
        binding.toolbarIn.editTv.setOnClickListener { binding.sendButton.performClick() }
        binding.sendButton.setOnClickListener {
            // When signed out, submitting opens login and keeps the form as it is.
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(this)
                return@setOnClickListener
            }
            // A null param means a check failed and submission stops there; a complete param goes
            // to the subclass.
            buildSubmitParam()?.let { shouldInterceptSubmit(it) }
        }
        initVoiceInput()
        refreshPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        recordComponent?.release()
        uploadHelper.clearAll()
    }

    /** Holding the voice button records; the recognised text is added to the content. */
    private fun initVoiceInput() {
        // The recorder starts with the screen and is kept so onDestroy can release it.
        val record = RecordComponent(this).apply { start() }
        recordComponent = record
        val voiceInput = VoiceInputComponent(binding, this)
        record.setVoiceInput(voiceInput)
        // Only a non-empty final result is appended, at the end of the current text.
        record.setResultCallback { result ->
            result.finalResult?.takeIf { it.isNotEmpty() }?.let { binding.infoEdit.append(it) }
        }
        // The voice panel's press, release and cancel map to start recording, stop and recognise,
        // and stop without recognising.
        voiceInput.setRecognizeProcessInterface(object : RecognizeProcessInterface {
            override fun onStartRecord() = record.startRecord()

            override fun onStopRecord() {
                record.stopRecordAndRecognize()
            }

            override fun onCancelRecord() = record.stopRecording()
        })
        voiceInput.initTouchEvents()
        // The voice panel appears when the content field gains focus; nothing here hides it again.
        binding.infoEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.voiceInputLayout.root.visibility = View.VISIBLE
        }
    }

    private fun onVideoPicked(localPath: String) {
        // The helper reports cancel and error as these words instead of a path; they and an empty
        // path leave the form unchanged.
        if (localPath.isEmpty() || localPath == "error" || localPath == "cancel") return
        // A pick replaces any earlier video.
        pendingItem.localPath = localPath
        asyncGetVideoInfo(localPath) {
            // The clip screen opens only after the probe has cached the file's info.
            ThreadUtils.runOnComputation {
                refreshPreview()
                clipLauncher?.launch(VideoClipActivity.createIntent(localPath))
            }
        }
    }

    private fun refreshPreview() {
        // A local file takes precedence over the remote url, so a new pick over an existing url
        // previews the new file.
        val path = pendingItem.localPath.ifEmpty { pendingItem.url }
        val hasVideo = path.isNotEmpty()
        binding.videoPreViewLayout.visibility = if (hasVideo) View.VISIBLE else View.GONE
        binding.selectVideoLayout.visibility = if (hasVideo) View.GONE else View.VISIBLE
        binding.uploadCloseIv.visibility = if (hasVideo) View.VISIBLE else View.GONE
        if (hasVideo) {
            // The thumbnail is decoded at 70dp square.
            val size = dpToPx(70f)
            VideoThumbHelper.instance.loadInto(this, path, size, size, UploadRoundedCornerTransform, {
                binding.videoPreViewIv.setImageDrawable(it)
            }, IgnoreDrawable)
        }
    }

    /** Checks run in order (the subclass's form, the content, the video); one toast each. */
    private fun buildSubmitParam(): UploadVideoParam? {
        // A false from isPrivacyAgreed stops here without a toast.
        if (!isPrivacyAgreed()) return null
        val content = binding.infoEdit.text.toString().trim()
        if (content.isEmpty()) {
            // Mode 3 gets the demand-specific wording; every other mode gets the general one.
            ToastUtil.show(if (getRequiredMode() == 3) "请输入具体需求内容" else "请输入内容详情")
            return null
        }
        // Either a local file or an existing url satisfies this check.
        if (pendingItem.localPath.isEmpty() && pendingItem.url.isEmpty()) {
            ToastUtil.show("请上传视频")
            return null
        }
        return UploadVideoParam().apply {
            courseIntro = content
            // Only the remote url goes into the param; the local path does not.
            url = pendingItem.url
            uploadSource = getRequiredMode()
            // The duration comes from the probe cache for the pending path, as text; an unprobed
            // or unreadable file, or a url-only item, gives "0". For example, a cached duration of
            // 15000 becomes "15000".
            videoTime = (videoInfoCache[pendingItem.localPath]?.duration ?: 0L).toString()
        }
    }
}
