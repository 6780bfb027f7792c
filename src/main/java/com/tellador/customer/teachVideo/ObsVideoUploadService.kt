/*
 * Uploads one queued local video to OBS for each intent on the IntentService worker thread, then
 * reports it to the server. onHandleIntent reads the LocalPendingUploadVideo record, the optional
 * edit ids and any industry, slight-flow or custom-lesson param. It sets progress, completion and
 * error callbacks on a LocalVideoUploadHelper, starts the upload and blocks on a CountDownLatch.
 * When the upload completes, obtainVideoPreviewPic uploads a thumbnail and pushVideoToRemote
 * submits the metadata; its callbacks release the latch. Through the companion's shared notifier
 * and uploading flags, any caller can cancel by local path, and the running intent's Observer
 * turns that into a cancel and a latch release.
 */
package com.tellador.customer.teachVideo

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import androidx.collection.ArraySet
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.reflect.TypeToken
import com.tellador.customer.LifecycleSubjectProvider
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.ObsUploader
import com.tellador.customer.helper.SoundPoolHelper
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.CancelUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.CloseUploadCancelDialog
import com.tellador.customer.model.entity.eventbus.PendingUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.model.net.LifeCycleEvent
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.Logger
import com.tellador.customer.util.Md5Utils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ObservableModel
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.Observable
import java.util.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

