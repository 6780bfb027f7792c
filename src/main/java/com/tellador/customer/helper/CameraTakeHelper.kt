/*
 * Launches the system camera to write a photo into the capture directory. On the matching result
 * it compresses the photo, then either hands the local compressed path straight back or uploads
 * it, reporting through optional success, error, path and progress callbacks. captureImage must
 * run before onActivityResult, because it records the file path and name that the result handler
 * reads and then clears. Callers route results through isRequestCode or onActivityResult, since
 * only the fixed request code is handled.
 */
package com.tellador.customer.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.tellador.customer.R
import com.tellador.customer.util.ThreadUtils
import top.zibin.luban.OnCompressListener
import java.io.File

class CameraTakeHelper {
    /**
     * Photos go into this directory under the name the caller passes to captureImage.
     */
    private val captureDirectory = CacheDirHelper.captureDir()
    /**
     * Fixed code used both to start the camera and to recognise its result in isRequestCode and
     * onActivityResult.
     */
    private val requestCode = 1001

    //进度回调
    private var progressListener: ((Int)->Unit)? = null

    //失败回调
    private var errorCallback: ((String)->Unit)? = null

    //成功回调
    private var successCallback: ((String)->Unit)? = null

    //直接回调
    private var directCallback = false

    //真实路经回调
    private var pathCallback: ((String)->Unit)? = null

    /**
     * These are set only after the camera intent has started and reset to empty once a successful
     * result is handled, so between those points they describe the pending capture.
     */
    private var captureFilePath = ""
    private var captureFileName = ""


    //直接回调
    fun setDirectCallback(value : Boolean){
        this.directCallback = value
    }

    //真实路经回调
    fun setPathCallback(value : ((String)->Unit)?){
        this.pathCallback = value
    }

    fun getPathCallback(): ((String)->Unit)? {
        return this.pathCallback
    }

    fun isDirectCallback(): Boolean {
        return this.directCallback
    }

    fun setErrorCallback(value : ((String)->Unit)?){
        this.errorCallback = value
    }


    fun setSuccessCallback(value : ((String)->Unit)?){
        this.successCallback = value
    }

    fun getSuccessCallback(): ((String)->Unit)? {
        return this.successCallback
    }

    fun getProgressListener(): ((Int)->Unit)? {
        return this.progressListener
    }

    /** Drops the callbacks, which hold the screen that set them. */
    fun onDestroy() {
        successCallback = null
        errorCallback = null
    }

    fun getErrorCallback(): ((String)->Unit)? {
        return this.errorCallback
    }

    /**
     * 根据一个Context和File获取内容提供器格式的Uri
     */
    private fun Context.toContentUri(file: File): Uri {
        // From Android N a file Uri given to another app is rejected, so a FileProvider content
        // Uri is built with the authority from resources; older versions get the plain file Uri.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, getAppContext().getString(R.string.my_file_provider_authorities), file)
        } else {
            Uri.fromFile(file)
        }
    }

    //captureImage得到的uri
    fun getCaptureUri(context: Context): Uri {
        // Rebuilt from captureFilePath, which is empty after a successful result has been handled,
        // so this is meaningful only between captureImage and that result.
        return context.toContentUri(File(captureFilePath))
    }

    /**
     * 照相
     */
    fun captureImage(act: Activity, fileName: String) {
        val imageFile = File(captureDirectory, fileName)
        val packageManager: PackageManager = getAppContext().packageManager
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle the capture intent, nothing starts and the stored path and name
        // keep their previous values.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                act.toContentUri(imageFile)
            )
            act.startActivityForResult(takePictureIntent, requestCode)
            // Path and name are stored only after the intent is launched; the result arrives
            // later, so they are in place by then.
            captureFileName = fileName
            captureFilePath = imageFile.path
        }

    }

    // 判断当前的请求码是不是本类的拍照请求码
    fun isRequestCode(other: Int): Boolean {
        return requestCode == other
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Other request codes and non-OK results are ignored, and a cancelled capture leaves the
        // stored path and name as they were.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val imageFile = captureFilePath
                val imgFileName = captureFileName
                // Values are copied to locals and the fields cleared before compression starts, so
                // the listener works on this capture even if a new one begins meanwhile.
                captureFilePath = ""
                captureFileName = ""
                System.out.println("captureFilePath = ${captureFilePath} imgFileName = ${imgFileName}")

                // The raw photo is compressed through a file Uri, and only the compressed file is
                // passed on.
                ImageCompressor.compressUri(getAppContext(), Uri.fromFile(File(imageFile)),
                    object : OnCompressListener {
                        override fun onSuccess(compressResult: File?) {
                            // 压缩成功后调用
                            System.out.println("LubanCompress.startWithUri file = ${compressResult?.path}")
                            // A null result ends the flow without invoking any callback.
                            if(compressResult == null){
                                return
                            }
                            //直接使用真实路经
                            if(isDirectCallback()){
                                getPathCallback()?.invoke(compressResult.path)
                            }else{
                                uploadFile(compressResult.path, imgFileName)
                            }
                        }

                        override fun onStart() {
                            // 压缩开始前调用
                        }

                        override fun onError(e: Throwable?) {
                            getErrorCallback()?.invoke(e?.message ?: "")
                        }
                    })
            }
        }
    }

    //上传真实路经
    private fun uploadFile(filePath: String,fileName: String){
        // On success the second argument is the uploaded path. On failure it is passed to the
        // error callback as the message. In both cases null becomes an empty string.
        val callback = fun(isSuccess: Boolean, uploadedPath: String?){
            if (isSuccess) {
                val uploadedPath = uploadedPath ?: ""
                Log.e("devtag", "uploadedPath = $uploadedPath")
                // On the main thread the success callback runs at once; from any other thread it
                // is handed to ThreadUtils.runOnComputation.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    getSuccessCallback()?.invoke(uploadedPath)
                } else {
                    ThreadUtils.runOnComputation {
                        getSuccessCallback()?.invoke(uploadedPath)
                    }
                }
            } else {
                Log.e("devtag", "uploadedPath = $uploadedPath")
                getErrorCallback()?.invoke(uploadedPath ?: "")
            }
        }

        // Upload progress values are forwarded to whatever listener getProgressListener returns at
        // that moment.
        UserObsUploader.upload(
            getAppContext(),
            filePath,
            fileName,callback,onProgress = {
            getProgressListener()?.invoke(it)
        })

    }

}
