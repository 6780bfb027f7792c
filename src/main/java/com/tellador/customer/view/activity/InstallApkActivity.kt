/*
 * Finishes a downloaded app update. On creation it shows only a blank transparent view and sets
 * the update notification to 100 with a ready-to-install message. It then installs the APK at the
 * apkPath extra, either at once or after a confirm dialog. Each choice dismisses the notification
 * through UpdateNotifier, and cancelling also finishes the activity. It also keeps one callback
 * that receives every onActivityResult.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.NetworkUtils
import com.tellador.customer.callback2.ActivityResultListener
import com.tellador.customer.checkupdate.CheckUpdateHelper
import com.tellador.customer.checkupdate.UpdateNotifier
import com.ixsatix.bclient.stores.util.AlertDialogUtil

class InstallApkActivity : AppCompatActivity(), ActivityResultListener {
    /**
     * Single slot: each addActivityResultListener call replaces the previous listener, and passing
     * null removes it.
     */
    private var activityResultCallback: ((Int, Int, Intent?) -> Unit)? = null
    override fun addActivityResultListener(listener: ((Int, Int, Intent?) -> Unit)?) {
        activityResultCallback = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, so the activity's own handling runs first.
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blank content with a transparent background, so the screen shows only the dialogs.
        val view = View(this)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        view.background = ColorDrawable(Color.TRANSPARENT)
        view.fitsSystemWindows = true
        setContentView(view)
        val apkPath = intent?.getStringExtra("apkPath") ?: ""
        // A missing extra counts as a non-silent download.
        val silent = intent?.getBooleanExtra("silent", false) ?: false
        UpdateNotifier.update(100, "安装包下载完成，点击安装")
        // The Wi-Fi prompt appears only for silent downloads when NetworkUtils.isWifiConnected() is true;
        // otherwise the install starts at once if allowed, or after a confirm dialog.
        if (silent && NetworkUtils.isWifiConnected()) {
            // Confirm installs and dismisses the notification; cancel finishes the activity first.
            AlertDialogUtil().show(
                this,
                "已在wifi网络下为您准备好升级包，是否升级？",
                {
                    CheckUpdateHelper.startInstallApk(this, apkPath)
                    UpdateNotifier.dismiss()
                },
                {
                    finish()
                    UpdateNotifier.dismiss()
                })
        } else {
            if (CheckUpdateHelper.canInstallApk()) {
                CheckUpdateHelper.startInstallApk(this, apkPath)
                UpdateNotifier.dismiss()
            } else {
                AlertDialogUtil().show(
                    this,
                    "apk下载完成，确定安装吗?",
                    {
                        CheckUpdateHelper.startInstallApk(this, apkPath)
                        UpdateNotifier.dismiss()
                    },{
                        finish()
                        UpdateNotifier.dismiss()
                    },{}
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so it is not kept past the activity.
        activityResultCallback = null
    }
}