//obs 断点续传
class ObsVideoUploadService : IntentService(ObsVideoUploadService::class.java.simpleName),
    LifecycleSubjectProvider {

    /**
     * State shared by every caller and by the running service instance, keyed by the local video
     * path.
     */
    companion object {
        /**
         * Broadcasts a local path to the registered Observers; the service's observer for that
         * path cancels its upload.
         */
        private val changeNotifier = ObservableModel()
        /**
         * Maps a path to its uploading state. It is concurrent because UI callers read it while
         * the worker thread writes it, and a false entry means the same as a missing one.
         */
        private val uploadingFlags = ConcurrentHashMap<String, Boolean>()

        /** Tells the listeners that the upload of lPath is cancelled and drops its pending record. */
        fun cancelUpload(lPath: String) {
            val cancelUploadVideoEvent = CancelUploadVideoEvent()
            cancelUploadVideoEvent.localPath = lPath
            EventBusUtils.post(cancelUploadVideoEvent)
            // the service's observer of this path stops the running upload
            notifyChangeObservers(lPath)
            // The record is removed off the caller's thread, and the warning is logged only when
            // at least one row was deleted.
            ThreadUtils.runOnIo {
                if (LocalPendingVideoDbMgr.deleteByPath(lPath) > 0) {
                    Logger.LogUtil.w(ObsVideoUploadService::class.java.simpleName, "remove db record success and localPath is $lPath")
                }
            }
        }

        fun addChangeObserver(o: Observer) {
            changeNotifier.addObserver(o)
        }

        /**
         * Builds the intent that onHandleIntent reads; the record is stored under its class's
         * simple name, the same key used to read it back. The other extras onHandleIntent reads
         * (isEditMode, lessonId, lessonVid, videoInfo, willRemoveKeys and the param types) are not
         * set here.
         */
        fun createIntent(context: Context, record: LocalPendingUploadVideo): Intent {
            val intent = Intent(context, ObsVideoUploadService::class.java)
            intent.putExtra(LocalPendingUploadVideo::class.java.simpleName, record)
            return intent
        }

        fun notifyChangeObservers(localPath: String) {
            // setChanged is called first so that notifyObservers delivers the path to each
            // observer.
            changeNotifier.setChanged()
            changeNotifier.notifyObservers(localPath)
        }

        fun isUploading(localPath: String?): Boolean {
            // Null or empty paths, and paths never marked, return false; the elvis binds tighter
            // than &&, so a missing map entry reads as false.
            return !localPath.isNullOrEmpty() && uploadingFlags[localPath] ?: false
        }

        /**
         * Set by onHandleIntent before the upload starts, and cleared after the latch is released
         * or in onDestroy.
         */
        fun markUploading(localPath: String) {
            uploadingFlags[localPath] = true
        }

        fun markNotUploading(localPath: String) {
            uploadingFlags[localPath] = false
        }

        fun removeChangeObserver(o: Observer) {
            changeNotifier.deleteObserver(o)
        }
    }

    private val tag = ObsVideoUploadService::class.java.simpleName

    /**
     * Record of the upload being handled. It is set per intent and read by obtainVideoPreviewPic,
     * pushVideoToRemote and onDestroy; onDestroy checks isInitialized because a null intent or a
     * missing extra never sets it.
     */
    lateinit var localPendingUploadVideo: LocalPendingUploadVideo

    /**
     * Created with a count of one. onHandleIntent waits on it, and the first of these releases it:
     * a completion with another code, a submit success or failure, retry exhaustion, or a cancel.
     * Later countDown calls do nothing.
     */
    lateinit var latch: CountDownLatch
    /**
     * ArraySet of OBS object keys parsed from the willRemoveKeys extra; onSubmitSuccess deletes
     * them after a successful submit.
     */
    private var pendingKeys: Any? = null

    /**
     * At most one of these picks the submit endpoint in submitByType, where industry wins over
     * slight flow and slight flow wins over custom lesson.
     */
    private var industryParam: AddIndustryVideoParam? = null
    private var slightFlowParam: AddSlightFlowParam? = null
    private var customLessonParam: CustomLessonUploadVideoParam? = null

    /**
     * Identifies this service's callbacks on LocalVideoUploadHelper; a completion with any other
     * code is handled as a pending-key result, not the finished video.
     */
    private val requestCode = 2020
    /**
     * Set from the completion callback and sent as url, and also as img when there is no thumbnail
     * URL.
     */
    private var videoUrl: String = ""  //视频Url
    /**
     * Error retries allowed after the first attempt; the sixth error releases the latch instead of
     * retrying.
     */
    private val retryLimit = 5
    /**
     * Set when the upload is cancelled, so that later error callbacks do not start retries.
     */
    private var uploadFinished = false
    /**
     * OBS URL of the uploaded thumbnail, or empty when capturing or uploading the thumbnail
     * failed.
     */
    private var imageUrl = ""

    /**
     * Both stay -1 unless the intent is in edit mode. Only when both differ from -1 are they sent
     * as id and vid, and the latch released before cleanup.
     */
    private var lessonId = -1
    private var lessonVid = -1

    /**
     * Emits DESTROY and completes in onDestroy; this service is passed to the submit calls as the
     * LifecycleSubjectProvider.
     */
    private val lifecycleSubject = PublishSubject.create<LifeCycleEvent>()

    override fun lifecycleSubject() = lifecycleSubject


    /**
     * 获取视频首图
     */
    private fun obtainVideoPreviewPic(completeUnit: () -> Unit) {
        // completeUnit is called on each exit: thumbnail load failure, empty save path, upload
        // success or upload failure. In every case the metadata submit then goes ahead, with or
        // without an image.
        val localPath = localPendingUploadVideo.localPath
        // Memory and disk caching are turned off for this one-off frame request.
        VideoThumbHelper.instance.loadInto(this@ObsVideoUploadService, localPath,
            Int.MIN_VALUE,
            Int.MIN_VALUE, { builderRequestBuilder ->
                builderRequestBuilder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }, { drawable ->
                if (drawable is BitmapDrawable) {
                    // Sets the drawable's target density to the bitmap's own density so the image
                    // is not rescaled when drawn or saved.
                    drawable.setTargetDensity(drawable.bitmap.density)
                }
                // Saving and uploading run on an IO thread, not the image callback's thread.
                ThreadUtils.runOnIo {
                    val cacheDir = getAppContext().externalCacheDir
                        ?: getAppContext().cacheDir
                    val saveFileDir = File(cacheDir, ".bitmap_push_obs${System.currentTimeMillis()}")
                    if (!saveFileDir.exists()) {
                        saveFileDir.createNewFile()
                    }
                    // The object key is the MD5 of the video path plus the current time, so
                    // repeated thumbnails of one video get distinct keys.
                    val key = Md5Utils.md5(localPath) + "${System.currentTimeMillis()}.png"
                    val savePath = if (drawable is BitmapDrawable) {
                        VideoThumbHelper.instance.saveBitmapAsPng(
                            drawable.bitmap,
                            saveFileDir
                        )
                    } else {
                        VideoThumbHelper.instance.saveDrawableAsPng(drawable, saveFileDir)
                    }
                    if (savePath.isNotEmpty()) {
                        // On success the object key becomes imageUrl and the local PNG is deleted.
                        // On failure imageUrl is cleared, so pushVideoToRemote falls back to the
                        // video URL.
                        ObsUploader.uploadAvatar(key, savePath, null, { req, result ->
                            Logger.LogUtil.e3("uploadFile result = $result")
                            imageUrl = ObsUploader.getFileUrl(req.objectKey ?: "")

                            SafeUtils.runSafely {
                                //删除缓存文件
                                val cacheFile = File(savePath)
                                if (cacheFile.exists()) {
                                    cacheFile.delete()
                                }
                            }
                            completeUnit()
                        }) {
                            imageUrl = ""
                            completeUnit()
                        }
                    } else {
                        completeUnit()
                    }
                }

            }) {
            completeUnit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY)
        lifecycleSubject.onComplete()
        // Clears the uploading flag of the last handled record in case the service is destroyed
        // while the flag is still set.
        if (::localPendingUploadVideo.isInitialized) {
            if (localPendingUploadVideo.localPath.isNotEmpty()) {
                markNotUploading(localPendingUploadVideo.localPath)
            }
        }
    }


    /**
     * 推送视频数据到服务器
     */
    private fun pushVideoToRemote() {
        // Builds the request from the record and the uploaded URLs, adjusts the ids for edit mode
        // and for industry or slight-flow params, then submits through submitByType.
        val uploadVideoParam = UploadVideoParam()
        val intro = localPendingUploadVideo.courseIntro
        uploadVideoParam.courseIntro = intro
        uploadVideoParam.courseName = localPendingUploadVideo.courseName
        uploadVideoParam.courseType = localPendingUploadVideo.courseType
        uploadVideoParam.courseSessionName = localPendingUploadVideo.lessonName
        // An empty stage is sent as 0.
        uploadVideoParam.stage =
            if (localPendingUploadVideo.stage.length == 0) 0 else localPendingUploadVideo.stage.toInt()
        uploadVideoParam.teacherIntro = localPendingUploadVideo.teacherIntro
        uploadVideoParam.techName = localPendingUploadVideo.lessonName
        uploadVideoParam.url = videoUrl
        // Without a thumbnail URL, the video URL is sent as img.
        uploadVideoParam.img = if (imageUrl.isEmpty()) videoUrl else imageUrl
        uploadVideoParam.videoTime = localPendingUploadVideo.videoTime
        if (lessonId != -1 && lessonVid != -1) {
            uploadVideoParam.id = lessonId
            uploadVideoParam.vid = lessonVid
        }
        // For industry or slight-flow uploads, vid is dropped. The param's id (or vid) becomes
        // lessonVid when positive, else lessonId, and a positive result also becomes
        // uploadVideoParam.id. Example: lessonId 7 and lessonVid -1 give 7; lessonVid 12 gives 12.
        // The let returns Unit, so the slight-flow branch runs only when industryParam is null.
        industryParam?.let {
            uploadVideoParam.id = lessonId
            uploadVideoParam.vid = null
            it.id = if (lessonVid <= 0) lessonId else lessonVid
            if ((it.id ?: 0) > 0) {
                uploadVideoParam.id = it.id
            }
        } ?: slightFlowParam?.let {
            uploadVideoParam.id = lessonId
            uploadVideoParam.vid = null
            it.vid = if (lessonVid <= 0) lessonId else lessonVid
            if ((it.vid ?: 0) > 0) {
                uploadVideoParam.id = it.vid
            }
        }

        // Shows the message and cancels through the companion, which deletes the DB record and
        // fires the observer. It then releases the latch; the extra countDown is harmless on a
        // count of one.
        fun handleUploadError(msg: String) {
            ToastUtil.showToast(msg)
            cancelUpload(localPendingUploadVideo.localPath)
            latch.countDown()
        }

        fun postUploadSuccessEvent() {
            SoundPoolHelper.playUploadSuccess()
            val videoUploadSuccessEvent = UserVideoUploadSuccessEvent()
            val courseType = uploadVideoParam.courseType
            // courseType is copied as an Int only when it is non-blank and all digits.
            if (!courseType.isNullOrBlank() && TextUtils.isDigitsOnly(courseType)) {
                videoUploadSuccessEvent.courseType = courseType.toInt()
            }
            videoUploadSuccessEvent.isUploadIndustryVideo =
                industryParam != null
            videoUploadSuccessEvent.stage = uploadVideoParam.stage
            videoUploadSuccessEvent.localPath = localPendingUploadVideo.localPath
            videoUploadSuccessEvent.httpUrlPath = uploadVideoParam.url ?: ""
            videoUploadSuccessEvent.localRecordId = localPendingUploadVideo.id
            EventBusUtils.post(videoUploadSuccessEvent)
        }

        // In edit mode the latch is released right after the success event, before DB and OBS
        // cleanup; otherwise it is released after that cleanup has run or been scheduled.
        fun onSubmitSuccess(result: Any) {
            var finishedFlag = false
            if (lessonId != -1 && lessonVid != -1) {
                postUploadSuccessEvent()
                latch.countDown()
                finishedFlag = true
            } else {
                postUploadSuccessEvent()
            }

            val mPath = localPendingUploadVideo.localPath

            fun removeDbData() {
                if (LocalPendingVideoDbMgr.deleteByPath(mPath) > 0) {
                    Logger.LogUtil.w(tag, "remove db record success and localPath is $mPath")
                }
            }

            // Deleting the DB record and the OBS keys runs inline on a worker thread, but moves to
            // the IO pool if the callback arrives on the main thread.
            if (AppContextHolder.isMainThread()) ThreadUtils.runOnIo(::removeDbData) else removeDbData()
            // Only a non-empty ArraySet is processed, each key deleted through
            // ObsResumableUploader.
            pendingKeys?.takeIf {
                it is ArraySet<*>
            }?.let {
                val len = (it as ArraySet<String>).size
                if (len > 0) {
                    fun deleteOssFile() {
                        it.forEach { path ->
                            Logger.LogUtil.w(
                                tag,
                                "remove obs pending file and key is $path"
                            )
                            ObsResumableUploader.deleteOssUploadFile(path)
                        }
                    }
                    if (AppContextHolder.isMainThread()) ThreadUtils.runOnIo(::deleteOssFile) else deleteOssFile()
                }
            }
            if (!finishedFlag) {
                latch.countDown()
            }
        }

        // Calls exactly one endpoint, by priority: industry, slight flow, custom lesson, then
        // course type. Every branch ends in onSubmitSuccess or handleUploadError.
        fun submitByType() {
            val industry = industryParam
            val slightFlow = slightFlowParam
            val customLesson = customLessonParam
            if (industry != null) {
                industry.img = uploadVideoParam.img ?: ""
                industry.url = uploadVideoParam.url ?: ""
                val id = industry.id ?: -1
                // Non-positive ids, including the -1 default for a null id, are sent as null.
                if (id <= 0) {
                    industry.id = null
                }
                VideoSameIndustryModel.instance.submitIndustryVideo(this, industry, { result ->
                    onSubmitSuccess(result)
                }, { msg ->
                    handleUploadError(msg)
                })
            } else if (slightFlow != null) {
                // The slight-flow vid becomes lessonId when positive, else null, replacing the
                // value set earlier in this method.
                val vid = if (lessonId > 0) lessonId else null
                slightFlow.vid = vid
                slightFlow.url = uploadVideoParam.url ?: ""
                slightFlow.img = uploadVideoParam.img ?: ""
                VideoModel.addWeiXiaGoods(this, slightFlow, { result ->
                    onSubmitSuccess(result)
                }, { msg ->
                    handleUploadError(msg)
                })
            } else if (customLesson != null) {
                customLesson.img = uploadVideoParam.img ?: ""
                customLesson.url = uploadVideoParam.url ?: ""
                val id = customLesson.id ?: -1
                if (id <= 0) { //-1
                    customLesson.id = null
                }
                VideoSameIndustryModel.instance.addCustomLessonVideo(this, customLesson, { result ->
                    onSubmitSuccess(result)
                }, { msg ->
                    handleUploadError(msg)
                })
            } else {
                // Course types that the static data marks as lift go to uploadLiftVideo; all
                // others go to addEducationVideo.
                if (StaticDataObtain.instance.isLiftCourseType("${uploadVideoParam.courseType}")) {
                    VideoModel.uploadLiftVideo(this, uploadVideoParam, { result ->
                        onSubmitSuccess(result)
                    }, { msg ->
                        handleUploadError(msg)
                    })
                } else {
                    VideoModel.addEducationVideo(this, uploadVideoParam, { result ->
                        onSubmitSuccess(result)
                    }, { code ->
                        handleUploadError(code)
                    })
                }
            }
        }
        submitByType()
    }

    override fun onHandleIntent(intent: Intent?) {
        // Runs on the IntentService worker thread and blocks there until the latch is released, so
        // queued intents wait for the current upload to end.
        if (intent == null) return
        // The service instance handles intents one after another, so per-upload state must be
        // reset here; industryParam and slightFlowParam are reset.
        industryParam = null
        slightFlowParam = null
        uploadFinished = false
        intent.getParcelableExtra<LocalPendingUploadVideo>(LocalPendingUploadVideo::class.java.simpleName)
            ?.let { localPendingUploadVideo ->
                this.localPendingUploadVideo = localPendingUploadVideo
                val localPath = localPendingUploadVideo.localPath
                // An empty path ends the intent before anything is marked or started.
                if (localPath.isEmpty()) return
                // Lesson ids are read only in edit mode; otherwise they are set to -1.
                if (intent.getBooleanExtra("isEditMode", false)) {
                    lessonId = intent.getIntExtra("lessonId", -1)
                    lessonVid = intent.getIntExtra("lessonVid", -1)
                } else {
                    lessonId = -1
                    lessonVid = -1
                }
                if (intent.hasExtra(AddIndustryVideoParam::class.java.simpleName)) {
                    industryParam = intent
                        .getParcelableExtra<AddIndustryVideoParam>(AddIndustryVideoParam::class.java.simpleName)
                } else if (intent.hasExtra(AddSlightFlowParam::class.java.simpleName)) {
                    slightFlowParam = intent
                        .getParcelableExtra<AddSlightFlowParam>(AddSlightFlowParam::class.java.simpleName)
                }
                // Read on every intent, so a custom-lesson param from a previous intent does not
                // carry over.
                customLessonParam =
                    intent.extras?.getParcelable(CustomLessonUploadVideoParam::class.java.simpleName)
                val videoInfo = intent.getParcelableExtra<VideoInfo>("videoInfo")
                // willRemoveKeys is a JSON array of strings parsed into an ArraySet<String>; a
                // null parse leaves pendingKeys as it was.
                val keysJson = intent.getStringExtra("willRemoveKeys") ?: ""
                if (keysJson.isNotEmpty()) {
                    val gsonReal = GsonModel.getInstanceLazy().gson
                    val tToken: TypeToken<ArraySet<*>> =
                        TypeToken.getParameterized(
                            ArraySet::class.java,
                            String::class.java
                        ) as TypeToken<ArraySet<*>>
                    val keySet: ArraySet<*>? =
                        gsonReal.fromJson<ArraySet<*>>(keysJson, tToken.type)
                    if (keySet != null) {
                        pendingKeys = keySet
                    }
                }
                markUploading(localPath)
                // made before the upload starts, so an early error, completion or cancel releases it
                latch = CountDownLatch(1)
                //-------------开始------------
                val localVideoUploadHelper = LocalVideoUploadHelper()
                // Only progress values from 0 to 100 are stored per path in PathValueRegistry.
                localVideoUploadHelper.setProgressCallback(requestCode) { p ->
                    if (p in 0..100) {
                        println("$tag  progress = $p")
                        PathValueRegistry.instance.setCount(localPath, p)
                    }
                }

                var retryCount = 0
                localVideoUploadHelper.setCompletionCallback { sign, value ->
                    if (sign != requestCode) {
                        val uri = Uri.parse(value)
                        val pendingKey = uri.pathSegments.joinToString("/")
                        localVideoUploadHelper.addPendingKey(pendingKey)
                        localVideoUploadHelper.releasePendingKeys()
                        latch.countDown()
                    } else {
                        videoUrl = value
                        obtainVideoPreviewPic {
                            pushVideoToRemote()
                        }
                        // The cancel dialog is closed once the file is uploaded, before the
                        // metadata submit finishes.
                        val closeUploadCancelDialog = CloseUploadCancelDialog()
                        closeUploadCancelDialog.localPath = localPath
                        EventBusUtils.post(closeUploadCancelDialog)
                        retryCount = 0
                    }
                }
                // Each error retries with uploadFile until retryCount passes retryLimit; a
                // successful completion resets the count.
                localVideoUploadHelper.setErrorCallback(requestCode) {
                    if (uploadFinished) return@setErrorCallback

                    retryCount++
                    if (retryCount > retryLimit) {
                        latch.countDown()
                    } else {
                        localVideoUploadHelper.uploadFile(
                            localPath,
                            requestCode
                        )
                    }
                }
                // In edit mode the event carries the lesson ids; an industry param then replaces
                // lessonId with its own id, or -1, and sets uploadType 2.
                val pendingUploadVideoEvent = if (lessonId != -1 && lessonVid != -1) {
                    val customLessonEvent = PendingUploadVideoEvent(localPendingUploadVideo)
                    customLessonEvent.lessonId = lessonId
                    customLessonEvent.lessonVid = lessonVid
                    customLessonEvent
                } else {
                    PendingUploadVideoEvent(localPendingUploadVideo)
                }
                industryParam?.run {
                    pendingUploadVideoEvent.lessonId = this.id ?: -1
                    pendingUploadVideoEvent.uploadType = 2
                }

                EventBusUtils.post(pendingUploadVideoEvent)

                // Flags the DB record with upload state 1 before the transfer starts.
                LocalPendingVideoDbMgr.updateUploadFlag(
                    localPath,
                    1
                )
                // Uses the videoInfo from the intent when present, otherwise reads it from the
                // file.
                localVideoUploadHelper.uploadVideo(
                    localPath,
                    videoInfo ?: AppUtils.getVideoInfo(
                        localPath
                    ),
                    requestCode
                )

                // Reacts only to this path: it cancels the helper, blocks further retries, frees
                // the latch and unregisters itself; runSafely guards the countDown.
                val changeObserver = object : Observer {
                    override fun update(o: Observable?, arg: Any?) {
                        if (arg == localPath) {
                            localVideoUploadHelper.cancelUpload(requestCode)
                            uploadFinished = true
                            SafeUtils.runSafely { latch.countDown() }
                            removeChangeObserver(this)
                        }
                    }
                }
                addChangeObserver(changeObserver)

                //-------------结束-----------
                try {
                    // Any throwable while waiting, such as an interrupt, is only printed, and the
                    // cleanup below still runs.
                    latch.await()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                // Removing the observer again is harmless if it already removed itself; the
                // requestCode callbacks are dropped before the helper is cleared.
                removeChangeObserver(changeObserver)
                markNotUploading(localPath)
                localVideoUploadHelper.removeCallbacks(requestCode)
                localVideoUploadHelper.clearAll()
            }
    }


}
