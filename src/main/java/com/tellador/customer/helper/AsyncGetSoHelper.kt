/*
 * Fetches two 7z archives of native FFmpeg libraries, checks them by MD5 and extracts them into
 * cache directories. It then copies the device's ABI folders into the app's private lib directory
 * and loads the libraries. downloadSo is the entry point: after storage permission is granted, it
 * runs both downloads on IO threads and calls tryLoadExternalSo once both have counted down. Each
 * download blocks its thread on OkHttp and reports success through an onComplete callback, which
 * does the copying. VideoModuleIniter.initialized is cleared when the rxffmpeg download starts and
 * is set again only when both rxffmpeg libraries load.
 */
package com.tellador.customer.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.FileUtils
import com.example.videoplaymodule.VideoModuleIniter
import com.getkeepsafe.relinker.ReLinker
import com.hzy.libp7zip.P7ZipApi
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.SevenZipCommands
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.logMessage
import com.ixsatix.bclient.stores.util.WaitCountHelper
import okhttp3.CacheControl
import okhttp3.Request
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FilenameFilter
import java.nio.charset.Charset
import java.util.Locale

object AsyncGetSoHelper {
    /**
     * Both load paths in tryLoadExternalSo load these in array order, so reordering changes which
     * library is already present when the next one loads.
     */
    private val SO_NAMES = arrayOf(
        "avutil",
        "swscale",
        "avcodec",
        "avformat",
        "ffmpeg_mediametadataretriever_jni"
    )

    private val ARM64_ABI = "arm64-v8a"

    private val ARMEABI_ABI = "armeabi-v7a"

