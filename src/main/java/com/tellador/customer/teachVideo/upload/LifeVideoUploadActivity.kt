/*
 * Drives a screen where the user picks a video, previews or trims it, writes a description and
 * submits it as a course upload. A picked path goes from the picker launcher through
 * uploadWithPathUnit, which reads and caches the video's duration and opens the clip screen. The
 * clip result then becomes the item's local path and its preview. LocalVideoUploadHelper tracks
 * each pick by a request code tagged on the selector view, and its callbacks update the preview,
 * the progress view and the item's remote url. On submit, the input is checked and turned into an
 * UploadVideoParam, then handed to a background service with a database record or sent straight to
 * the server; subclasses fill the shared UploadItem in onItemReady, before the view is built, and
 * may take over submission.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.ActivityMyVideoLifeUploadLayoutBinding
import com.tellador.customer.helper.HuaweiImageUrl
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
import com.tellador.customer.teachVideo.function.VideoPlayActivity
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.typeselector.LiftTypesSelectorDialog
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.CameraFileUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.MimeTypeUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.WebViewActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.getThemeColor
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.ixsatix.bclient.stores.widget.MyClickSpanUtil
import app.image.loader.ImageLoaderProxy
import java.io.File

/**
 * 视频上传页面。
 *
 * 选择视频、预览、上传与提交的公共逻辑集中在这里，子类可通过以下扩展点调整行为：
 *  - [getRequirementMode]：内容描述模式，默认返回 2；
 *  - [onItemReady]：待上传条目创建后回调；
 *  - [interceptSubmit]：返回 true 时接管提交流程；
 *  - [setCourseName] / [setCourseType] / [setStage]：写回课程信息。
 */
open class LifeVideoUploadActivity : BaseLifeCycleActivity(R.layout.activity_my_video_life_upload_layout) {

    /**
     * Created in onCreate before onItemReady and initView, so every later callback may read it;
     * localPath holds the picked or clipped file, url the uploaded address, and the close button
     * clears both.
     */
    protected lateinit var pendingUploadVideoItem: UploadItem
    /**
     * -1 means no course type yet; onCreate replaces -1 with a looked-up or fallback value before
     * the view is built.
     */
    private var courseType: Int = -1
    /**
     * -1 means no stage; it is changed only by the intent extra, the selector dialog or setStage.
     */
    private var stage: Int = -1

    /**
     * 课程或阶段名称。
     */
    private var courseName: String = ""

    /**
     * 为 true 时，提交时把本地视频交给后台服务上传；否则直接提交已上传的视频地址。
     */
    private var pendingUploadMode: Boolean = true
    /**
     * Taken from the intent, or from the stored nickname in initView when the extra is empty.
     */
    private var teacherName = ""
    /**
     * Same fallback as teacherName, from the stored avatar; no image is loaded when both are
     * empty.
     */
    private var avatarUrl = ""

    /**
     * One helper per screen; it holds the request codes, callbacks and pending keys used below,
     * and onDestroy clears it.
     */
    private val uploadHelper = LocalVideoUploadHelper()
    /**
     * Video info keyed by local file path, filled on the IO thread after a pick or clip;
     * getSubmitParam takes videoTime from it and the service intent gets its entry.
     */
    private val videoInfoCache = ArrayMap<String, VideoInfo>()

