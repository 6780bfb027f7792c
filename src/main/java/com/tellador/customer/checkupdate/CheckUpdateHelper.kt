/*
 * Checks the server for a newer app version, downloads the APK with resume support, verifies it
 * against an expected MD5 and hands it to the system package installer. checkUpdate compares the
 * remote version with the local one and calls either onUpdate or onLatest. showUploadDialog and
 * silentDownloadApk then start one shared background download, tracked by downloadDisposable, that
 * calls downloadApk and retries once if fewer bytes were written than the server reported.
 * downloadApk keeps a ".record" JSON file beside the APK holding the expected MD5 and the byte
 * offset reached, so a later attempt can send a Range request from that offset. On success the
 * finish callback opens InstallApkActivity, and startInstallApk closes that activity when it is
 * the context it receives.
 */
package com.tellador.customer.checkupdate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.google.gson.annotations.SerializedName
import com.tellador.customer.callback2.ActivityResultListener
import com.tellador.customer.dialog.CheckUpdateDialog
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.model.ApkUpdateModel
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.res.AndroidUpdateResp
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.InstallApkActivity
import com.ixsatix.bclient.stores.enhance.AppContextHolder

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

import kotlin.math.floor

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import okhttp3.internal.headersContentLength

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.sink
import okio.source

object CheckUpdateHelper {
    /**
     * Created on first use by apkCheckModelInstance; only checkUpdate reads it.
     */
    private var apkCheckModel: ApkUpdateModel? = null

    /**
     * Shared handle to the running download; while it is non-null and not disposed, both download
     * entry points refuse to start another one.
     */
    var downloadDisposable: Disposable? = null

    private val apkCheckModelInstance: ApkUpdateModel get() {
        if (apkCheckModel == null) {
            this.apkCheckModel = ApkUpdateModel()
        }
        return this.apkCheckModel!!
    }

