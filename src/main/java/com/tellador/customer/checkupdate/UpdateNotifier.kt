/*
 * Posts one download-progress notification and keeps refreshing it under a single fixed id, so
 * each call replaces the last one instead of adding another. init has to run first, because it
 * stores the application context and creates the channel. Until then every post and cancel does
 * nothing. showNotification sets the title and posts 0%. updateProgress then moves the bar, and at
 * 100 or more it makes the notification tappable so a tap sends the install broadcast to this app
 * only. The silent flag and the title are process-wide state shared by every caller.
 */
package com.tellador.customer.checkupdate

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * The notification that shows the progress of an APK download; when it is complete a tap on it
 * asks [InstallApkBroadCastReceiver] to install the APK. A silent download shows none.
 */
@SuppressLint("StaticFieldLeak")
object UpdateNotifier {
    /** The broadcast a tap on the finished download sends. */
    const val ACTION_INSTALL_APK = "com.tellador.customer.action.INSTALL_APK"
    private const val CHANNEL_ID = "apk_update"
    private const val NOTIFICATION_ID = 0x5A9
    /**
     * Holds the application context taken in init and nothing else; it stays null until init runs.
     */
    private var context: Context? = null
    private var silent = false
    private var title = ""

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating one again with the same id does not
            // add a second channel.
            manager()?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    @JvmStatic
    fun setSilent(silent: Boolean) {
        this.silent = silent
    }

    @JvmStatic
    fun showNotification(title: String) {
        this.title = title
        updateProgress(0)
    }

    /** Progress from 0 to 100; at 100 the text replaces the title and a tap installs. */
    @JvmStatic
    @JvmOverloads
    fun updateProgress(progress: Int, text: String? = null) {
        val ctx = context ?: return
        // Checked on every update, so setSilent(true) after a post leaves the last notification as
        // it was; only cancelNotification removes it.
        if (silent) return
        // Any non-null text becomes the title at any progress, not only at 100; otherwise the
        // stored title is used, which is empty if showNotification was never called.
        // setOnlyAlertOnce keeps repeated updates from alerting again.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(text ?: title)
            .setOnlyAlertOnce(true)
        // For example, updateProgress(42) posts an ongoing bar at 42 of 100. updateProgress(100,
        // "Done") posts a dismissable "Done" whose tap broadcasts ACTION_INSTALL_APK to this
        // package alone.
        if (progress >= 100) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getBroadcast(
                        ctx, 0,
                        Intent(ACTION_INSTALL_APK).setPackage(ctx.packageName),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
        } else {
            builder.setProgress(100, progress, false).setOngoing(true)
        }
        manager()?.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Alias of updateProgress that always takes the text argument.
     */
    @JvmStatic
    fun update(progress: Int, text: String?) = updateProgress(progress, text)

    @JvmStatic
    fun cancelNotification() {
        manager()?.cancel(NOTIFICATION_ID)
    }

    /**
     * Alias of cancelNotification.
     */
    @JvmStatic
    fun dismiss() = cancelNotification()

    private fun manager(): NotificationManager? =
        context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
}
