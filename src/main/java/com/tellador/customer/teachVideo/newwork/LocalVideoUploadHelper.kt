/*
 * Picks local videos through activity-result contracts and uploads them as resumable OBS requests,
 * each keyed by an integer request code. Callers take a code from takeNextReqCode, register
 * per-code progress, success and error callbacks, then call uploadFile or uploadVideo. startUpload
 * builds the request and adds it to requestBuilders, the list every lookup by code searches.
 * Upload listeners fan results out to the per-code maps and to the shared completion and progress
 * callbacks. A discarded upload either deletes its remote object at once or parks its key in
 * pendingKeys until releasePendingKeys deletes it.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.collection.ArraySet
import androidx.collection.arrayMapOf
import androidx.collection.arraySetOf
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.ObsUploader
import com.tellador.customer.helper.SelectGalleryPath
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.teachVideo.common.PlaybackCallback
import android.util.Base64
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicInteger

class LocalVideoUploadHelper {
    /**
     * Reports the running success count against the number of tracked builders; it does nothing
     * while progressCallback is null.
     */
    private fun dispatchProgress(completed: Int, total: Int) = progressCallback?.invoke(completed, total)

    private fun dispatchResult(reqCode: Int, key: String) = completionCallback?.invoke(reqCode, key)

    /**
     * The save point is dropped before the builder leaves the list, because findBuilder can no
     * longer reach it afterwards.
     */
    private fun removeBuilder(builder: ObsResumableUploader.RequestBuilder) {
        builder.removeSavePoint()
        requestBuilders.remove(builder)
    }

    /**
     * An empty or null fileName falls back to a key built from the path alone, with no size part;
     * the result is always true, so callers run their success callback as soon as the request is
     * built, not when the transfer ends.
     */
    private fun startUpload(filePath: String, reqCode: Int, fileName: String? = null): Boolean {
        val objectKey = if (fileName.isNullOrEmpty()) buildObjectName(filePath) else fileName
        val builder = ObsResumableUploader.RequestBuilder()
        val startTime = System.currentTimeMillis()
        println("uploadFileAction start.. filepath = $filePath")
        // The builder's threadCount carries reqCode, and findBuilder matches on it.
        builder.setImageName(objectKey)
            .setThreadCount(reqCode)
            .setFilePath(filePath)
            .setProgressListener {
                //进度回调
                val percentage = it.transferPercentage
                // retryTimes holds the last forwarded percentage, so only increases pass: reports
                // of 10, 10, 25 forward 10 and 25.
                if (percentage > builder.retryTimes) {
                    progressCallbacks[reqCode]?.invoke(percentage)
                    builder.retryTimes = percentage
                    // At 100 percent the save point is removed for the builder that findBuilder
                    // returns for this code.
                    if (percentage == 100) {
                        findBuilder(reqCode)?.removeSavePoint()
                    }
                }
            }
            .setOnSuccess {
                // A null result yields an empty key, whose URL is still stored and dispatched.
                val key = it?.objectKey ?: ""
                val url = ObsUploader.getFileUrl(key)
                println("upload Success = $url and spend time = ${System.currentTimeMillis() - startTime}")
                uploadedObjectKeys.put(builder.threadCount, url)
                // With two tracked builders, the first success reports (1, 2) to progressCallback.
                val completed = completedCount.incrementAndGet()
                dispatchResult(reqCode, url)
                dispatchProgress(completed, requestBuilders.size)
            }
            .setOnFailed { _, _ ->
                errorCallbacks[reqCode]?.invoke()
            }
            .build()
        // The builder is tracked only after build starts its upload, and it stays tracked until
        // discardUpload removes it or clearAll empties the list.
        requestBuilders.add(builder)
        return true
    }

    private val requestBuilders = arrayListOf<ObsResumableUploader.RequestBuilder>()

    /**
     * takeNextReqCode hands out 3001, 3002 and so on, one per call.
     */
    private var nextReqCode = 3001

    companion object {
        /**
         * Resolves the picked URI synchronously inside parseResult, unlike
         * registerBackgroundPicker.
         */
        class PickerResultContract : ReqCodeResultContract {
            private val helper: LocalVideoUploadHelper
            private val activity: ComponentActivity

            constructor(
                helper: LocalVideoUploadHelper,
                activity: ComponentActivity
            ) : super() {
                this.helper = helper
                this.activity = activity
            }

            override fun createIntent(context: Context, input: Int?): Intent {
                // A null input is stored as -1.
                reqCode = input ?: -1
                return helper.buildPickerIntent()
            }

            override fun parseResult(resultCode: Int, intent: Intent?): String {
                // The result is "cancel" when the picker was not confirmed, "error" when it
                // returned no URI, and an empty string when the path cannot be resolved.
                if (resultCode != Activity.RESULT_OK) return "cancel"
                return intent?.data?.let { uri ->
                    val activityWeak = WeakReference(activity)
                    val notifyerProvider: () -> PlaybackCallback? =
                        { activityWeak.get() as? PlaybackCallback }
                    val callback = GalleryCallbackAdapter(notifyerProvider)
                    SelectGalleryPath.resolvePath(getAppContext(), uri, callback) ?: ""
                } ?: kotlin.run { "error" }
            }

        }
    }

    abstract class ReqCodeResultContract : ActivityResultContract<Int, String>() {
        /**
         * Stays -1 until createIntent stores the launcher's input.
         */
        var reqCode = -1
    }

    private fun buildPickerIntent(): Intent {
        // Requests any video MIME type from on-device content only, with read permission granted
        // on the returned URI.
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    private fun findBuilder(reqCode: Int): ObsResumableUploader.RequestBuilder? {
        // If several builders share a code, the earliest added one wins.
        return requestBuilders.firstOrNull { it.threadCount == reqCode }
    }

    /**
     * 上传文件名规则：video_android_upload_ + 编码(路径##标识) + _宽x高 + .后缀
     */
    private fun buildObjectName(filePath: String, info: VideoInfo? = null): String {
        // For "/a/v.mp4" with no info, the Base64 of "/a/v.mp4##" plus the persisted int gives
        // "video_android_upload_<base64>_.mp4"; with 1280x720 info it ends "_1280x720.mp4".
        val filename = "${filePath}##${getPersistedInt()}"
        val utfInfo = filename.toByteArray(Charset.forName("utf-8"))
        // URL-safe, unwrapped Base64 keeps '/', '+' and line breaks out of the object key.
        val byteCodec = Base64.encodeToString(utfInfo, Base64.URL_SAFE or Base64.NO_WRAP)
        // This is the last dot in the file name only, so "/x.y/v.mp4" gives the suffix "mp4".
        val rightIndex = filePath.lastIndexOf(".").takeIf { it > filePath.lastIndexOf("/") } ?: -1
        // A path with no dot after its last slash, such as "/a/v", yields a key ending in "_.".
        val fileSuffix = if (rightIndex == -1) {
            ""
        } else {
            filePath.substring(rightIndex + 1)
        }
        val sizeSuffix = if (info == null || info.fixWidth <= 0 || info.fixHeight <= 0) {
            ""
        } else {
            "${info.fixWidth}x${info.fixHeight}"
        }
        return "video_android_upload_${byteCodec}_${sizeSuffix}.${fileSuffix}"
    }

    /**
     * False when no builder is tracked for the code.
     */
    fun isRunning(reqCode: Int): Boolean = findBuilder(reqCode)?.isUploading ?: false

    /**
     * Only drops references: uploads are not cancelled, save points are not removed, and
     * pendingKeys and errorCallbacks stay as they are.
     */
    fun clearAll() {
        requestBuilders.clear()
        progressCallbacks.clear()
        successCallbacks.clear()
        completionCallback = null
        progressCallback = null
    }

    /**
     * Deletes every parked remote key, then empties the set.
     */
    fun releasePendingKeys() {
        val uploader = ObsResumableUploader
        pendingKeys.forEach { key ->
            uploader.deleteOssUploadFile(key)
        }
        pendingKeys.clear()
    }

    /**
     * Returns null for any contract that is not a ReqCodeResultContract.
     */
    fun asReqCodeContract(contract: ActivityResultContract<Int, *>): ReqCodeResultContract? {
        return contract as? ReqCodeResultContract
    }

    fun registerBackgroundPicker(
        activity: ComponentActivity,
        callback: ActivityResultCallback<String>,
        loadPathUnit: (String) -> Unit
    ): ActivityResultLauncher<Int> {
        // The contract is created inline so it can reach this helper's builders and the caller's
        // loadPathUnit.
        return activity.registerForActivityResult(object : ReqCodeResultContract() {
            override fun createIntent(context: Context, input: Int?): Intent {
                reqCode = input ?: -1
                return buildPickerIntent()
            }

            override fun parseResult(resultCode: Int, intent: Intent?): String {
                if (resultCode != Activity.RESULT_OK) return "cancel"
                return intent?.data?.let { uri ->
                    val activityWeak = WeakReference(activity)
                    val notifyerProvider: () -> PlaybackCallback? =
                        { activityWeak.get() as? PlaybackCallback }
                    val callback = object : SelectGalleryPath.SaveCallback {
                        // Each save event posts its playback call to the computation thread.
                        override fun onSaveStart() {
                            //开始 回调
                            ThreadUtils.runOnComputation {
                                notifyerProvider()?.onPlaybackPause()
                            }
                        }

                        override fun onSuccess() {
                            //结束 回调
                            ThreadUtils.runOnComputation {
                                notifyerProvider()?.onPlaybackEnd()
                            }
                        }

                        override fun onError() {
                            //失败 回调
                            ThreadUtils.runOnComputation {
                                notifyerProvider()?.onPlaybackStart()
                            }
                        }
                    }
                    // parseResult returns whatever realPath holds when it returns, which is
                    // "pending" unless the IO task has already assigned it. The resolved path
                    // reaches the caller through loadPathUnit.
                    var realPath = "pending"
                    ThreadUtils.runOnIo {
                        realPath = SelectGalleryPath.resolvePath(getAppContext(), uri, callback) ?: ""
                        // An empty resolved path is dropped silently.
                        if (realPath.isNotEmpty()) {
                            // A file whose path matches any tracked builder is refused with a
                            // toast instead of being uploaded twice.
                            if (requestBuilders.any { it.filePath == realPath }) {
                                ToastUtil.show("不能上传重复的视频")
                            } else {
                                // loadPathUnit is handed off through RxUtils with zero delay
                                // rather than being called from the IO thread.
                                RxUtils.scheduleDelayed(0L) {
                                    loadPathUnit(realPath)
                                }
                            }
                        }
                    }
                    realPath
                } ?: kotlin.run { "error" }
            }

        }, callback)
    }

    fun resumeUpload(reqCode: Int) {
        AppContextHolder.log("reqCode = $reqCode resume")
        // Does nothing when no builder is tracked for the code.
        findBuilder(reqCode)?.cancelAndUpload()
    }

    fun addPendingKey(key: String) {
        pendingKeys.add(key)
    }

    /**
     * Receives each finished upload's code and file URL. Passing null stops these reports.
     */
    fun setCompletionCallback(callback: ((Int, String) -> Unit)?) {
        completionCallback = callback
    }

    fun setErrorCallback(reqCode: Int, blocking: () -> Unit) {
        errorCallbacks[reqCode] = blocking
    }

    fun setProgressCallback(reqCode: Int, blocking: (Int) -> Unit) {
        progressCallbacks[reqCode] = blocking
    }

    fun setSuccessCallback(reqCode: Int, unit: () -> Unit) {
        successCallbacks[reqCode] = unit
    }

    private val progressCallbacks = arrayMapOf<Int, ((Int) -> Unit)>()

    private val successCallbacks = arrayMapOf<Int, (() -> Unit)?>()

    private val errorCallbacks = arrayMapOf<Int, (() -> Unit)?>()

    /**
     * Counts successes across all uploads and feeds the first argument of dispatchProgress.
     */
    private val completedCount = AtomicInteger(0)

    /**
     * Maps a request code to its uploaded file URL.
     */
    private val uploadedObjectKeys = arrayMapOf<Int, String>()

    /**
     * Remote object keys waiting for releasePendingKeys to delete them.
     */
    private val pendingKeys = arraySetOf<String>()

    private var progressCallback: ((Int, Int) -> Unit)? = null

    private var completionCallback: ((Int, String) -> Unit)? = null

    fun cancelUpload(reqCode: Int) {
        AppContextHolder.log("reqCode = $reqCode cancel")
        findBuilder(reqCode)?.cancel()
    }

    fun removeCallbacks(reqCode: Int) {
        progressCallbacks.remove(reqCode)
        successCallbacks.remove(reqCode)
        errorCallbacks.remove(reqCode)
    }

    /**
     * The builder is looked up before removeBuilder drops it from the list, so its objectKey is
     * still available below.
     */
    fun discardUpload(reqCode: Int, releaseRemote: Boolean) {
        cancelUpload(reqCode)
        val builder = findBuilder(reqCode)
        removeCallbacks(reqCode)
        builder?.let {
            removeBuilder(it)
            // false parks the key for a later releasePendingKeys; true deletes it now, with empty
            // lambdas passed to deleteFile.
            if (!releaseRemote) {
                pendingKeys.add(it.objectKey)
            } else {
                ObsUploader.deleteFile(it.objectKey, {}, {})
            }
        }
    }

    fun uploadFile(realPath: String, reqCode: Int) {
        if (startUpload(realPath, reqCode)) {
            successCallbacks[reqCode]?.invoke()
        }
    }

    fun uploadVideo(realPath: String, info: VideoInfo?, reqCode: Int) {
        // The key is built with the video's size here, so startUpload uses it instead of a
        // path-only key.
        val objectKey = buildObjectName(realPath, info)
        if (startUpload(realPath, reqCode, objectKey)) {
            successCallbacks[reqCode]?.invoke()
        }
    }

    /**
     * Returns the live set, so changes made by the caller affect later releasePendingKeys calls.
     */
    fun getPendingKeys(): ArraySet<String> = pendingKeys

    fun takeNextReqCode(): Int {
        return nextReqCode++
    }

    /**
     * Null when no builder is tracked for the code.
     */
    fun getRealPath(reqCode: Int): String? {
        return findBuilder(reqCode)?.filePath
    }

    fun hasUpload(reqCode: Int): Boolean {
        return findBuilder(reqCode) != null
    }

    /**
     * 是否在上传过程中已经断点的了
     */
    fun isCompleted(reqCode: Int): Boolean {
        // Reports the builder's isResumable flag, or false when no builder is tracked for the
        // code.
        return findBuilder(reqCode)?.isResumable ?: false
    }
}
