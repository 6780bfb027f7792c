/*
 * Lets a screen pick an image from the system gallery and either hand back its local path or
 * upload it through UserObsUploader. startGallery stores imageName and opens an ACTION_GET_CONTENT
 * picker with request code 10. The host forwards onActivityResult to handleActivityResult, which
 * resolves the Uri on the IO thread through SelectGalleryPath and then calls pictureSelectCallback
 * when selectOnly is set, or startUpload otherwise. startUpload builds the storage key from
 * customerId and imageName and reports to the success or fail callback, after which the uploading
 * flag is cleared.
 */
package com.tellador.customer.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.util.MimeTypeUtils
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import java.util.concurrent.atomic.AtomicBoolean

class GalleryUploadHelper(
    ctx: Context,
    private var customerId: Int,
    private val token: String
) {

    /**
     * Receives the path returned by the uploader, or an empty string when it returned null.
     */
    var uploadSuccessCallback: ((serverImagePath: String) -> Unit)? = null
    var uploadFailCallback: ((reason: String) -> Unit)? = null
    var progressCallback: ((progress: Int) -> Unit)? = null
        /**
         * The private setter covers only progressCallback; the other callbacks stay publicly
         * settable.
         */
        private set

    private val requestCode: Int = 10

    /**
     * When true, the key is URL-safe Base64 without line wraps of a string built from customerId
     * and imageName; when false, imageName is used as the key unchanged.
     */
    var encodeKey: Boolean = true

    /** 只是选择文件，不进行上传动作 */
    var selectOnly: Boolean = false

    var pictureSelectCallback: ((path: String) -> Unit)? = null

    private var context: Context? = ctx
    private var imageName = ""

    /**
     * Set by startUpload and reset with compareAndSet on the finish paths, so isUploading reads it
     * without locking.
     */
    private val uploading: AtomicBoolean = AtomicBoolean(false)

    fun isUploading() = uploading.get()

    /** Drops the callbacks, which hold the screen that set them. */
    fun onDestroy() {
        uploadSuccessCallback = null
        uploadFailCallback = null
        progressCallback = null
        pictureSelectCallback = null
    }

    /**
     * Only an AppCompatActivity context gets the destroy observer; any other context is kept until
     * this helper is dropped.
     */
    init {
        (ctx as? AppCompatActivity)?.lifecycle?.addObserver(OnDestroyLifeObserver {
            context = null
        })
    }

    fun matchesRequestCode(code: Int): Boolean = code == requestCode

    /** 像选择图片了Activity中，选择到图片后把结果回传过来 */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled picks and foreign request codes return here, so the host may forward every
        // result.
        if (resultCode != Activity.RESULT_OK || requestCode != this.requestCode) return
        val myContext = context ?: return
        val data = intent ?: return
        val uri = data.data ?: return
        ThreadUtils.runOnIo {
            // The activity is passed as SaveCallback only if it implements that interface,
            // otherwise null.
            val activity = context as? SelectGalleryPath.SaveCallback
            var uploadedPath = SelectGalleryPath.resolvePath(myContext, uri, activity) ?: ""
            // An unresolved Uri clears the flag and ends without calling any callback.
            if (uploadedPath.isEmpty()) {
                uploading.compareAndSet(true, false)
                return@runOnIo
            }
            // For async paths, a true cancel flag resets progress to 0 and selects or uploads
            // newPath, or an empty string if it is null; a false flag only resets progress.
            if (SelectGalleryPath.isAsyncLoadPath(uploadedPath)) {
                SelectGalleryPath.getPathAsync(uploadedPath, uri){ cancel,newPath->
                    if (cancel) {
                        progressCallback?.invoke(0)
                        val path = newPath ?: ""
                        if (selectOnly) {
                            dispatchPictureSelect(path)
                        } else {
                            startUpload(path)
                        }
                    } else {
                        progressCallback?.invoke(0)
                    }
                }
                return@runOnIo
            }
            if (selectOnly) {
                uploading.compareAndSet(true, false)
                dispatchPictureSelect(uploadedPath)
                return@runOnIo
            }
            startUpload(uploadedPath)
        }
    }

    private fun startUpload(path: String) {
        //判断选的是否是视频,视频不允许上传
        val mimeType = MimeTypeUtils.getMimeTypeFromPath(path)
        // A null mime type passes this check; a video shows a toast and returns with no callback.
        if (mimeType != null && mimeType.startsWith("video/")) {
            ToastUtils.showShort("不能选择视频文件")
            return
        }
        // After destroy the context is released and the result is ignored.
        val uploadContext = context ?: return
        uploading.compareAndSet(false, true)
        val key = if (encodeKey) {
            (Base64.encode("shaomanc_pic_${customerId}_${imageName}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
                .toString(Charsets.UTF_8)
        } else {
            imageName
        }
        // uploadContext was checked above, so no upload starts after destroy.
        UserObsUploader.upload(
            uploadContext,
            path,
            key,
            { state, result ->
                deliverUploadResult(state, result)
            },
            {
                // Each progress value is posted through ThreadUtils.runOnComputation before
                // reaching progressCallback.
                ThreadUtils.runOnComputation {
                    progressCallback?.invoke(it)
                }
            })
    }

    /** 分发上传结果并重置上传状态 */
    private fun deliverUploadResult(state: Boolean, result: String?) {

        var uploadedPath: String
        if (state) {
            uploadedPath = result ?: ""
            Log.e("devlog", "uploadedPath = $uploadedPath")
            // On the main thread the success callback runs directly; from any other thread it is
            // posted. The fail callback runs on whatever thread the uploader reports from.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                uploadSuccessCallback?.invoke(uploadedPath)
            } else {
                ThreadUtils.runOnComputation {
                    uploadSuccessCallback?.invoke(uploadedPath)
                }
            }
        } else {
            uploadedPath = result ?: ""
            Log.e("devlog", "uploadedPath = $result")
            uploadFailCallback?.invoke(uploadedPath)
        }
        // The flag is cleared only after the callbacks have run or been posted.
        uploading.compareAndSet(true, false)
    }

    private fun dispatchPictureSelect(path: String) {
        ThreadUtils.runOnComputation {
            pictureSelectCallback?.invoke(path)
        }
    }

    /**
     * 在 [activity] 中打开相册
     * imageName 图片在OBS对象存储中的唯一标记Key,不能为空串
     *
     * [android.app.Activity.onActivityResult]由[handleActivityResult]方法来接管.
     */
    fun startGallery(activity: Activity, imageName: String) {
        var albumIntent: Intent?
        albumIntent = Intent(Intent.ACTION_GET_CONTENT)
        albumIntent.type = "image/*"

        // The check runs before imageName is stored and before the picker opens, so an empty name
        // throws and nothing starts.
        if (imageName.isEmpty()) throw IllegalArgumentException("startGallery(_,imageName) imageName parameter must not be null")
        this.imageName = imageName
        activity.startActivityForResult(albumIntent, requestCode)
    }

}