    /**
     * @param context use for install apk
     */
    fun startInstallApk(context: Context, path: String) {
        //安卓8.0必须动态获取应用安装未知来源应用权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android 8.0 and later the app needs the install-unknown-apps grant before the
            // installer intent can succeed.
            val pckManager = AppContextHolder.appContext().packageManager
            val canInstallApk = pckManager.canRequestPackageInstalls()
            AppContextHolder.log("canInstallApk = $canInstallApk")
            if (canInstallApk) {
                startInstallIntent(context, path)
                finishInstallActivity(context)
            } else {
                // Without an Activity the settings screen cannot be opened for a result, so the
                // install is dropped.
                if (context !is Activity) {
                    return
                }
                val act = context as Activity
                // Only activities implementing ActivityResultListener get the install resumed
                // after returning from settings; other activities still open the settings page but
                // nothing follows.
                if (act is ActivityResultListener) {
                    act.addActivityResultListener { requestCode, resultCode, data ->
                        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
                            if (pckManager.canRequestPackageInstalls()) {
                                startInstallIntent(act, path)
                                act.addActivityResultListener(null)
                                finishInstallActivity(act)
                            } else {
                                finishInstallActivity(act)
                            }
                        } else {
                            finishInstallActivity(act)
                        }
                    }
                }
                // Opens the per-app unknown-sources page, addressed by a URI of the form
                // "package:<packageName>".
                act.startActivityForResult(
                    Intent(
                        android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse(String.format("package:%s", act.packageName))
                    ),
                    1234
                )
            }
        } else {
            // Below 8.0 no runtime grant exists, so the installer is launched directly.
            startInstallIntent(context, path)
            finishInstallActivity(context)
        }
    }

    private fun finishInstallActivity(context: Context) {
        if (context is InstallApkActivity) {
            context.finish()
        }
    }

    /**
     * Resolves to <externalCacheDir>/apk/<apkName>; getRecordPath builds its sibling record file
     * in the same folder.
     */
    fun getApkFilePath(apkName: String): String {
        return AppContextHolder.appContext().externalCacheDir?.path +
                File.separator + "apk/" + apkName
    }

    /**
     * 直接通过URL下载APK
     */
    private fun downloadApk(apkName: String, silent: Boolean, httpPath: String, result: DownloadResult, onFinish: (()->Unit)?) {
        AppContextHolder.log("download apk at " + System.currentTimeMillis())

        val urlStr = httpPath
        // An empty URL returns before any file or notification work, leaving result at
        // contentLength 0 and writeLength 0, so the retry check (0 < 0) does not fire.
        if (urlStr.isEmpty()) {
            AppContextHolder.log("downloadApk but httpPath is empty.")
            return
        }
        // A visible download clears any earlier notification first, while a silent one keeps it.
        if (!silent) {
            UpdateNotifier.cancelNotification()
        }
        UpdateNotifier.setSilent(silent)
        UpdateNotifier.init(AppContextHolder.appContext())

        // Values outside 0..100 are ignored; reaching 100 switches the notification to its
        // completed message.
        val progressCallback = { progress: Int ->
            if (progress in 0..100) {
                AppContextHolder.logWithTag("devtag", "下载中 progress $progress ")
                if (progress == 100) {
                    UpdateNotifier.updateProgress(progress, "安装包下载完成，点击安装")
                } else {
                    UpdateNotifier.updateProgress(progress)
                }
            }
        }
        AppContextHolder.log("start Download httpPath = $urlStr apkName = $apkName")
        UpdateNotifier.showNotification("安装包下载中")

        val callFactory = createCallFactory()
        val savePath = getApkFilePath(apkName)
        val apkFile = File(savePath)

        // Blocking HEAD request; yields 0 when there is no body, and OkHttp reports -1 when the
        // length is unknown.
        val contentLength = fetchContentLength(urlStr)

        // The folder and empty files are created up front so the length read and the appending
        // stream below always have a file to work on.
        if (apkFile.parentFile?.exists() == false) {
            apkFile.parentFile?.mkdirs()
        }
        if (!apkFile.exists()) {
            apkFile.createNewFile()
        }
        val downloadPointFile = File(getRecordPath(apkName))
        if (!downloadPointFile.exists()) {
            downloadPointFile.createNewFile()
        }

        // Bytes already on disk from an earlier attempt; any read error counts as 0.
        var writeLength: Long = try {
            if (!apkFile.exists())
                0L
            else {
                val fis = apkFile.inputStream()
                val ret = fis.channel.size()
                fis.close()
                ret
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            0L
        }
        result.contentLength = contentLength
        result.writeLength = writeLength
        var emptyRecord = false
        // A file of full length is hashed as a whole: a matching MD5 reports 100 and runs onFinish
        // without a network request, a mismatch forces a fresh download, and a hashing error
        // leaves the decision to the checks below.
        if (writeLength == contentLength && contentLength > 0) {
            emptyRecord = try {
                if (apkFile.source().buffer().readByteString().md5().hex().equals(result.url, true)) {
                    progressCallback(100)
                    if (onFinish != null) {
                        onFinish()
                    }
                    AppContextHolder.log("alreday download not need to download..")
                    return
                }
                // same length but different md5, download again
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
        // A file longer than the server's length cannot be a prefix of it, so it is rewritten.
        if (1L <= contentLength && writeLength > contentLength) {
            emptyRecord = true
        }

        val downloadRecord = readDownloadRecord(apkName)
        // A record saved for a different or missing expected MD5 belongs to another build and is
        // ignored.
        if (downloadRecord != null && (result.url.isNullOrEmpty() || downloadRecord.md5 != result.url)) {
            emptyRecord = true
        }
        // Resuming happens only when the record offset equals the file length. Example: a file of
        // 3,000,000 bytes with a record at 2,097,152 sets emptyRecord and restarts from 0, and so
        // does a file with bytes but no record; a record beyond the file length is clamped down to
        // it.
        var startPoint = if (writeLength > 0 && !emptyRecord) {
            if (downloadRecord != null) downloadRecord.startPoint else 0L
        } else 0L
        if (startPoint > writeLength) {
            startPoint = writeLength
        }
        if (startPoint < writeLength) {
            emptyRecord = true
        }
        // Deleting and recreating leaves an empty file that the appending stream then fills from
        // byte 0.
        if (!apkFile.exists()) {
            apkFile.createNewFile()
            startPoint = 0
        } else if (emptyRecord) {
            apkFile.delete()
            apkFile.createNewFile()
            startPoint = 0
        }


        // The Range header asks for the rest of the file, e.g. "bytes=2097152-", and the body is
        // appended to what is on disk.
        var request = Request.Builder()
            .addHeader("Content-Type", "application/vnd.android.package-archive")
            .addHeader("RANGE", "bytes=" + startPoint + "-")
            .url(urlStr).build()
        var call = callFactory.newCall(request)
        val contentLengthF = contentLength.toFloat()
        val hundred = 100f
        // Shows the resumed position at once, e.g. 2,097,152 of 8,388,608 bytes gives floor(25.0)
        // = 25.
        progressCallback(
            floor(startPoint / contentLengthF * hundred).toInt()
        )
        // Blocking call; both callers run inside ThreadUtils.runOnIo.
        var response: Response = call.execute()
        if (response.isSuccessful) {
            AppContextHolder.log("response headersContentLength() = ${response.headersContentLength()}")
            val temInput: ResponseBody? = response.body
            AppContextHolder.log("response body?.contentLength() = ${temInput?.contentLength()}")
            val startDownloadAt = System.currentTimeMillis()
            var lastProgress = -1
            if (temInput != null) {
                // Opened in append mode so the new bytes land after the resumed offset.
                val output = FileOutputStream(savePath, true).sink().buffer()
                val input = temInput.source()
                val sinks = Buffer()
                try {
                    // Reads up to 8 KiB at a time into sinks, and each chunk is then moved to the
                    // file.
                    val bufferSize = 1024 * 8
                    var mergeTimeGap = System.currentTimeMillis()
                    result.writeLength = startPoint
                    var lastSavedPoint = startPoint
                    while (true) {
                        val len: Long = input.read(sinks, bufferSize.toLong())
                        // End of stream: the record is deleted because the file is complete, and
                        // writeLength holds the final offset that the retry wrapper compares with
                        // contentLength.
                        if (len == -1L) {
                            result.writeLength = startPoint
                            downloadPointFile.delete()
                            input.closeQuietly()
                            sinks.clear()
                            sinks.closeQuietly()
                            output.flush()
                            output.closeQuietly()
                            AppContextHolder.log("apk download finished .. time is " + (System.currentTimeMillis() - startDownloadAt))
                            // An empty expected MD5 skips verification; on a mismatch the file is
                            // deleted and writeLength is set to 0, so the wrapper retries once
                            // whenever contentLength is positive.
                            if (!result.url.isNullOrEmpty() && !matchesMd5(apkFile, result.url)) {
                                AppContextHolder.log("apk md5 does not match, discard downloaded file")
                                apkFile.delete()
                                result.writeLength = 0L
                                progressCallback(0)
                                return
                            }
                            if (onFinish != null) {
                                onFinish()
                            }
                            return
                        }
                        output.write(sinks, len)
                        startPoint += len
                        // Example: 4,194,304 of 8,388,608 bytes gives 50; the callback fires only
                        // when the whole percent changes.
                        val progress = (startPoint / contentLengthF * hundred).toInt()
                        if ((progress == 100) || progress != lastProgress) {
                            progressCallback(progress)
                        }
                        lastProgress = progress
                        // save the download point at most every 5 seconds once more than 1MB was written
                        if (System.currentTimeMillis() - mergeTimeGap >= 5 * 1000) {
                            mergeTimeGap = System.currentTimeMillis()
                            if (startPoint - lastSavedPoint > 1024 * 1024) {
                                lastSavedPoint = startPoint
                                saveFileDownPoint(downloadPointFile, startPoint, result)
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    saveFileDownPoint(downloadPointFile, startPoint, result)
                }
            }
        } else {
            // A non-success response resets the shown progress to 0; result keeps the on-disk
            // length measured earlier.
            progressCallback(0)
            AppContextHolder.log("response.code ${response.code} ")
        }
    }

    /**
     * Reads the whole file into memory, hashes it and compares the hex digest ignoring case; a
     * null expected value never matches.
     */
    private fun matchesMd5(file: File, md5: String?): Boolean {
        return file.source().buffer().use { it.readByteString().md5().hex().equals(md5, true) }
    }

    /**
     * Returns null when the record file is missing or unparsable, and also when it is the empty
     * file downloadApk creates, which Gson parses to null.
     */
    private fun readDownloadRecord(apkName: String): DownloadRecord? {
        val dowmloadPointFile = File(getRecordPath(apkName))
        if (dowmloadPointFile.exists()) {
            try {
                val pointStr = dowmloadPointFile.readText(charset = Charset.forName("utf-8"))
                val record = GsonModel.instance.fromJson<DownloadRecord>(
                    pointStr, DownloadRecord::class.java
                )
                if (record != null) {
                    return record
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * The record sits next to the APK as "<apkName>.record".
     */
    private fun getRecordPath(apkName: String): String {
        return AppContextHolder.appContext().externalCacheDir?.path + File.separator + "apk/" +
                apkName + ".record"
    }

    /**
     * Updates result.writeLength first, so the retry wrapper sees the offset even if writing the
     * record fails.
     */
    private fun saveFileDownPoint(
        downloadPointFile: File,
        len: Long,
        result: DownloadResult
    ) {
        result.writeLength = len
        SafeUtils.runSafely {
            val recordModel: DownloadRecord = DownloadRecord()
            recordModel.md5 = result.url
            recordModel.startPoint = len
            val recordStr = GsonModel.instance.toJson(recordModel)
            val byteStr = recordStr.encodeUtf8()
            // sink() without append truncates the file, so the record always holds only the latest
            // JSON object.
            val output = downloadPointFile.sink().buffer()
            output.write(byteStr.toByteArray())
            output.flush()
            output.close()
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application context start the
     * installer.
     */
    private fun startInstallIntent(context: Context, sApkPath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        var data: Uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            data = FileProvider.getUriForFile(
                context,
                "com.tellador.customer.fileprovider", File(sApkPath)
            )
        } else {
            data = Uri.fromFile(File(sApkPath))
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        // With no installer available, the failure is only printed and the user sees nothing.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Below Android 8.0 there is no per-app install grant, so the answer is always true.
     */
    fun canInstallApk(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) AppContextHolder.appContext().packageManager.canRequestPackageInstalls() else true
    }

    /**
     * One DownloadResult is shared by both attempts. A retry happens when the length is unknown
     * (-1) or when, for example, only 5,000,000 of 8,388,608 bytes were written; the second
     * attempt's outcome is only logged.
     */
    private fun downloadApkWithRetry(apkName: String, httpPath: String, sourceUrl: String, onFinish: (() -> Unit)?) {
        val downloadResult = DownloadResult().apply {
            url = sourceUrl
        }
        downloadApk(apkName, false, httpPath, downloadResult, onFinish)
        AppContextHolder.log("startDownloadApkAction downloadResult = $downloadResult ")
        if (downloadResult.contentLength < 0 || downloadResult.writeLength < downloadResult.contentLength) {
            AppContextHolder.log("download retry at 1 time $apkName $httpPath ")
            downloadApk(apkName, false, httpPath, downloadResult, onFinish)
            AppContextHolder.log("startDownloadApkAction downloadResult = $downloadResult ")
        }
    }

    /**
     * Same flow as downloadApkWithRetry, but with silent set to true, so an existing notification
     * is not cancelled first; showUploadDialog uses this one.
     */
    private fun silentDownloadApkWithRetry(apkName: String, httpPath: String, sourceUrl: String, onFinish: (() -> Unit)?) {
        val downloadResult = DownloadResult().apply {
            this.url = sourceUrl
        }
        downloadApk(apkName, true, httpPath, downloadResult, onFinish)
        AppContextHolder.log("startDownloadApkAction downloadResult = $downloadResult ")
        if (downloadResult.contentLength < 0 || downloadResult.writeLength < downloadResult.contentLength) {
            AppContextHolder.log("download retry at 1 time $apkName $httpPath ")
            downloadApk(apkName, true, httpPath, downloadResult, onFinish)
            AppContextHolder.log("startDownloadApkAction downloadResult = $downloadResult ")
        }
    }

    /**
     * Compares dot-separated segments, treating missing ones as "0", numerically when both parse
     * as Long and as strings otherwise. Examples: "1.10" vs "1.9" is positive, "1.2" vs "1.2.0" is
     * 0, and "1.2a" vs "1.2" compares "2a" with "2" as text.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.trim().split(".")
        val pb = b.trim().split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i) ?: "0"
            val y = pb.getOrNull(i) ?: "0"
            val nx = x.toLongOrNull()
            val ny = y.toLongOrNull()
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * An update is reported when either the version code or the version name is newer, or when the
     * server forces it. In debug builds the callbacks run directly on the thread that delivered
     * the result, otherwise they go through ThreadUtils.runOnComputation.
     */
    fun checkUpdate(ctx: Context, onUpdate: ((AndroidUpdateResp)->Unit)?, onLatest: (()->Unit)?, onFailure: (()->Unit)?) {
        apkCheckModelInstance.checkApkUpdate(ctx, "official", {
            //服务器的应用版本大于本地
            val verName = AppUtils.getVersionName()
            val versionCode = AppUtils.getVersionCode()
            val newerCode = compareVersion(it.appCode, versionCode.toString()) > 0
            val newerVersion = compareVersion(it.appVersion, verName) > 0
            if (newerCode || newerVersion || it.forceUpdate) {//如果有更新的版本
                if (onUpdate != null) {
                    if (AppContextHolder.isDebug) {
                        onUpdate.invoke(it)
                    } else {
                        ThreadUtils.runOnComputation {
                            onUpdate.invoke(it)
                        }
                    }
                }
            } else {
                if (onLatest != null) {
                    if (AppContextHolder.isDebug) {
                        onLatest()
                    } else {
                        ThreadUtils.runOnComputation {
                            onLatest()
                        }
                    }
                }
            }
        }, onFailure)
    }

    fun showUploadDialog(ctx: AppCompatActivity, updateInfo: CheckUpdateInfo, dismissDialog: (()->Unit)?) {
        val url = updateInfo.downloadUrl
        // Everything after the first "/" becomes the file name, e.g. "a/b/c.apk" gives "b/c.apk",
        // a subfolder under apk/ that downloadApk's mkdirs creates; a URL without "/" is used
        // whole.
        val apkName = if (url.indexOf("/") != -1) {
            url.substring(url.indexOf("/") + 1)
        } else {
            url
        }
        if (apkName.isNotEmpty()) {
            ApkNameStore.save(apkName)
        }
        UpdateNotifier.cancelNotification()
        val updateDialog = CheckUpdateDialog()
        val bundle = Bundle()
        bundle.putParcelable("updateInfo", updateInfo)
        updateDialog.arguments = bundle
        updateDialog.setOnDismissListener {
            dismissDialog?.invoke()
        }
        updateDialog.onViewClickListener = setOnViewClickListener@{
            // Disabling the clicked view blocks a second tap while the dialog closes.
            it.isEnabled = false
            updateDialog.dismissAllowingStateLoss()
            // A download already in progress only triggers the toast, so the same file is never
            // written by two tasks.
            if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
                ThreadUtils.runOnComputation {
                    ToastUtil.show("apk下载中，请到通知栏查看进度")
                }
                return@setOnViewClickListener
            }
            downloadDisposable = ThreadUtils.runOnIo {
                silentDownloadApkWithRetry(apkName, url, updateInfo.md5 ?: "") {
                    //下载完成,启动安装
                    val currActivity = if (ctx.isFinishing) {
                        AppContextHolder.appContext()
                    } else ctx
                    val bundle1 = Bundle()
                    bundle1.putString("apkPath", getApkFilePath(apkName))
                    com.ixsatix.bclient.stores.util.ActivityLauncher.startActivityWithOptions(
                        currActivity,
                        InstallApkActivity::class.java, bundle1
                    )
                }
            }

            ThreadUtils.runOnComputation {
                ToastUtil.show("apk下载中，请到通知栏查看进度")
            }
        }
        updateDialog.show(ctx.supportFragmentManager, null)
    }

    /**
     * 静默下载
     */
    fun silentDownloadApk(ctx: AppCompatActivity, updateInfo: CheckUpdateInfo, onFinish: (()->Unit)?) {
        val url = updateInfo.downloadUrl
        val apkName = if (url.indexOf("/") != -1) {
            url.substring(url.indexOf("/") + 1)
        } else {
            url
        }
        if (apkName.isNotEmpty()) {
            ApkNameStore.save(apkName)
        }
        if (downloadDisposable == null || downloadDisposable!!.isDisposed) {
            downloadDisposable = ThreadUtils.runOnIo {
                downloadApkWithRetry(apkName, url, updateInfo.md5 ?: "") {
                    //下载完成,启动安装
                    val currActivity = if (ctx.isFinishing) {
                        AppContextHolder.appContext()
                    } else ctx
                    val bundle = Bundle()
                    bundle.putBoolean("silent", true)
                    bundle.putString("apkPath", getApkFilePath(apkName))
                    com.ixsatix.bclient.stores.util.ActivityLauncher.startActivityWithOptions(
                        currActivity,
                        InstallApkActivity::class.java, bundle
                    )
                }
            }
        }
    }

    /**
     * Both the HEAD probe and the download use the shared DownloadCallFactory client.
     */
    private fun createCallFactory(): okhttp3.Call.Factory {
        return DownloadCallFactory.downloadClient
    }

    /**
     * Uses the body length OkHttp reports for the HEAD response, which comes from the
     * Content-Length header and is -1 when that header is absent.
     */
    private fun fetchContentLength(urlStr: String): Long {
        val callFactory = createCallFactory()
        val call = callFactory.newCall(
            Request.Builder()
                .url(urlStr).head().build()
        )
        var response: Response = call.execute()
        var body = response.body
        return if (body != null) body.contentLength() else 0L
    }

    /**
     * JSON shape of the ".record" file; md5 holds the expected digest the offset was saved for, so
     * a record is never reused for a different build.
     */
    class DownloadRecord {
        /**
         * 文件下载开始的位置
         */
        @SerializedName("startPoint")
        var startPoint: Long = 0

        /**
         * 下载文件的文件md5
         */
        @SerializedName("md5")
        var md5: String? = null
    }

    /**
     * Mutable progress shared between downloadApk and its retry wrapper across both attempts.
     */
    class DownloadResult {
        override fun toString(): String {
            return "DownloadResult(error=$error, contentLength=$contentLength, writeLength=$writeLength)"
        }
        /**
         * Holds the expected MD5 hex from CheckUpdateInfo, not an address; an empty value turns
         * off verification.
         */
        var url: String? = null
        //是否真正下载成功
        private var error = false
        /**
         * Length from the HEAD request: 0 without a body, -1 when unknown.
         */
        var contentLength: Long = 0
        /**
         * Last byte offset reached; set to 0 after an MD5 mismatch.
         */
        var writeLength: Long = 0
    }
}
