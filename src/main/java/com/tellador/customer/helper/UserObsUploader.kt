/*
 * Compresses an image and uploads the result through ObsUploader. All public overloads funnel into
 * the six-argument uploadFileWithProgress. That method starts ImageCompressor with a
 * CompressListener, and on success the listener runs the upload on the compressed path. The
 * completion callback receives (true, file URL derived from the object key) or (false, error
 * message). The progress callback gets 0 when compression starts, upload percentages during the
 * upload, and -1 on any failure.
 */
package com.tellador.customer.helper

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.Log
import com.obs.services.model.ProgressListener
import com.tellador.customer.util.Logger
import top.zibin.luban.OnCompressListener
import java.io.File

object UserObsUploader {
    /**
     * 压缩并且上传文件
     */
    fun uploadFile(
        ctx: Context,
        filePath: String,
        uploadFileName:String?,
        completionHandler: ((Boolean, String) -> Unit)?
    ) {
        // A null progress handler makes CompressListener show its own dialog during compression.
        uploadFileWithProgress(ctx, filePath, uploadFileName, completionHandler, null)
    }

    /**
     * 压缩并且上传文件，可回调上传进度
     */
    fun uploadFileWithProgress(
        ctx: Context,
        filePath: String,
        uploadFileName:String? = null,
        completionHandler: ((Boolean, String) -> Unit)? = null,
        progressHandler: ((Int) -> Unit)? = null
    ) {
        // The explicit trailing null selects the six-argument overload instead of recursing into
        // this one.
        uploadFileWithProgress(
            ctx,
            filePath,
            uploadFileName,
            completionHandler,
            progressHandler,
            null
        )
    }

    /**
     * 压缩并且上传文件
     */
    fun upload(
        ctx: Context,
        filePath: String,
        uploadFileName: String?,
        completionHandler: ((Boolean, String) -> Unit)?
    ) = uploadFile(ctx, filePath, uploadFileName, completionHandler)

    /**
     * 压缩并且上传文件，可回调上传进度和压缩后的文件路径
     */
    fun upload(
        ctx: Context,
        filePath: String,
        uploadFileName: String?,
        completionHandler: ((Boolean, String) -> Unit)?,
        onProgress: ((Int) -> Unit)?,
        pathCompressCallback: ((String, String) -> Unit)? = null
    ) = uploadFileWithProgress(ctx, filePath, uploadFileName, completionHandler, onProgress, pathCompressCallback)

    /**
     * Bridges Luban compression events to the upload flow: success passes the compressed path on,
     * and errors go to errorCallback, which is set after construction.
     */
    class CompressListener(
        private val successCallback: (String) -> Unit,
        private val progressCallback: ((Int) -> Unit)?,
        private val context: Context
    ) : OnCompressListener {
        private var progressDialog: AlertDialog? = null
        var errorCallback: ((String) -> Unit)? = null
        override fun onStart() {
            // When there is no progress callback, a modal message dialog stands in for progress
            // reporting.
            progressCallback?.invoke(0) ?: run {
                progressDialog = AlertDialog.Builder(context).setMessage("Uncompress....").show()
            }
        }

        // A null file becomes an empty path that is still handed to the upload step.
        override fun onSuccess(file: File?) {
            progressDialog?.dismiss()
            Logger.LogUtil.e3("LubanCompress onSuccess ")
            successCallback(file?.path ?: "")
        }

        override fun onError(e: Throwable?) {
            Logger.LogUtil.e3("LubanCompress onError = ${e?.message}")
            progressDialog?.dismiss()
            progressCallback?.invoke(-1)
            // A null message or null error reaches the caller as the text "null".
            errorCallback?.invoke(e?.message.toString())
        }

    }


    /**
     * 压缩并且上传文件，可回调压缩后的文件路径
     */
    fun uploadFileWithProgress(
        ctx: Context,
        filePath: String,
        uploadFileName:String?,
        httpRetCallback: ((Boolean, String) -> Unit)?,
        progressCallback: ((Int) -> Unit)?,
        pathCompressCallback: ((String, String) -> Unit)?
    ) {
        // Without a given name, the object name is "uploadImg_android_" followed by the current
        // epoch milliseconds.
        val imgName:String = uploadFileName ?: "uploadImg_android_" + System.currentTimeMillis()
        // Runs only after compression succeeds; it reports the original and compressed paths
        // before the upload starts.
        val doCompressAction: (String) -> Unit = { compressPath ->
            pathCompressCallback?.invoke(filePath, compressPath)
            val progressListener = ProgressListener { pStatus ->
                //设置进度回调
                progressCallback?.invoke(pStatus.transferPercentage)
            }
            ObsUploader.uploadAvatar(
                imgName,
                compressPath,
                progressListener,
                { req, result ->
                    Logger.LogUtil.e3("uploadFile result = $result")
                    // A missing object key yields an empty key, and the URL is still built and
                    // reported as success.
                    val fileKey = req.objectKey ?: ""
                    val resultUrl = ObsUploader.getFileUrl(fileKey)
                    httpRetCallback?.invoke(true, resultUrl)
                    Log.e(
                        "jdoe", "req?.eTag = ${result?.etag} serverCallbackReturnBody = ${result?.objectUrl}"
                    )
                },
                { error ->
                    progressCallback?.invoke(-1)
                    // Failure is reported after progress -1, so progress observers see the failure
                    // first.
                    httpRetCallback?.invoke(false, error?.message.toString())
                }
            )
        }

        //压缩并上传
        val fileUri = Uri.fromFile(File(filePath))
        ImageCompressor.compressUri(
            ctx, fileUri, CompressListener(doCompressAction, progressCallback, ctx).apply {
                // Compression failures reach the caller as (false, message) without any upload
                // attempt.
                errorCallback = { msg -> httpRetCallback?.invoke(false, msg) }
            }
        )
    }

}
