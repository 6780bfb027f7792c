/*
 * Opens a store details page for a package through a market URI, optionally pinned to one handler
 * package, and reports whether it started.
 */
package com.tellador.customer.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketLauncher {

    fun openMarket(context: Context, appPkg: String, targetPackage:String?): Boolean {
        val uri = Uri.parse("market://details?id=$appPkg")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // 这里尤其需要注意：使用其他组件启动 activity 时，需要为 intent 设置 FLAG_ACTIVITY_NEW_TASK 标志
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //targetPackage为空 则不指定，否则指定
        intent.apply { targetPackage?.let { `package`=it} }
        // Any failure, such as no app handling market URIs, is logged and returned as false.
        return try {
            context.startActivity(intent)
            true
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            false
        }
    }
}
