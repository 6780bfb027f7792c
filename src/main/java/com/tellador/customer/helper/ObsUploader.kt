/*
 * Each upload or delete builds a new ObsClient from the fixed keys and Endpoint, runs the call on
 * a new named thread, and posts success or failure to the main thread through one shared Handler.
 * Large files go to ObsResumeAbleUploadHelper instead, whose single result is split into the
 * success or failure callback. Endpoint is read once, when the object is first used.
 */
package com.tellador.customer.helper

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import com.obs.services.model.CompleteMultipartUploadResult
import com.obs.services.model.ProgressListener
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.PutObjectResult
import java.io.File

/**
 * Uploads to and deletes from the app's OBS bucket (Huawei cloud storage, through its SDK). The
 * bucket's address comes from the system property [ENDPOINT_PROPERTY]; the access keys are
 * placeholders like the app's other vendor keys, so the storage service refuses them.
 */
object ObsUploader {
    const val ENDPOINT_PROPERTY = "tellador.obs.endpoint"
    private const val BUCKET = "media-bucket"
    private const val ACCESS_KEY = "YOUR_OBS_ACCESS_KEY"
    private const val SECRET_KEY = "YOUR_OBS_SECRET_KEY"
    /**
     * Bound to the main Looper, so every posted callback runs on the UI thread, whichever thread
     * started the work.
     */
    private val main = Handler(Looper.getMainLooper())

    /** The bucket's address, the start of every uploaded file's URL. */
    @JvmField
    val Endpoint: String = System.getProperty(ENDPOINT_PROPERTY, "https://media-bucket.example")!!

    fun getBucketName(): String = BUCKET

    /**
     * The key is appended after a single slash, with no encoding. For example, key avatar/a.jpg
     * gives Endpoint followed by /avatar/a.jpg.
     */
    fun getFileUrl(objectKey: String): String = "$Endpoint/$objectKey"

    /** Runs the block with a client of the bucket; a client that can't be made is logged. */
    fun safeGetObs(block: (ObsClient) -> Unit) {
        // The catch also takes any throwable from the block itself. It is printed and swallowed,
        // so the caller learns of no failure.
        try {
            block(ObsClient(ACCESS_KEY, SECRET_KEY, Endpoint))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Uploads one file under the key, off the main thread; the callbacks run on it. */
    fun uploadAvatar(
        objectKey: String,
        filePath: String,
        progressListener: ProgressListener?,
        success: (PutObjectRequest, PutObjectResult?) -> Unit,
        failure: (Throwable?) -> Unit
    ) {
        // One thread per call. Any throwable, from building the request to the network call, is
        // posted to failure on the main thread.
        Thread({
            try {
                val request = PutObjectRequest(BUCKET, objectKey, File(filePath))
                progressListener?.let { request.progressListener = it }
                val result = ObsClient(ACCESS_KEY, SECRET_KEY, Endpoint).putObject(request)
                main.post { success(request, result) }
            } catch (e: Throwable) {
                main.post { failure(e) }
            }
        }, "obs-upload").start()
    }

    /** Uploads a large file in parts that a later call can resume. */
    fun uploadVideoResumable(
        objectKey: String,
        filePath: String,
        progressListener: ProgressListener?,
        success: (CompleteMultipartUploadResult?) -> Unit,
        failure: (ObsException?, Throwable?) -> Unit,
        taskCallback: (AsyncTask<File, Void, ObsResumeAbleUploadHelper.UploadResult>) -> Unit
    ) {
        // A non-null result counts as success. Otherwise failure gets the exception and throwable
        // as the helper gives them, and either may be null. taskCallback is passed to the helper
        // unchanged.
        ObsResumeAbleUploadHelper().doUpload(objectKey, filePath, progressListener, { result ->
            if (result.result != null) success(result.result) else failure(result.exception, result.throwable)
        }, taskCallback)
    }

    fun deleteFile(objectKey: String?, success: () -> Unit, failure: (Throwable?) -> Unit) {
        Thread({
            try {
                ObsClient(ACCESS_KEY, SECRET_KEY, Endpoint).deleteObject(BUCKET, objectKey)
                main.post { success() }
            } catch (e: Throwable) {
                main.post { failure(e) }
            }
        }, "obs-delete").start()
    }
}