    /**
     * Bound lazily from the root view, so it must not be used before the content view exists; its
     * first use is in initView, called from onCreate.
     */
    private val rootBinding by lazy {
        ActivityMyVideoLifeUploadLayoutBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    private val asyncShowProgressUtil by lazy { AsyncShowProgressUtil() }
    /**
     * Assigned in initView; selectUploadVideoAction launches it with a request code so the picker
     * result can be tied back to that code.
     */
    private lateinit var actResultLauncher: ActivityResultLauncher<Int>
    /**
     * Opens the clip screen; its result replaces the item's local path with the trimmed file.
     */
    private var videoClipLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Info of the video sent to the clip screen, kept so the clip result can overwrite its
     * duration with the trimmed length.
     */
    private var currentVideoInfo: VideoInfo? = null

    /**
     * 向服务端提交视频信息，成功后发送通知并关闭页面。
     */
    private fun uploadVideoToRemote(submitParam: UploadVideoParam) {
        // On success the result is set, an event with course type and stage is posted, pending
        // keys are released and the page closes; on failure only the message is shown and the page
        // stays open.
        VideoModel.uploadLiftVideo(this, submitParam, {
            ToastUtils2.show("视频提交成功")
            setResult(Activity.RESULT_OK)
            val event = UserVideoUploadSuccessEvent()
            // The type travels as a string and only all-digit values reach the event, so an unset
            // -1 becomes "-1", fails the check and the event keeps its own default.
            submitParam.courseType?.let { typeValue ->
                if (TextUtils.isDigitsOnly(typeValue)) {
                    event.courseType = typeValue.toInt()
                }
            }
            event.stage = submitParam.stage
            EventBusUtils.post(event)
            uploadHelper.releasePendingKeys()
            onBackPressed()
        }, {
            ToastUtils2.show(it)
        })
    }

    /**
     * Takes a request code and a result string from the picker: "error" and "cancel" drop that
     * code's callbacks, an empty string only hides the progress, and any other value is a local
     * path. For a path, the duration comes from the cache or is read on the IO thread and cached;
     * any video with a duration above zero then opens the clip screen, while zero leaves the page
     * as it is.
     */
    private val uploadWithPathUnit: (Int, String) -> Unit = { inputCode, localPath ->
        asyncShowProgressUtil.showProgress(false)
        if (localPath == "error") {
            uploadHelper.removeCallbacks(inputCode)
        } else if (localPath == "cancel") {
            uploadHelper.removeCallbacks(inputCode)
        } else if (localPath.isNotEmpty()) {
            pendingUploadVideoItem.localPath = localPath
            val videoInfoGet: (VideoInfo) -> Unit = { videoInfo: VideoInfo ->
                if (videoInfo.duration > 0) {
                    val limit = 3600L * 1000
                    if (videoInfo.duration > (limit) + 999) {
                        launchVideoClip(localPath, videoInfo, inputCode)
                        println("视频时长不能大于${3600L / 60}分钟")
                    } else {
                        launchVideoClip(localPath, videoInfo, inputCode)
                    }
                }
            }
            // A cache hit skips the file read, so picking the same file twice reuses the first
            // VideoInfo.
            val cachedInfo = videoInfoCache[localPath] ?: null
            if (cachedInfo == null) {
                ThreadUtils.runOnIo {
                    try {
                        val mVideoInfo = AppUtils.getVideoInfo(localPath)
                        videoInfoCache[localPath] = mVideoInfo
                        println("xxxx localPath = $localPath mVideoInfo.duration = ${mVideoInfo.duration}")
                        ThreadUtils.runOnComputation {
                            videoInfoGet(mVideoInfo)
                        }
                    } catch (ex: Throwable) {
                        // Read errors are only logged, so a file whose info cannot be read never
                        // reaches the clip screen and is not cached.
                        println("获取视频时长出错")
                        ex.printStackTrace()
                    }
                }
            } else {
                videoInfoGet(cachedInfo)
            }
        }
    }

    /**
     * 为指定请求码注册上传完成与进度回调，用于更新预览图和进度视图。
     */
    private fun addUploadCallbackForView(reqCode: Int) {
        // Callbacks are registered per request code, so each new pick needs its own call;
        // selectUploadVideoAction makes it right after launching the picker.
        val imageView: ImageView = rootBinding.videoPreViewIv
        uploadHelper.setSuccessCallback(reqCode) {
            // The helper's real path for this code is used; an empty path ends the callback
            // without touching the views.
            val curPath = getUploadHelper().getRealPath(reqCode)
            if (curPath.isNullOrEmpty()) {
                return@setSuccessCallback
            }
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
            // The thumbnail is decoded at 70dp square, center-cropped with 8dp corners.
            val dWidth = dpToPx(70f)
            val dHeight = dWidth
            pendingUploadVideoItem.localPath = curPath
            VideoThumbHelper.instance.loadInto(this@LifeVideoUploadActivity, curPath, dWidth, dHeight,
                {
                    it.transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(DensityUtil.dp2px(8f))
                        )
                    )
                },
                {
                    imageView.setImageDrawable(it)
                }, {}
            )
        }
        uploadHelper.setProgressCallback(reqCode) { progress ->
            if (progress in 0..100) {
                if (rootBinding.arvProgressView.visibility != View.VISIBLE) {
                    ThreadUtils.runOnComputation {
                        rootBinding.arvProgressView.visibility = View.VISIBLE
                        rootBinding.uploadCloseIv.visibility = View.VISIBLE
                    }
                }
                rootBinding.arvProgressView.setPercent(progress)
                if (progress == 100) {
                    ThreadUtils.runOnComputation {
                        rootBinding.arvProgressView.visibility = View.GONE
                        rootBinding.uploadCloseIv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 提交入口：子类拦截后不再处理；待上传模式下交给后台服务上传，否则直接提交。
     */
    private fun doSubmitVideoProcess(submitParam: UploadVideoParam) {
        // A subclass returning true owns the rest; nothing below runs, not even closing the page.
        if (interceptSubmit(submitParam)) {
            return
        }
        // The service path needs a local file; in pending mode an item with only a url, for
        // example one filled in onItemReady, falls through to the direct submit.
        if (pendingUploadMode && pendingUploadVideoItem.localPath.isNotEmpty()) {
            ThreadUtils.runOnIo {
                // The record is inserted first so its new row id can be set on the object the
                // service receives; source and id are set on that object after the insert and
                // travel with the intent.
                val localVideo = LocalPendingUploadVideo.CREATOR.convert(pendingUploadVideoItem.localPath, submitParam)
                val newId = LocalPendingVideoDbMgr.insertRecord(localVideo)
                localVideo.source = 2
                localVideo.id = newId.toInt()
                val intent = ObsVideoUploadService.createIntent(this, localVideo)
                // Cached info is attached only when present; if the IO read for this path has not
                // finished, the service gets no videoInfo extra.
                getVideoInfoByPath(pendingUploadVideoItem.localPath)?.let {
                    intent.putExtra("videoInfo", it)
                }
                startService(intent)
            }
            // The page closes at once without waiting for the IO block or the service, so this
            // path shows no success toast and posts no event.
            onBackPressed()
        } else {
            uploadVideoToRemote(submitParam)
        }
    }

    /**
     * Returns null after a toast when a check fails, in this order: privacy agreed, description
     * not empty, then a video present. Pending mode accepts a local path or a url; otherwise an
     * uploaded url is required, and while the current request code is running and not complete the
     * toast asks the user to wait.
     */
    private fun getSubmitParam(): UploadVideoParam? {
        val toast: (String) -> Unit = {
            ToastUtils2.show(it)
        }
        val text = rootBinding.infoText.text.toString()
        val url = pendingUploadVideoItem.url
        val path = pendingUploadVideoItem.localPath
        if (!checkPrivacyAgreed()) {
            return null
        }
        if (text.isEmpty()) {
            if (getRequirementMode() == 3) {
                toast("请输入具体需求内容")
            } else {
                toast("请输入内容详情")
            }
            return null
        }
        // With no course name set, the selector's title is used, which stays empty unless
        // something wrote a title to it.
        if (courseName.isEmpty() && rootBinding.inputCourseTypePIV != null) {
            courseName = rootBinding.inputCourseTypePIV?.title ?: ""
        }
        if (pendingUploadMode) {
            if (path.isEmpty() && url.isEmpty()) {
                toast("请上传视频")
                return null
            }
        } else {
            if (path.isEmpty() && url.isEmpty()) {
                toast("请上传视频")
                return null
            } else if (url.isEmpty()) {
                val curReqCode = pendingUploadVideoItem.requestCode
                if (uploadHelper.isRunning(curReqCode) && !uploadHelper.isCompleted(curReqCode)) {
                    toast("请等待视频上传结束")
                } else {
                    toast("请上传视频")
                }
                return null
            }
        }
        val param = UploadVideoParam().apply {
            this.courseIntro = text
            this.courseName = this@LifeVideoUploadActivity.courseName
            this.courseType = this@LifeVideoUploadActivity.courseType.toString()
            this.stage =
                this@LifeVideoUploadActivity.stage
            this.courseSessionName = null
            this.url = url
            // Duration comes from the cache by local path and is sent as text; an uncached path or
            // a url-only item sends "0".
            this.videoTime = (videoInfoCache[path]?.duration ?: 0L).toString()
        }
        return param
    }

    /**
     * Colors and links two bracketed spans in the privacy label: first 《 to first 》, and last 《 to
     * last 》, each including the brackets. For the label 读《规范》和《声明》 the spans are 1 to 5 and 6 to
     * 10; with a single pair both spans cover the same text.
     */
    private fun initPrivacyLayout() {
        val textView = rootBinding.privacyButtonLabel
        val text = textView.text
        val startTagIndex = text.indexOf("《", 0, false)
        val closedTagIndex = text.indexOf("》", 0, false) + 1
        val startTagIndex2 = text.lastIndexOf("《")
        val closedTagIndex2 = text.lastIndexOf("》") + 1
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                getThemeColor(
                    R.color.color_highlight_red
                )
            ),
            startTagIndex,
            closedTagIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                getThemeColor(
                    R.color.color_highlight_red
                )
            ),
            startTagIndex2,
            closedTagIndex2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The first span opens the operational rules page and the second the privacy statement,
        // both in WebViewActivity.
        spannableStringBuilder.setSpan(MyClickSpanUtil.CallbackClickSpan {
            WebViewActivity.startWithUrl(
                this,
                "https://files.example/androidApk/static/operational_spec.html"
            )
        }, startTagIndex, closedTagIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableStringBuilder.setSpan(MyClickSpanUtil.CallbackClickSpan {
            WebViewActivity.startWithUrl(
                this,
                "https://files.example/androidApk/static/privacy_statement.html"
            )
        }, startTagIndex2, closedTagIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        rootBinding.privacyButtonLabel.text = spannableStringBuilder
        // The link-aware movement method is needed for the click spans to receive taps.
        rootBinding.privacyButtonLabel.movementMethod = MyClickSpanUtil.SpanMovementMethod()

        // The stored choice restores the checkbox and each change is written back at once, so
        // agreement carries over to later visits.
        val agree = SharedPrefsHelper.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        rootBinding.agreePrivacyButton.isChecked = agree
        rootBinding.agreePrivacyButton.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefsHelper.put("video_upload_privacy_checked", isChecked)
        }
    }

    /**
     * Builds every listener and launcher; it runs once from onCreate after onItemReady, so values
     * the subclass put on the item drive the first preview.
     */
    private fun initView() {
        initPrivacyLayout()
        if (avatarUrl.isEmpty()) {
            avatarUrl = PersistKeys.avatarUrl ?: ""
        }
        if (teacherName.isEmpty()) {
            teacherName = PersistKeys.nickname ?: ""
        }
        if (avatarUrl.isNotEmpty()) {
            ImageLoaderProxy.instance.loadThumbnail(rootBinding.headImg, avatarUrl)
        }
        rootBinding.userNameTv.text = teacherName
        rootBinding.infoText.movementMethod = ScrollingMovementMethod.getInstance()
        if (courseName.isNotEmpty()) {
            rootBinding.inputCourseTypePIV.title = courseName
            rootBinding.inputCourseTypePIV.visibility = View.GONE
        }
        // The selector ends disabled and hidden whatever courseName holds; its dialog below opens
        // only if the view is enabled and shown again.
        rootBinding.inputCourseTypePIV.isEnabled = false
        rootBinding.inputCourseTypePIV.visibility = View.GONE
        rootBinding.inputCourseTypePIV.setOnClickListener { v ->
            LiftTypesSelectorDialog().apply {
                arguments = bundleOf(
                    "title" to "请选择课程分类"
                )
            }.apply {
                showCourseType(
                    courseType, stage, "请选择课程分类"
                )
            }.apply {
                // The chosen type and stage always replace the current ones; the name shown and
                // submitted is the second-level name when present, else the main one.
                callback = { selection ->
                    courseType = selection.mainSessionId
                    stage = selection.twoSessionId
                    if (selection.twoSessionName.isEmpty()) {
                        courseName = selection.mainSessionName
                        rootBinding.inputCourseTypePIV.title = selection.mainSessionName
                        rootBinding.inputCourseTypePIV.title = selection.mainSessionName
                    } else {
                        courseName = selection.twoSessionName
                        rootBinding.inputCourseTypePIV.title = selection.twoSessionName
                        rootBinding.inputCourseTypePIV.title = selection.twoSessionName
                    }
                }
            }.show(supportFragmentManager, null)
        }

        val helper = PermissionHelper()

        // Removes the current video. In pending mode, or when no request code is tagged, the url's
        // path becomes a pending key, so a url whose path is /v/a.mp4 gives v/a.mp4. With a tagged
        // code outside pending mode, that upload is discarded and the tag and item code reset so
        // the next pick takes a fresh code. The local path and url are cleared in every case.
        rootBinding.uploadCloseIv.setOnClickListener {
            rootBinding.videoPreViewLayout.visibility = View.GONE
            rootBinding.selectVideoLayout.visibility = View.VISIBLE
            if (isPendingUploadMode()) {
                rootBinding.videoPreViewIv.setImageDrawable(null)
                val uri = Uri.parse(pendingUploadVideoItem.url)
                val key = uri.pathSegments.joinToString("/")
                getUploadHelper().addPendingKey(key)
            } else {
                // 丢弃当前请求码对应的上传任务
                val curReqCode = rootBinding.selectVideoLayout.getTag(R.id.reqCode)
                if (curReqCode is Int) {
                    rootBinding.selectVideoLayout.setTag(R.id.reqCode, null)
                    pendingUploadVideoItem.requestCode = -1
                    getUploadHelper().discardUpload(curReqCode, false)
                    rootBinding.uploadCloseIv.visibility = View.GONE
                    rootBinding.arvProgressView.visibility = View.GONE
                } else {
                    val uri = Uri.parse(pendingUploadVideoItem.url)
                    val key = uri.pathSegments.joinToString("/")
                    getUploadHelper().addPendingKey(key)
                    rootBinding.uploadCloseIv.visibility = View.GONE
                    rootBinding.arvProgressView.visibility = View.GONE
                }
            }
            pendingUploadVideoItem.localPath = ""
            pendingUploadVideoItem.url = ""
        }
        rootBinding.selectVideoLayout.setOnClickListener {
            // Storage permission is requested first; picking starts only in its granted callback.
            helper.requestWriteStorage(this@LifeVideoUploadActivity) {
                selectUploadVideoAction()
            }
        }
        rootBinding.videoPreViewLayout.setOnClickListener {
            // Outside pending mode, tapping the preview acts as tapping the selector, which
            // cancels, resumes or re-picks as selectUploadVideoAction decides.
            if (!isPendingUploadMode()) {
                if (rootBinding.selectVideoLayout.visibility != View.VISIBLE) {
                    rootBinding.selectVideoLayout.performClick()
                }
            }
        }
        // Runs after onItemReady, so an item prefilled with a url shows its thumbnail and the
        // close icon at once.
        loadPreviewImgAction()
        if (pendingUploadVideoItem.url.isNotEmpty()) {
            rootBinding.uploadCloseIv.visibility = View.VISIBLE
        }
        rootBinding.videoPreViewIv.setOnClickListener {
            if (pendingUploadVideoItem.localPath.isEmpty()) {
                return@setOnClickListener
            }
            // A file uri with a read grant lets an outside player open the file; when no app
            // handles it, the in-app player gets the same uri and type.
            val uri =
                CameraFileUtils.getFileUri(this@LifeVideoUploadActivity, File(pendingUploadVideoItem.localPath))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                val bundle = bundleOf(
                    "mimeType" to "video/*",
                    "uri" to uri
                )
                SafeUtils.runSafely {
                    ActivityLauncher.instance.startActivityWithOptions(
                        this@LifeVideoUploadActivity, VideoPlayActivity::class.java, bundle, true, null
                    )
                }
            }
        }

        // Only the upload whose code matches the item's current code sets the url, so a discarded
        // or older upload that finishes late does not overwrite it.
        uploadHelper.setCompletionCallback { reqCode, httpPath ->
            if (pendingUploadVideoItem.requestCode == reqCode) {
                pendingUploadVideoItem.url = httpPath
            }
        }
        asyncShowProgressUtil.attach(this)
        // Holds the last code seen by the first picker callback, so the second callback, which
        // gets only a path, reports it under that code.
        var finalInputCode = 0
        actResultLauncher = uploadHelper.registerBackgroundPicker(this, { localPath ->
            val reqCodeInput =
                getUploadHelper().asReqCodeContract(actResultLauncher.contract)
            if (reqCodeInput != null) {
                finalInputCode = reqCodeInput.reqCode
                // "pending" shows the progress while the file is prepared; any other value goes to
                // uploadWithPathUnit, which hides it.
                if (localPath == "pending") {
                    asyncShowProgressUtil.showProgress(true)
                } else {
                    uploadWithPathUnit(reqCodeInput.reqCode, localPath)
                }
            }
        }) {
            uploadWithPathUnit(finalInputCode, it)
        }
        // The clipped file replaces the item's path and its duration overwrites the info sent to
        // the clip screen; the output's own info is read and cached on the IO thread if absent, so
        // submit can find videoTime for the new path.
        videoClipLauncher = VideoClipActivity.createLauncher(this, { outPath: String, clipTime: Long ->
            pendingUploadVideoItem.localPath = outPath
            currentVideoInfo?.duration = clipTime
            rootBinding.arvProgressView.visibility = View.GONE
            rootBinding.uploadCloseIv.visibility = View.VISIBLE
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
            loadPreviewImgAction()
            if (!videoInfoCache.containsKey(outPath)) {
                ThreadUtils.runOnIo {
                    val infoByGet = AppUtils.getVideoInfo(outPath)
                    videoInfoCache[outPath] = infoByGet
                }
            }
        }, {})
        rootBinding.toolbarIn.editTv.text = "提交"
        rootBinding.toolbarIn.editTv.setOnClickListener {
            // Logged-out users are sent to login and nothing is checked or submitted.
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(this)
                return@setOnClickListener
            }
            val submitParam = getSubmitParam()
            if (submitParam != null) {
                doSubmitVideoProcess(submitParam)
            }
        }
    }

    /**
     * Prefers the remote url, turned into a thumbnail url 200dp high, over the local path. An
     * empty path or "#" shows the selector instead; a video mime type is decoded by the thumbnail
     * helper and anything else is loaded as an image, both at 80dp square with 8dp corners.
     */
    private fun loadPreviewImgAction() {
        val imgPath = pendingUploadVideoItem.let {
            if (it.url.isNotEmpty()) {
                HuaweiImageUrl.instance.buildThumbUrlByHeight(it.url, dpToPx(200f))
            } else {
                it.localPath
            }
        }
        if (imgPath.isEmpty() || imgPath == "#") {
            rootBinding.videoPreViewLayout.visibility = View.GONE
            rootBinding.selectVideoLayout.visibility = View.VISIBLE
        } else {
            val dWidth = dpToPx(80f)
            val dHeight = dWidth
            val mimeType = MimeTypeUtils.getMimeTypeFromPath(imgPath) ?: ""
            when {
                mimeType.startsWith("video") -> {
                    VideoThumbHelper.instance.loadInto(this@LifeVideoUploadActivity, imgPath, dWidth, dHeight, {
                        it.transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(DensityUtil.dp2px(8f))
                            )
                        )
                    }, {
                        rootBinding.videoPreViewIv.setImageDrawable(it)
                    }, {})
                }
                else -> {
                    GlideHelper.withFragmentActivity(this).asDrawable()
                        .load(imgPath)
                        .override(dWidth, dHeight)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(DensityUtil.dp2px(8f))
                            )
                        )
                        .into(rootBinding.videoPreViewIv)
                }
            }
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
        }
    }

    /**
     * Decides by the request code tagged on the selector: running and unfinished cancels; not
     * running with an upload resumes; not running without one re-picks under the same code. A
     * missing tag or a running upload that is complete takes a new code, tags it and picks, so
     * after an upload completes a tap never reuses the old code.
     */
    private fun selectUploadVideoAction() {
        val curReqCode = rootBinding.selectVideoLayout.getTag(R.id.reqCode)
        if (curReqCode is Int) {
            if (uploadHelper.isRunning(curReqCode) &&
                !uploadHelper.isCompleted(curReqCode)
            ) {
                // 正在上传时再次点击，只取消本次上传
                uploadHelper.cancelUpload(curReqCode)
                return
            }
            if (!uploadHelper.isRunning(curReqCode)) {
                if (uploadHelper.hasUpload(curReqCode)) {
                    uploadHelper.resumeUpload(curReqCode)
                    return
                }
                pendingUploadVideoItem.requestCode = curReqCode
                actResultLauncher.launch(curReqCode)
                addUploadCallbackForView(curReqCode)
                return
            }
        }
        // 分配新的请求码重新选择视频
        val newReqCode = uploadHelper.takeNextReqCode()
        rootBinding.selectVideoLayout.setTag(R.id.reqCode, newReqCode)
        pendingUploadVideoItem.requestCode = newReqCode
        actResultLauncher.launch(newReqCode)
        addUploadCallbackForView(newReqCode)
    }

    /**
     * 跳转视频裁剪页面。
     */
    private fun launchVideoClip(localPath: String, videoInfo: VideoInfo, reqCode: Int) {
        // Stored so the clip result can update this info's duration; reqCode is not used here.
        currentVideoInfo = videoInfo
        videoClipLauncher?.launch(VideoClipActivity.createIntent(localPath))
    }

    /**
     * Shows a toast and returns false when unchecked; getSubmitParam stops before its other
     * checks, and subclasses may override the rule.
     */
    open fun checkPrivacyAgreed(): Boolean {
        if (rootBinding.agreePrivacyButton.isChecked == false) {
            ToastUtils2.showRes(R.string.video_upload_privacy_no_agree_toast)
            return false
        }
        return true
    }

    /**
     * Lets subclasses reach the same helper that holds this screen's callbacks and pending keys.
     */
    protected fun getUploadHelper(): LocalVideoUploadHelper = uploadHelper

    /**
     * 为 true 时，提交时把本地视频交给后台服务上传；否则直接提交已上传的视频地址。
     */
    protected fun isPendingUploadMode(): Boolean = pendingUploadMode

    protected fun getCourseType(): Int = courseType

    protected fun getStage(): Int = stage

    /**
     * Keeps the screen on, reads the extras, resolves the course type, sets the title, then calls
     * onItemReady before initView; this order lets a subclass fill the item before the preview and
     * listeners read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        pendingUploadVideoItem = UploadItem()
        avatarUrl = intent?.getStringExtra("avatarUrl") ?: ""
        teacherName = intent?.getStringExtra("teacherName") ?: ""
        courseName = intent?.getStringExtra("courseSessionString") ?: ""
        courseType = intent?.getIntExtra("courseType", courseType) ?: -1
        stage = intent?.getIntExtra("stage", stage) ?: -1

        // With no type extra, the dict value of the first course type that isLift is used when it
        // is all digits, else 4.
        if (courseType == -1) {
            val dictValue = StaticDataObtain.instance.loadCourseTypes()
                .find {
                    it.isLift()
                }?.dictValue
            if (!dictValue.isNullOrEmpty() && TextUtils.isDigitsOnly(dictValue)) {
                courseType = dictValue.toInt()
            } else {
                courseType = 4
            }
        }
        // An empty title extra and a missing one both fall back to the default title.
        intent?.getStringExtra("title")?.let {
            if (it.isNotEmpty()) {
                ViewUtils.setCommonTitle(this, it)
            } else {
                ViewUtils.setCommonTitle(this, "上传课程")
            }
        } ?: ViewUtils.setCommonTitle(this, "上传课程")
        if (ViewUtils.isAndroidMOrLater()) {
            window?.statusBarColor = Color.WHITE
        }
        onItemReady(pendingUploadVideoItem)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadHelper.clearAll()
    }

    /**
     * Returns null until the IO read for that path has finished and filled the cache.
     */
    fun getVideoInfoByPath(localPath: String): VideoInfo? {
        return videoInfoCache[localPath]
    }

    protected fun setCourseName(name: String) {
        courseName = name
    }

    protected fun setCourseType(type: Int) {
        courseType = type
    }

    protected fun setStage(value: Int) {
        stage = value
    }

    /**
     * 待上传条目创建后、初始化视图前调用，交由子类回填。
     */
    open fun onItemReady(item: UploadItem) {}

    /**
     * 内容描述模式，默认为 2；为 3 时内容为空会提示输入具体需求。
     */
    open fun getRequirementMode(): Int = 2

    /**
     * 提交前的预处理钩子。
     *
     * 返回 true 表示已经由本方法接管并自行处理后续流程，
     * 返回 false 表示继续走统一提交流程。
     */
    open fun interceptSubmit(submitParam: UploadVideoParam): Boolean = false
}
