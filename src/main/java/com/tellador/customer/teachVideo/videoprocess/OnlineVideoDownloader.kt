/*
 * Turns finished ExoPlayer downloads into videos in the device gallery and keeps a download
 * notification up to date. A listener is attached when the download manager is first created, and
 * it reacts to state changes. While a download runs, it shows a progress notification built from
 * the shared downloads list and refreshes it on a timer. When a download completes, the cached
 * pieces are joined into one file on an IO thread, that file is published to MediaStore, and the
 * resulting path or URI goes to every registered callback. notifyManager is assigned in the same
 * lazy initializer that attaches the listener, so listener events arrive after it is set.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.tellador.customer.R
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.myAppContext
import com.tellador.customer.util.CameraFileUtils
import com.tellador.customer.util.Md5Utils
import com.tellador.customer.util.MimeTypeUtils
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import okhttp3.internal.toImmutableList
import okio.Buffer
import okio.sink
import okio.source
import java.io.File
import java.util.concurrent.TimeUnit

object OnlineVideoDownloader {
    /**
     * Listeners for saved videos. Each one receives the file path, or from Android 10 on the
     * content URI string.
     */
    private var callbacks = arrayListOf<(path: String) -> Unit>()

    fun addCallback(callback: (path: String) -> Unit) {
        // Duplicates are checked by equality, so registering the same lambda instance twice still
        // calls it only once.
        if (callback !in this.callbacks){
            this.callbacks.add(callback)
        }
    }

    /**
     * The first access attaches the listener, assigns notifyManager, and clears any leftover
     * progress notification that uses the listener's id.
     */
    private val downloadManager: DownloadManager by lazy {
        val dm = LocalVideoProcessUtil.getDownloadManager()
        dm.addListener(DownloadListener())
        notifyManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) myAppContext()
            .getSystemService(NotificationManager::class.java) else myAppContext().
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifyManager.cancel(1002)
        return@lazy dm
    }
    /**
     * Downloads shown in the progress notification. A download is added on a DOWNLOADING event not
     * already in the list and removed on completion or stop.
     */
    val downloads = arrayListOf<Download>()
    val notificationHelper: DownloadNotificationHelper by lazy {
        DownloadNotificationHelper(myAppContext(), "industry_video_download")
    }

    /**
     * This is assigned only in the downloadManager initializer, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notifyManager: NotificationManager

    class DownloadListener : DownloadManager.Listener {
        override fun onDownloadChanged(
            manager: DownloadManager,
            download: Download,
            finalException: java.lang.Exception?,
        ) {

            when (download.state) {
                Download.STATE_DOWNLOADING -> {
                    if (download !in downloads) downloads.add(download)
                    val notification = notificationHelper.buildProgressNotification(
                        myAppContext(),
                        R.mipmap.ic_launcher,
                        null,
                        "视频下载中",
                        downloads)
                    notifyManager.notify(1002, notification)
                    // The earlier refresh timer is disposed before a new one starts, so repeated
                    // DOWNLOADING events keep one timer alive instead of stacking them.
                    DisposableHelper.instance.dispose(progressDisposable)
                    // Rebuilds the notification every 2 seconds on the main thread, because
                    // progress changes without new state events. The empty consumer swallows timer
                    // errors.
                    progressDisposable =
                        Observable.interval(2L, 2L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(progress, Consumer{})
                }
                Download.STATE_COMPLETED -> {
                    val videoPath = download.request.uri.toString()
                    // Saving starts before the download leaves the list, and the copy itself runs
                    // on an IO thread.
                    finishDownload(videoPath, download)
                    downloads.remove(download)
                    DisposableHelper.instance.dispose(progressDisposable)
                    notificationHelper.buildDownloadCompletedNotification(
                        myAppContext(),
                        R.mipmap.ic_launcher,
                        null,
                        "下载完成")
                        .also {
                            // Posted under its own id, so it stays visible after finishDownload
                            // has cancelled the progress notification.
                            notifyManager.notify(1003, it)
                        }
                }
                Download.STATE_FAILED -> {
                    notifyManager.cancel(1002)
                    System.out.println("xxxx STATE_FAILED")
                    DisposableHelper.instance.dispose(progressDisposable)
                }
                Download.STATE_STOPPED -> {
                    downloads.remove(download)
                    DisposableHelper.instance.dispose(progressDisposable)
                }
            }
        }

        /**
         * Timer tick handler. It ignores the tick count and rebuilds the notification from the
         * current downloads list under id 1002, which replaces the previous one.
         */
        private object progress : Consumer<Long> {
            override fun accept(t: Long?) {
                notificationHelper.buildProgressNotification(
                    myAppContext(),
                    R.mipmap.ic_launcher,
                    null,
                    "视频下载中",
                    downloads)
                    .also {
                        notifyManager.notify(1002, it)
                    }
            }

        }
    }

    /**
     * Handle of the running refresh timer. It is null until the first DOWNLOADING event.
     */
    var progressDisposable: Disposable? = null

    private fun finishDownload(videoPath: String, download: Download) {
        notifyManager.cancel(1002)
        saveToGallery(videoPath, download)
    }

    /**
     * Registers videoPath with MediaStore. From Android 10 on, it inserts a pending entry under
     * Movies/videoDownload, streams the file into it, publishes it and deletes the local file.
     * Earlier versions insert a row pointing at the file and trigger a media scan.
     */
    @SuppressLint("Recycle", "InlinedApi")
    private fun putVideoToGallery(
        videoPath: String, callback: (savedPath: String?) -> Unit,
    ) {
        System.out.println("xxxx s  ff.putVideoToSystemGallery")
        val context = myAppContext()
        val cr = context.contentResolver
        val mMediaProvider = cr.acquireContentProviderClient(MediaStore.AUTHORITY)
        val mimeType = MimeTypeUtils.getMimeTypeFromPath(videoPath)
        val mediaFile = File(videoPath)
        if (mMediaProvider != null) {
            System.out.println("xxxx s  ff.mMediaProvider")
            val mediaValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, mediaFile.name)
                put(MediaStore.MediaColumns.DISPLAY_NAME, mediaFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // DATE_TAKEN is in milliseconds, while DATE_ADDED and DATE_MODIFIED are in
                // seconds. Integer division truncates, so 5999 ms becomes 5 s.
                val dateMs = System.currentTimeMillis()
                put(MediaStore.MediaColumns.DATE_TAKEN, dateMs)
                val dateS = dateMs / 1000
                put(MediaStore.MediaColumns.DATE_ADDED, dateS)
                put(MediaStore.MediaColumns.DATE_MODIFIED, dateS)
            }
            var uri: Uri?
            var androidQ = false // 是否是 android 10 及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                androidQ = true
                mediaValues.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/videoDownload")
                // IS_PENDING hides the entry from other apps until the copy finishes and the flag
                // is reset to 0.
                mediaValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            } else {
                // Before scoped storage, the row points directly at the existing file instead of
                // receiving a copy.
                mediaValues.put(MediaStore.MediaColumns.DATA, videoPath)
            }
            uri = if (androidQ)
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            // Where the saved video is found: the file itself, or from Android 10 on, once the
            // local copy is deleted, its MediaStore URI.
            var savedPath = videoPath
            try {
                // insert returns the new entry's URI, or null if the row is refused; with null, no
                // copy is made.
                uri = mMediaProvider.insert(uri!!, mediaValues)
                if (uri != null && androidQ) {
                    val os = cr.openOutputStream(uri)
                    val buffer = Buffer()
                    if (os != null) {
                        val source = mediaFile.source()
                        val sink = os.sink()
                        while (true) {
                            // Each read moves up to 4096 bytes into the buffer, and the write
                            // drains the same count, so the buffer starts each pass empty. A read
                            // of -1 marks end of file.
                            val l = source.read(buffer, 4 * 1024)
                            if (l == -1L){
                                break
                            }
                            sink.write(buffer, l)
                        }
                        sink.flush()
                        sink.close()
                        source.close()
                    }
                    mediaValues.clear()
                    mediaValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    // The local file is removed only when this update reports at least one changed
                    // row, that is, once the entry is published.
                    val count = cr.update(uri, mediaValues, null, null)
                    //清除缓存文件
                    if (count > 0) {
                        mediaFile.delete()
                        savedPath = uri.toString()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // ContentProviderClient.close exists from API 24; release is the older equivalent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMediaProvider.close()
            } else {
                mMediaProvider.release()
            }
            // Before Android 10, this broadcast makes the media scanner index the file so it shows
            // in the gallery.
            if (!androidQ) {
                val contentUri: Uri?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = CameraFileUtils.getFileUri(context, mediaFile)
                } else {
                    contentUri = Uri.fromFile(mediaFile)
                }
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                context.sendBroadcast(mediaScanIntent)
            }
            // Reports a path whenever a provider client was acquired, even if the insert or copy
            // threw inside the try; null only when none was acquired.
            callback.invoke(savedPath)
        } else {
            callback.invoke(null)
        }
    }

    /**
     * Joins the cached pieces of a download into one file and publishes it, running on an IO
     * thread so the listener returns at once. It does nothing when no cached files exist.
     */
    fun saveToGallery(videoPath: String, download: Download) {
        ThreadUtils.runOnIo {
            try {
                val list = LocalVideoProcessUtil.getCachedVideoFiles(videoPath)
                if (list.isNullOrEmpty()) {
                    return@runOnIo
                }
                val saveDir = CacheDirHelper.getSaveDir()!!
                // The extension is the text after the last dot, so ".../a.mp4" gives "mp4". With
                // no dot, the whole string is used.
                val extension = videoPath.substringAfterLast(".")
                // Naming by the MD5 of the URI maps the same download to the same file on every
                // call.
                val localVideoSaveFile = File(saveDir, "${Md5Utils.md5(videoPath)}.$extension").apply {
                    // A file whose length equals the content length counts as complete.
                    // return@apply only leaves this block, so that file is still published below.
                    if (exists()&&length() == download.contentLength) {
                        return@apply
                    }else if (!exists()){
                        createNewFile()
                    } else {
                        // A file of the wrong size is recreated empty, so stale bytes are never
                        // appended to.
                        delete()
                        createNewFile()
                    }
                    try {
                        val sink = sink()
                        val buffer = Buffer()
                        // Pieces are appended in list order, so that order fixes the byte layout
                        // of the joined file.
                        list.forEach {
                            val source = it.source()
                            while (true) {
                                val read = source.read(buffer, 8192L)
                                // okio returns -1 at the end of a source; any non-positive count
                                // ends the current piece.
                                if (read <= 0L) {
                                    break
                                }
                                sink.write(buffer, read)
                            }
                            source.close()
                        }
                        buffer.clear()
                        sink.flush()
                        sink.close()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                putVideoToGallery(localVideoSaveFile.path) { savedPath ->
                    ThreadUtils.runOnComputation {
                        if (savedPath != null) {
                            // Iterating over a copy lets a callback register another callback
                            // without a ConcurrentModificationException.
                            callbacks.toImmutableList().forEach { c->
                                c(savedPath)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                System.out.println("xxxx ex.message = ${e.message}")
            }
        }
    }
}
