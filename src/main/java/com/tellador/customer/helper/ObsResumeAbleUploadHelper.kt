/*
 * Runs the actual multipart upload of a local file to OBS on a background AsyncTask. doUpload
 * waits for a client from ObsUploader.safeGetObs, then sets up a ConcurrentUploadPartTask with the
 * bucket, a "uploadVideo/" object key, a synchronized part-ETag list and an optional progress
 * listener. It starts the task on the file and returns the task through taskRetUnit. When the task
 * completes, its UploadResult goes to the blocking callback from onPostExecute. On cancellation,
 * onCancelled clears the listener and the ETag list instead of calling that callback.
 */
package com.tellador.customer.helper

import android.os.AsyncTask
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import com.obs.services.model.CompleteMultipartUploadResult
import com.obs.services.model.PartEtag
import com.obs.services.model.ProgressListener
import com.obs.services.model.UploadFileRequest
import com.tellador.customer.util.Logger
import java.io.File
import java.util.Collections

private const val ONE_MB: Long = 1024 * 1024

/**
 * 文件片大小
 */
private const val partSize: Long = 5 * ONE_MB

/**
 * 处理上传功能类
 */
class ObsResumeAbleUploadHelper {

    /**
     * Holds the client from the latest doUpload call.
     */
    private var client: ObsClient? = null

    /**
     * 上传视频文件(支持断点续传)
     */
    fun doUpload(
        imageName: String,
        filePath: String,
        progressListener: ProgressListener?,
        blocking: (UploadResult) -> Unit,
        taskRetUnit: (AsyncTask<File, Void, UploadResult>) -> Unit
    ) {
        // Nothing below runs until safeGetObs calls back with a client.
        ObsUploader.safeGetObs { client ->
            this.client = client
            val task = ConcurrentUploadPartTask(client).apply {
                setTarget(ObsUploader.getBucketName(), "uploadVideo/$imageName")
                val partEtags = Collections.synchronizedList(mutableListOf<PartEtag>())
                setPartEtags(partEtags)
                progressListener?.apply {
                    setProgressListener(this)
                }
            }.execute(File(filePath))
            (task as ConcurrentUploadPartTask).setResultCallback {
                blocking(it)
            }
            // The caller gets the task so it can cancel it later.
            taskRetUnit(task)
        }
    }

    /**
     * doInBackground fills at most one of these: result on success, exception for an ObsException,
     * or throwable for any other exception.
     */
    class UploadResult {
        var throwable: Throwable? = null
        var exception: ObsException? = null
        var result: CompleteMultipartUploadResult? = null
    }

    /**
     * 分段并行上传
     */
    class ConcurrentUploadPartTask(private val obsClient: ObsClient) :
        AsyncTask<File, Void, UploadResult>() {
        private var partETags: MutableList<PartEtag>? = null
        private var progressListener: ProgressListener? = null
        private var bucketName = ""
        private var objectKey = ""
        private var resultCallback: ((UploadResult) -> Unit)? = null
        override fun doInBackground(vararg params: File): UploadResult =
            UploadResult().apply {
                try {
                    val uploadFile: File = params[0]
                    val fileSize: Long = uploadFile.length()
                    // Ceiling division: a 12 MB file gives 12/5 = 2 with a remainder, so partCount
                    // becomes 3.
                    var partCount = fileSize / partSize
                    if (fileSize % partSize != 0L) {
                        partCount++
                    }
                    // The limit is 10,000 parts of 5 MB, about 50,000 MB; larger files fail here,
                    // and the catch below stores the error in throwable.
                    if (partCount > 10000) {
                        //允许的最大片数为10000
                        throw RuntimeException("Total parts count should not exceed 10000")
                    } else {
                        Logger.LogUtil.e3("ConcurrentUploadPartTask partSize = $partSize partCount = $partCount $objectKey")
                    }
                    val request: UploadFileRequest =
                        UploadFileRequest(bucketName, objectKey, uploadFile.path, partSize, partCount.toInt(), true).apply {
                        setProgressListener(progressListener)
                    }
                    Logger.LogUtil.e3("ConcurrentUploadPartTask uploadFile start.. ")
                    // 进行断点续传上传
                    result = obsClient.uploadFile(request)
                }catch (e: ObsException) {
                    Logger.LogUtil.e3("ConcurrentUploadPartTask uploadFile error occured.. ")
                    e.printStackTrace()
                    exception = e
                } catch (e: Exception) {
                    Logger.LogUtil.e3("ConcurrentUploadPartTask uploadFile error occured.. ")
                    throwable = e
                    e.printStackTrace()
                }
            }

        fun setTarget(buckName: String, objectKey: String) {
            this.bucketName = buckName
            this.objectKey = objectKey
        }

        /**
         * onPostExecute is skipped after a cancel, so resultCallback never fires and the caller
         * gets no success or failure callback.
         */
        override fun onCancelled(result: UploadResult?) {
            super.onCancelled(result)
            progressListener = null
            partETags?.clear()
        }

        /**
         * Runs on the main thread with whichever UploadResult field doInBackground set.
         */
        override fun onPostExecute(result: UploadResult) {
            resultCallback?.invoke(result)
        }

        fun setPartEtags(list: MutableList<PartEtag>) {
            partETags = list
        }

        fun setProgressListener(progressListener: ProgressListener) {
            this.progressListener = progressListener
        }

        fun setResultCallback(callback: ((UploadResult) -> Unit)?) {
            this.resultCallback = callback
        }
    }

}
