/*
 * Listens for UpdateNotifier's install action and installs the APK whose name ApkNameStore saved.
 * Screens register and unregister the receiver through the companion.
 */
package com.tellador.customer.checkupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Installs the downloaded APK when the finished-download notification is tapped, while a screen
 * that registered it is open.
 */
class InstallApkBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != UpdateNotifier.ACTION_INSTALL_APK) return
        val apkName = ApkNameStore.get()
        // An empty saved name means there is nothing to install, so the tap is ignored.
        if (apkName.isNotEmpty()) {
            CheckUpdateHelper.startInstallApk(context, CheckUpdateHelper.getApkFilePath(apkName))
        }
    }

    companion object {
        @JvmStatic
        fun register(context: Context, receiver: InstallApkBroadCastReceiver) {
            val filter = IntentFilter(UpdateNotifier.ACTION_INSTALL_APK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 a receiver registered at runtime can be marked as not exported,
                // which keeps broadcasts from other apps out.
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }

        @JvmStatic
        fun unregister(context: Context, receiver: InstallApkBroadCastReceiver) {
            // Throws IllegalArgumentException if the receiver is not registered, so every call
            // must pair with an earlier register.
            context.unregisterReceiver(receiver)
        }
    }
}
