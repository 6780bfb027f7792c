/*
 * Notifies registered callbacks whenever a Wi‑Fi network becomes connected, through one of two
 * paths chosen by API level. registerWifiCallback registers a Wi‑Fi-only NetworkCallback on API 21
 * and up, or the single broadcast receiver for network state changes below that. Each path has its
 * own flag that guards against repeat registration. Both paths then run every callback in the
 * shared list filled by addCallback.
 */
package com.ixsatix.bclient.stores.common

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 监听wifi是否已经绑定成功
 */
object WifiObtainedObservable {

    private var connectivityManager: ConnectivityManager? = null

    private var receiverRegistered = false

    private var networkCallbackRegistered = false

    /**
     * 只使用一个广播接收器
     */
    private var wifiReceiver = WifiChangeBroadcastReceiver()

    /**
     * A copy-on-write list, so dispatch iterates a snapshot and callbacks added or removed
     * meanwhile don't disturb the loop.
     */
    private var callbacks: MutableList<() -> Unit> = CopyOnWriteArrayList()

    private fun registerWifiReceiver() {
        if (receiverRegistered) {
            return
        }
        val wifiFilter = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        AppContextHolder.appContext().registerReceiver(wifiReceiver, wifiFilter)
        receiverRegistered = true
    }

    fun addCallback(callback: (() -> Unit)?) {
        if (callback == null) {
            return
        }
        // Duplicates are detected by equality, which for lambdas means the same instance;
        // removeCallback likewise needs the instance that was added.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun registerWifiCallback() {
        // The manager is fetched lazily on the first registration and kept for later calls.
        if (connectivityManager == null) {
            connectivityManager = obtainConnectivityManager()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (networkCallbackRegistered) {
                return
            }
            networkCallbackRegistered = true
            val request = NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }.build()
            connectivityManager?.registerNetworkCallback(request, WifiAvailableCallback())
        } else {
            registerWifiReceiver()
        }
    }

    @SuppressLint("WifiManagerLeak")
    fun obtainConnectivityManager(): ConnectivityManager? {
        // API 23 added the Class-based getSystemService overload; older versions look the service
        // up by name and cast it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppContextHolder.appContext().getSystemService(ConnectivityManager::class.java)
        } else {
            AppContextHolder.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }

    fun removeCallback(callback: () -> Unit) {
        callbacks.remove(callback)
    }

    /**
     * wifi 网络可用时通知回调
     */
    class WifiAvailableCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            println("wifi 连接成功")
            try {
                // A throwing callback ends this dispatch, so callbacks after it in the list are
                // skipped for this event; the error is only printed.
                callbacks.forEach { it() }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    class WifiChangeBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: ""
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION == action) {
                val info: NetworkInfo? = intent?.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
                // Only a broadcast whose NetworkInfo extra is a Wi‑Fi network in the connected
                // state runs the callbacks; disconnects and other states are ignored.
                if (info != null) {
                    //连接到了wifi
                    if (ConnectivityManager.TYPE_WIFI == info.type && info.isConnected) {
                        println("wifi 连接成功")
                        try {
                            callbacks.forEach { it() }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
