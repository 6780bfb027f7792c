/*
 * Uploads a batch of picked images, optionally compressing them first, and counts successes and
 * failures so that progressCallback fires once every item has an outcome. batchUploadFile resets
 * the counters, then resolves each Uri to a path and passes it to uploadFile. uploadFile goes
 * either through UserObsUploader (compressing) or straight to ObsUploader, and both paths report
 * through one shared result lambda that updates the counters and calls reportIfAllDone.
 * completeCallback is driven separately: each stopWaiting call counts the WaitCountHelper down
 * once. Only uploads that succeed after cancel has been called are recorded in imagePathItems for
 * the two lookup methods.
 */
package com.tellador.customer.helper

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import androidx.core.util.Consumer
import com.tellador.customer.util.Logger
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.WaitCountHelper
import top.zibin.luban.OnCompressListener
import java.io.File

class EvaluateUploadPicHelper {

    /**
     * Receives the remote URL of each successful upload, called directly on the main thread and
     * otherwise through ThreadUtils.runOnComputation.
     */
    var successCallback: ((url: String) -> Unit)? = null
    var failCallback: ((msg: String) -> Unit)? = null

    /**本批次上传总数*/
    private var totalCount: Int = 0

    /**上传成功总数*/
    private var successCount: Int = 0

    /**上传失败总数*/
    private var failCount: Int = 0

    //上传完成回调
    var completeCallback: (() -> Unit)? = null

    //上传进度改变回调 参数1:true表示全部都成功了 false表示有失败的 参数2：成功总数 参数3:失败总数
    var progressCallback: ((isAllSuccess: Boolean, successCount: Int, failCount: Int) -> Unit)? = null

    /**
     * 图片对应的实体（图片名，本地图片路径，压缩后的图片路径，远程路径）
     */
    private val imagePathItems: ArrayMap<String, ImagePathItem> = ArrayMap()
    /**
     * Created per batch with totalCount as its count, and cleared by its own callback once
     * completeCallback has run.
     */
    private var waitCountHelper: WaitCountHelper? = null

    /**
     * 是否已被取消
     */
    private var cancelled: Boolean = false

    /**
     * 批量文件上传
     * @param mutableList List<Uri> 要上传的文件列表
     * @param imgNameList List<String> 上传文件对应的名字列表
     * @param ctx Context
     * @param needCompress Boolean 上传前是否要压缩图片
     */
    fun batchUploadFile(
        ctx: Context,
        mutableList: List<Uri>,
        imgNameList: List<String>,
        needCompress: Boolean
    ) {
        // Counters restart for each batch; with three uris, progress is reported when successCount
        // plus failCount reaches 3.
        totalCount = mutableList.size
        successCount = 0
        failCount = 0
        waitCountHelper = WaitCountHelper()
        waitCountHelper?.setCount(totalCount)
        waitCountHelper?.callback = {
            completeCallback?.invoke()
            waitCountHelper = null
        }
        waitCountHelper?.start()
        var index = 0
        mutableList.forEach {
            // Names are matched to uris by position, so imgNameList needs at least as many entries
            // as mutableList or this throws IndexOutOfBoundsException.
            processPickedUri(ctx, it, imgNameList[index++], needCompress)
        }
    }

    /**
     * 单个uri文件上传
     * @param ctx Context
     * @param localUri Uri 文件uri
     * @param imgName String 上传后文件要对应的名字
     * @param needCompress Boolean 是否要压缩
     */
    private fun processPickedUri(
        ctx: Context,
        localUri: Uri,
        imgName: String,
        needCompress: Boolean
    ) {
        val localPath = SelectGalleryPath.resolvePath(ctx, localUri)
        // A uri with no resolvable path is skipped and counted as a failure, so successCount
        // plus failCount still reaches totalCount and progressCallback is invoked.
        if (localPath.isNullOrEmpty()) {
            failCount++
            reportIfAllDone()
            return
        }
        uploadFile(localPath, imgName, needCompress)
    }

    /**
     * 文件url压缩
     * @param ctx Context
     * @param localUri Uri 文件uri
     * @param consumer Consumer<String> 压缩后的文件路径
     */
    fun compressFileUri(ctx: Context, localUri: Uri, consumer: Consumer<String>) {
        // An unresolvable uri returns silently, and the consumer is never called.
        val originalPath = SelectGalleryPath.resolvePath(ctx, localUri)
        if (originalPath.isNullOrEmpty()) return
        ImageCompressor.compressPath(ctx, originalPath,
            LubanCompressCallback {
                consumer.accept(it)
            }
        )
    }