    private val X86_ABI = "x86"
    /**
     * Runs synchronously because call.execute() blocks, so callers must be on a background thread;
     * onComplete runs on that same thread and receives the extraction directory. A <fileName>.md5
     * file is written only after a successful extraction, and when it matches md5 the download is
     * skipped. A blank md5 disables both the cache hit and the post-download check, so every call
     * downloads again. A non-200 response, an MD5 mismatch or a non-zero 7z result ends without
     * calling onComplete.
     */
    @SuppressLint("SdCardPath")
    private fun downloadAndExtract(
        url: String,
        fileName: String,
        dir: File?,
        md5: String,
        onComplete: ((File) -> Unit)?
    ) {
        // A null dir returns before any directory is created or any request is made.
        val targetDir = dir ?: return
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        val tempFile = File(targetDir, "$fileName.temp")
        val md5CacheFile = File(targetDir, "$fileName.md5")
        // 文件已存在,比对md5
        val musExistAndMd5Equals : Boolean = if (md5CacheFile.exists()) {
            val md5Source = md5CacheFile.source().buffer()
            val md5CacheString: String = md5Source.readString(Charset.defaultCharset())
            md5Source.close()
            logMessage("read cache md5_string = $md5CacheString")
            // The comparison ignores case, so a cached uppercase hex string still matches a
            // lowercase expected value.
            md5.isNotBlank() && md5.equals(md5CacheString, ignoreCase = true)
        } else {
            false
        }
        if (musExistAndMd5Equals) {
            logMessage(url.substringBeforeLast(".") + " 文件已存在，不需要下载")
            onComplete?.invoke(targetDir)
            return
        }
        // 下载文件
        val call = DownloadCallFactory.client.newCall(
            Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).get().build()
        )
        val response = call.execute()
        val bufferedSink = tempFile.outputStream().sink()
        if (response.code == 200) {
            val bodySource = response.body?.source()
            if (bodySource != null) {
                logMessage("download start..")
                val buffer = Buffer()// 缓存
                // Up to 64 KiB (65536 bytes) are read per pass, and a read of -1 marks the end of
                // the body.
                val bufferSize = 64 * 1024L//每次读取的大小
                while (true) {
                    val read = bodySource.read(buffer, bufferSize)
                    if (read != -1L) {
                        bufferedSink.write(buffer, read)
                    } else {
                        break
                    }
                }
                bufferedSink.flush()
                bufferedSink.close()
                bodySource.close()
                logMessage("download end..")
                // 下载完文件后 记录一下md5值
                val fileMd5 = FileUtils.getFileMD5ToString(tempFile)?.lowercase(Locale.getDefault())
                // On a mismatch the temp file is deleted and no .md5 file is written, so the next
                // call downloads again.
                if (md5.isNotBlank() && !md5.equals(fileMd5, ignoreCase = true)) {
                    logMessage("file md5 = ${fileMd5} does not match $md5")
                    tempFile.delete()
                    return
                }
                logMessage("file md5 = ${fileMd5}")
                val result = P7ZipApi.executeCommand(
                    SevenZipCommands().buildExtractCommand(tempFile.path, targetDir.path)
                )
                // If extraction fails, the temp file stays, no .md5 is written and onComplete is
                // not called.
                if (result == 0) {
                    logMessage("extract success.")
                    val sink = File(targetDir, "$fileName.md5").sink().buffer()
                    // Each write in the download loop drains buffer, so it is empty here and only
                    // the hex digest ends up in the .md5 file.
                    fileMd5?.lowercase(Locale.getDefault())?.toByteArray()?.let { buffer.write(it) }
                    sink.writeAll(buffer)
                    sink.flush()
                    sink.close()
                    tempFile.delete()
                    onComplete?.invoke(targetDir)
                }
            }
        }
    }

    fun downloadFfmpegRetreiver() {
        val ctx = getAppContext()
        val extractDir = File(ctx.cacheDir, "FFmpegMediaMetadataRetriever")
        downloadAndExtract(
            "https://files.example/androidApk/android_c_client/so/FFmpegMediaMetadataRetriever.7z",
            "FFmpegMediaMetadataRetriever",
            extractDir,
            "b3039775fb036fe05e804976c318a18d"
        ) {
            // Runs on the download thread after an extraction or a cache hit; a leftover .temp
            // archive is extracted again before copying.
            SafeUtils.runSafely {
                val tempFile = File(extractDir, "FFmpegMediaMetadataRetriever.temp")
                if (FileUtils.isFileExists(tempFile)) {
                    val result = P7ZipApi.executeCommand(
                        SevenZipCommands().buildExtractCommand(
                            tempFile.path, extractDir.path
                        )
                    )
                    if (result == 0) {
                        logMessage("extract success.")
                        tempFile.delete()
                    }
                }
                var list: Array<File>? = null
                // Picks x86 folders when isX86Supported is true and arm64-v8a otherwise, and tries
                // armeabi-v7a only if that first choice yields nothing. listAbiDirs also requires
                // the exact name in Build.SUPPORTED_ABIS, so a device that reports only x86_64
                // gets null here and falls through to armeabi-v7a.
                if (isX86Supported()) {
                    list = listAbiDirs(it, X86_ABI)
                } else {
                    list = listAbiDirs(it, ARM64_ABI)
                }
                if (list.isNullOrEmpty()) {
                    list = listAbiDirs(it, ARMEABI_ABI)
                }
                if (!list.isNullOrEmpty()) {
                    val copyDir = getSoDir()
                    list.forEach { file ->
                        FileUtils.copy(file, copyDir)
                    }
                    // Runs after the copy so the newly copied lib* files in getSoDir() get the
                    // permission changes.
                    makeReadable(copyDir)
                }
            }
        }
    }

    fun downloadRxFFmpegSo() {
        // Cleared before downloading, so the flag reads false until tryLoadExternalSo has loaded
        // both rxffmpeg libraries.
        VideoModuleIniter.initialized = false
        downloadAndExtract(
            "https://files.example/androidApk/android_c_client/so/rxffmpeg-4.8.0-lite.7z",
            "rxffmpeg-4.8.0-lite",
            File(getAppContext().cacheDir, "rxffmpeg-4.8.0-lite"),
            "95c3e6e28054bc4efacecf518080dc50"
        ) {
            SafeUtils.runSafely {
                try {
                    // There is no x86 branch here: only arm64-v8a and then armeabi-v7a are looked
                    // for.
                    var list = listAbiDirs(it, ARM64_ABI)
                    if (list.isNullOrEmpty()) {
                        list = listAbiDirs(it, ARMEABI_ABI)
                    }
                    if (!list.isNullOrEmpty()) {
                        val copyDir = getSoDir()
                        list.forEach { f ->
                            FileUtils.copy(f, copyDir)
                        }
                        makeReadable(copyDir)
                    }
                } catch (e: Throwable) {
                    logMessage("ex $e")
                    e.printStackTrace()
                }
            }
        }
    }

    fun downloadSo(act: AppCompatActivity) {
        PermissionHelper().requestWriteStorage(act) {
            //当两个任务都结束时候,才去尝试加载外部so
            val waitHelper = WaitCountHelper().apply {
                setCount(2)//计数等于2
                callback = {
                    LogUtils.d("tryLoadExternalRetriever")
                    tryLoadExternalSo()
                }
            }
            waitHelper.start()
            ThreadUtils.runOnIo {
                try {
                    downloadFfmpegRetreiver()
                } finally {
                    waitHelper.countDown()
                }
            }
            ThreadUtils.runOnIo {
                try {
                    downloadRxFFmpegSo()
                } finally {
                    waitHelper.countDown()
                }
            }
        }
    }

    /**
     * Has two independent stages: first the SO_NAMES libraries, then rxffmpeg-core and
     * rxffmpeg-invoke. Each stage tries ReLinker first and, on any Throwable, falls back to
     * System.load from getSoDir(). A failure in the first stage does not stop the second.
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    fun tryLoadExternalSo() {
        SafeUtils.runSafely {
            LogUtils.d("tryLoadExternalRetriever start System.load")
            try {
                for (soName in SO_NAMES) {
                    ReLinker.loadLibrary(getAppContext(), soName)
                }
                LogUtils.d("load ffmpeg_mediametadataretriever_jni success")
            } catch (e: Throwable) {
                e.printStackTrace()
                for (soName in SO_NAMES) {
                    val result = loadSoFromDir(soName)
                    if (result) {
                        // loadLibrary is tried only after the load by file path succeeded, and
                        // runCatching discards any failure it raises.
                        runCatching { System.loadLibrary(soName) }
                    }
                    LogUtils.d("loadSoWithSystem $soName result = $result")
                }
            }
            try {
                arrayOf("rxffmpeg-core", "rxffmpeg-invoke").forEach {
                    ReLinker.loadLibrary(
                        getAppContext(),
                        it
                    )
                }
                LogUtils.d("tryLoad ffmpeg System.load success")
                VideoModuleIniter.initialized = true
            } catch (e: Throwable) {
                e.printStackTrace()
                loadSoFromDir("rxffmpeg-core")//先加载core
                // Counts successful loads, so both libraries must load for result to equal 2. For
                // example, if core loads and invoke throws, result is 1 and initialized stays
                // false.
                val result = arrayOf("rxffmpeg-core", "rxffmpeg-invoke").sumOf {
                    val loadSoFromDir = loadSoFromDir(it)
                    if (loadSoFromDir) 1 else 0
                }
                if (result == 2) {
                    LogUtils.d("load rxffmpeg success.")
                    VideoModuleIniter.initialized = true
                }
            }
        }
    }


    /**
     * android get lib file path
     */
    fun getSoDir(): File {
        val context = getAppContext()
        // 一级目录
        return context.getDir("lib", Context.MODE_PRIVATE)
    }

    fun listAbiDirs(dir: File, abiName: String): Array<File>? {
        // Returns null when the device does not list abiName. Otherwise it returns the entries of
        // dir whose names start with abiName, so "x86" also matches an "x86_64" entry. listFiles
        // itself returns null when dir cannot be listed.
        return if (Build.SUPPORTED_ABIS.contains(abiName)) {
            dir.listFiles(SoNameFilter(abiName))
        } else {
            null
        }
    }

    fun isX86Supported(): Boolean {
        // True for either 32-bit or 64-bit x86.
        return Build.SUPPORTED_ABIS.contains(X86_ABI) || Build.SUPPORTED_ABIS.contains("x86_64")
    }

    /**
     * @param soName like avutil
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    fun loadSoFromDir(soName: String): Boolean {
        try {
            // For example, "avutil" becomes <getSoDir()>/libavutil.so.
            val path = File(getSoDir(), "lib$soName.so").path
            LogUtils.d("xxxx loadSoWithSystem $path")
            System.load(path)
            LogUtils.d("xxxx loadSoWithSystem $path success")
            return true
        } catch (e: Throwable) {
            LogUtils.d("xxxx loadSoWithSystem $soName ${e.message}")
            e.printStackTrace()
        }
        return false
    }

    private class SoNameFilter(private val abiName: String): FilenameFilter {

        override fun accept(file: File, name: String): Boolean {
            return file.isDirectory && name.startsWith(abiName)
        }
    }


    @SuppressLint("SetWorldReadable")
    fun makeReadable(copyDir: File) {
        //把so 文件的读权限变成可读
        val listFiles = copyDir.listFiles()
        // listFiles returns null for a missing or unreadable directory, and both that case and an
        // empty directory end here.
        if (listFiles.isNullOrEmpty()) {
            return
        }
        listFiles.forEach {
            try {
                // Only lib* entries change: they become readable and executable for all users and
                // writable for the owner. Each file has its own try, so one failure does not skip
                // the rest.
                if (it.name.startsWith("lib")) {
                    it.setReadable(true, false)
                    it.setExecutable(true, false)
                    it.setWritable(true)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
