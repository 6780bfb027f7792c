/*
 * Runs ExoPlayer's foreground download service for videos and turns finished downloads into user
 * notifications. The service gets its DownloadManager from LocalVideoProcessUtil and attaches a
 * DownloadStateListener to it. The listener reacts only to completed and failed states: it builds
 * a notification with the helper shared through OnlineVideoDownloader, and for completed downloads
 * it also hands the file to OnlineVideoDownloader to save to the gallery. While downloads run, the
 * same helper builds the foreground progress notification. On Lollipop and newer, a
 * PlatformScheduler lets the system restart the service when download requirements are met.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.tellador.customer.R
import com.tellador.customer.util.ToastUtil

/**
 * In order, the arguments are the foreground notification id 1, the default progress refresh
 * interval, the notification channel id, the channel name resource, and 0 for no channel
 * description.
 */
class MyDownloadService : DownloadService(
    1,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    "industry_video_download",
    R.string.exo_download_notification_channel_name,
    0
) {

    companion object;

    /**
     * Posts one notification per ended download, using notificationCounter as the id;
     * getDownloadManager starts it at 2, so these ids never match the foreground notification id
     * 1.
     */
    class DownloadStateListener(
        context: Context,
        private val notificationHelper: DownloadNotificationHelper,
        private var notificationCounter: Int
    ) : DownloadManager.Listener {
        private val appContext = context.applicationContext
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            exception: Exception?
        ) {
            // Queued, downloading, stopped and removing states return early, so nothing is posted
            // or saved until a download completes or fails.
            val notification: android.app.Notification = when (download.state) {
                Download.STATE_COMPLETED -> {
                    // Tapping the completion notification opens the system document picker
                    // filtered to videos; FLAG_ACTIVITY_NEW_TASK is required because the activity
                    // starts from a non-activity context.
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.type = "video/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    println("xxxx Download.STATE_COMPLETED openAlbumIntent")
                    val pendingIntent =
                        PendingIntent.getActivity(
                            appContext,
                            -1,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    // The request's custom data bytes are decoded as UTF-8 to form the
                    // notification message, and FLAG_AUTO_CANCEL dismisses the notification once
                    // it is tapped.
                    notificationHelper.buildDownloadCompletedNotification(
                        appContext,
                        R.mipmap.ic_download_done,
                        pendingIntent,
                        Util.fromUtf8Bytes(download.request.data)
                    ).apply { flags = flags or android.app.Notification.FLAG_AUTO_CANCEL }
                }
                Download.STATE_FAILED -> {
                    // The failure notification gets a null intent, so tapping it does nothing.
                    notificationHelper.buildDownloadFailedNotification(
                        appContext,
                        R.mipmap.ic_download_done,
                        null,
                        Util.fromUtf8Bytes(download.request.data)
                    )
                }
                else -> {
                    //nothing 处理中情况
                    return
                }
            }
            if (download.state == Download.STATE_COMPLETED) {
                val videoDownLoadFilePath = download.request.uri.toString()
                OnlineVideoDownloader.addCallback {
                    ToastUtil.show("\u89c6\u9891\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c\u4e2d")
                }
                OnlineVideoDownloader.saveToGallery(
                    videoDownLoadFilePath,
                    download
                )
            }
            // The post-increment uses the current id and then advances it, so the first ended
            // download posts id 2 and the next id 3, and earlier notifications stay instead of
            // being replaced.
            NotificationUtil.setNotification(appContext, notificationCounter++, notification)
        }
    }

    /**
     * DownloadService calls this to obtain its manager; each call adds another
     * DownloadStateListener to the manager that LocalVideoProcessUtil returns.
     */
    override fun getDownloadManager(): DownloadManager {
        val downloadManager: DownloadManager = LocalVideoProcessUtil.getDownloadManager()
        downloadManager.addListener(
            DownloadStateListener(
                this,
                OnlineVideoDownloader.notificationHelper,
                2
            )
        )
        return downloadManager
    }

    override fun getScheduler(): Scheduler? {
        // PlatformScheduler relies on JobScheduler, which exists from API 21; below that, null
        // means no scheduler, so the service is not restarted automatically. The 1 is the job id.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) PlatformScheduler(this, 1) else null
    }

    /**
     * The null content intent and null message leave the progress notification with only the icon
     * and the progress of the given downloads.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>): Notification {
        return OnlineVideoDownloader.notificationHelper.buildProgressNotification(
            this,
            R.mipmap.ic_download, null, null, downloads
        )

    }

}