    /**
     * Each call counts down once; completeCallback fires when the count set in batchUploadFile is
     * used up.
     */
    fun stopWaiting() {
        waitCountHelper?.countDown()
    }

    private fun reportIfAllDone() {
        //成功数加失败数等于总数 表示上传工作都结束了
        if (totalCount == failCount + successCount) {
            progressCallback?.invoke(
                successCount == totalCount,
                successCount,
                failCount
            )
        }
    }

    private fun uploadFile(localPath: String, imgName: String, needCompress: Boolean) {
        val pathItem = ImagePathItem()
        pathItem.localPath = localPath
        pathItem.imgName = imgName
        //文件上传回调
        val httpRetCallback: (Boolean, String?) -> Unit = { isSucceed, url ->
            if (isSucceed) {
                // A success with a null url is reported and stored as an empty string.
                val remotePath = url ?: ""
                successCount++
                //已经被取消的情况下，添加到映射Map中
                if (cancelled && pathItem.imgName == imgName) {
                    pathItem.remotePath = remotePath
                    imagePathItems[imgName] = pathItem
                }
                //子线程还是主线程需要分别对待
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    successCallback?.invoke(remotePath)
                } else {
                    ThreadUtils.runOnComputation { successCallback?.invoke(remotePath) }
                }
            } else {
                failCallback?.invoke(url ?: "")
                failCount++
            }
            reportIfAllDone()
        }
        if (needCompress) {
            // The third lambda receives the original and compressed paths, kept on pathItem only
            // when cancelled.
            UserObsUploader.upload(AppContextHolder.getAppContext(), localPath, imgName, httpRetCallback, {

            }, { localPath, compressPath ->
                if (cancelled) {
                    if (pathItem.localPath == localPath) {
                        pathItem.compressPath = compressPath
                    }
                }
            })
        } else {
            obsUploadFile(imgName, localPath, httpRetCallback)
        }
    }

    private fun obsUploadFile(
        imgName: String,
        localPath: String,
        httpRetCallback: ((Boolean, String) -> Unit)?
    ) {
        ObsUploader.uploadAvatar(
            imgName,
            localPath,
            NoOpProgressListener,
            { req, result ->
                Logger.e3("uploadFile result = $result")
                // A null objectKey is passed to getFileUrl as an empty string.
                val remotePath = ObsUploader.getFileUrl(req.objectKey ?: "")
                httpRetCallback?.invoke(true, remotePath)
                Log.e(
                    "upload_debug",
                    "req?.eTag = ${result?.etag} serverCallbackReturnBody = ${result?.objectUrl}"
                )
            }, {
                // A null exception or message turns into the text "null", which reaches
                // failCallback.
                httpRetCallback?.invoke(false, it?.message.toString())
            })
    }

    /**
     * Scans the cached items and returns the first local path whose remote path matches, or an
     * empty string.
     */
    fun getLocalPathByRemote(remotePath: String): String {
        imagePathItems.values.forEach {
            if (remotePath == it.remotePath) {
                return it.localPath
            }
        }
        return ""
    }

    /**
     * Returns the remote path of the first cached item with this name, or an empty string.
     */
    fun getRemotePathByImgName(imgName: String): String {
        imagePathItems.values.forEach {
            if (imgName == it.imgName) {
                return it.remotePath
            }
        }
        return ""
    }

    /**
     * 图片路径原始信息与压缩信息实体类
     */
    private class ImagePathItem {
        var imgName: String = ""
        var localPath: String = ""
        var compressPath: String = ""
        var remotePath: String = ""
    }

    /**
     * 清空Map中图片路径缓存
     */
    fun clear() {
        imagePathItems.clear()
    }

    fun cancel() {
        this.cancelled = true
    }

}

/**
 * 图片压缩结果回调
 */
class LubanCompressCallback(private val callback: (String) -> Unit) : OnCompressListener {
    override fun onStart() {

    }

    override fun onSuccess(file: File?) {
        Logger.e3("Luban Compress onSuccess ")
        // A null result file is passed on as an empty path.
        callback.invoke(file?.path ?: "")
    }

    /**
     * The wrapped callback is not called on error, so callers such as compressFileUri get no
     * result.
     */
    override fun onError(e: Throwable?) {
        Logger.e3("LubanCompress onError = ${e?.message}")

    }

}
