/*
 * Builds and controls one resumable video upload and keeps a cache-backed record of interrupted
 * uploads. A RequestBuilder gathers the image name, file path, progress listener and result
 * callbacks through chained setters, then build() hands them to ObsUploader.uploadVideoResumable
 * and gets the running AsyncTask back through a callback. cancel() either stops that task at once
 * and records a save point, or waits for the task to arrive and cancels it then. Save points are
 * kept as one JSON map of image name to UploadSavePoint under the cache key
 * "localUploadSavePoint", which saveUploadPoint and removeSavePoint read, change and write back.
 */
package com.tellador.customer.helper

import android.os.AsyncTask
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.google.gson.reflect.TypeToken
import com.obs.services.exception.ObsException
import com.obs.services.model.CompleteMultipartUploadResult
import com.obs.services.model.ProgressListener
import com.tellador.customer.model.GsonModel
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import java.io.File

/**
 * 支持断点续传的上传工具
 */
object ObsResumableUploader {

    /**
     * Mutable per-upload state: build() starts the upload, cancel() stops it, and
     * cancelAndUpload() restarts it with the same settings.
     */
    class RequestBuilder {
        private var progressListener: ProgressListener? = null
        var threadCount: Int = 0
            private set
        private var onSuccess: ((CompleteMultipartUploadResult?) -> Unit)? = null
        private var onFailed: ((ObsException?, Throwable?) -> Unit)? = null
        private var imageName: String = ""
        var filePath: String = ""
            private set
        private var resumable = false
        /**
         * Null until the upload callback in build() delivers the task, and set back to null after
         * a direct cancel.
         */
        private var uploadTask: AsyncTask<File, Void, ObsResumeAbleUploadHelper.UploadResult>? =
            null
        /**
         * Deferred cancel action that runs when the task is delivered; build() clears it before
         * starting.
         */
        private var taskCallback: ((AsyncTask<File, Void, ObsResumeAbleUploadHelper.UploadResult>) -> Unit)? =
            null
        private var uploading = false
        /**
         * Uses the same "uploadVideo/" prefix that ObsResumeAbleUploadHelper uses for the remote
         * object key.
         */
        val objectKey: String
            get() = "uploadVideo/$imageName"

        var retryTimes: Int = -1

        fun setOnSuccess(success: ((CompleteMultipartUploadResult?) -> Unit)): RequestBuilder {
            onSuccess = success
            return this
        }

        fun setOnFailed(failed: ((ObsException?, Throwable?) -> Unit)): RequestBuilder {
            onFailed = failed
            return this
        }

        fun setImageName(imageName: String): RequestBuilder {
            this.imageName = imageName
            return this
        }

        fun setFilePath(path: String): RequestBuilder {
            filePath = path
            return this
        }

        fun setProgressListener(ret: ProgressListener): RequestBuilder {
            progressListener = ret
            return this
        }

        /**
         * 移除保存的上传点
         */
        fun removeSavePoint() {
            ObsResumableUploader.removeSavePoint(imageName)
        }

        fun setThreadCount(count: Int): RequestBuilder {
            this.threadCount = count
            return this
        }

        /**
         * 取消上传，并将保存上传点
         */
        fun cancel() {
            // A null or already-cancelled task cannot be stopped yet, so cancellation is stored
            // and applied once build()'s callback hands over the next task.
            if (uploadTask == null || uploadTask!!.isCancelled) {
                // 任务尚未创建时，等任务回调后再取消
                taskCallback = { t ->
                    if (uploadTask?.status != AsyncTask.Status.FINISHED) {
                        t.cancel(true)
                    }
                }
            } else {
                if (uploadTask?.status != AsyncTask.Status.FINISHED) {
                    println("task cancel aaa ")
                    uploadTask?.cancel(true)
                    // A save point is recorded only when a live, unfinished task was actually
                    // cancelled.
                    ObsResumableUploader.saveUploadPoint(imageName, filePath)
                }
                // Clearing the reference makes a second cancel() take the deferred branch rather
                // than cancelling the same task twice.
                uploadTask = null
            }
            uploading = false
        }

        fun build() {
            AppContextHolder.log("do upload() imgNameKey = $imageName")
            // Drops any deferred cancel left from an earlier cancel(), so it cannot stop the
            // upload started here.
            taskCallback = null
            ObsUploader.uploadVideoResumable(
                imageName,
                filePath,
                progressListener,
                { onSuccess?.invoke(it) },
                { obsException, throwable -> onFailed?.invoke(obsException, throwable) },
                {
                    // The assignment must come first because the deferred cancel reads uploadTask
                    // to check whether the task has finished.
                    uploadTask = it
                    taskCallback?.invoke(it)
                }
            )
            uploading = true
        }

        val isResumable: Boolean
            get() = resumable

        val isUploading: Boolean
            get() = uploading

        /**
         * 取消并上传
         */
        fun cancelAndUpload() {
            cancel()
            // With no path set, this only cancels and does not restart.
            if (filePath.isNotEmpty()) {
                build()
            }
        }
    }

    class UploadSavePoint {
        private var filePath: String? = null
        private var imageKey: String? = null

        fun setImageKey(imageKey: String) {
            this.imageKey = imageKey
        }

        fun setFilePath(filePath: String) {
            this.filePath = filePath
        }

    }

    fun removeSavePoint(imgKey: String) {
        // Nothing is stored until the first saveUploadPoint call, and in that case there is
        // nothing to remove.
        val str = com.haohaohu.cachemanage.CacheUtil.get("localUploadSavePoint")
        if (str != null) {
            val type = TypeToken.getParameterized(ArrayMap::class.java, String::class.java, UploadSavePoint::class.java).type
            val map: ArrayMap<String, UploadSavePoint>? =
                GsonModel.instance.gson.fromJson(str, type)
            // The map is written back only when the key was present, so removing an unknown key
            // leaves the cache as it was.
            if (map?.containsKey(imgKey) == true) {
                map.remove(imgKey)
                com.haohaohu.cachemanage.CacheUtil.put("localUploadSavePoint", map)
            }
        }
    }

    fun saveUploadPoint(imgKey: String, filePath: String) {
        val savePoint = UploadSavePoint().apply {
            this.setImageKey(imgKey)
            this.setFilePath(filePath)
        }
        val str = com.haohaohu.cachemanage.CacheUtil.get("localUploadSavePoint")
        if (str != null) {
            val type = TypeToken.getParameterized(ArrayMap::class.java, String::class.java, UploadSavePoint::class.java).type
            val map: MutableMap<String, UploadSavePoint>? =
                GsonModel.instance.gson.fromJson<ArrayMap<String, UploadSavePoint>?>(str, type) ?: ArrayMap()
            map!!.put(imgKey, savePoint)
            com.haohaohu.cachemanage.CacheUtil.put("localUploadSavePoint", map)
        } else {
            // First save point: a one-entry map becomes the cached value.
            com.haohaohu.cachemanage.CacheUtil.put("localUploadSavePoint", arrayMapOf(imgKey to savePoint))
        }
    }

    /**
     * 删除服务器留存的文件对象
     */
    fun deleteOssUploadFile(key: String) {
        // Both callbacks are empty, so whether the delete succeeds or fails is ignored.
        ObsUploader.deleteFile(key, {
        }, {})
    }

}
