/*
 * Fetches a remote JSON list of promotion entries and loads one picture URL from it into an
 * ImageView with Glide. Each public loader starts a fresh fetch, which refills the shared list
 * before its callback runs. The callback then scans the entries in order and loads the first one
 * that has the wanted key.
 */
package com.tellador.customer.teachVideo.promote

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.JsonObject
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.helper.MyApiObtain
import com.tellador.customer.util.AppUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder

object ExtSourceLoadHelper {

    /**
     * Holds only the entries from the most recently completed fetch, and both loaders read it.
     */
    private var orderInfoList = ArrayList<JsonObject>()

    private fun loadExtPicInfo(blocking: () -> Unit) {
        // The request URL changes with the app's version code.
        val url =
            "https://assets.example/androidApk/static/new_promt_order.json?code=" + AppUtils.getVersionCode()
        MyApiObtain.loadGsonObjectList(url, true) {
            if (it.isNotEmpty()) {
                orderInfoList.clear()
                orderInfoList.addAll(it)
                blocking.invoke()
            } else {
                // An empty response still clears the list, so entries from an earlier fetch are
                // not reused. The callback still runs, finds no key and loads nothing.
                orderInfoList.clear()
                blocking.invoke()
            }
        }
    }

    /**
     * 设置新订单背景大图
     */
    fun loadNewOrderBigPicture(imageView: ImageView) {
        ExtSourceLoadHelper.loadExtPicInfo {
            orderInfoList.forEach {
                if (it.has("promt_new_order_bg_pic")) {
                    val url = it["promt_new_order_bg_pic"].asString
                    // The width is the screen width plus 1dp, and the height keeps a 1125:1292
                    // ratio. For example, a width of 1083 gives 1243.77, which toInt truncates to
                    // 1243.
                    val width = ScreenUtils.getScreenWidth() + AppContextHolder.dp2px(
                        1.0f
                    )
                    val height = width * 1292 / 1125.0f
                    println("xxxx loadNewOrderBigPicture width = $width height = $height")
                    GlideHelper.withContextManager(imageView.context)
                        .asDrawable()
                        .load(url)
                        .dontAnimate()
                        .fitCenter()
                        .override(width, height.toInt())
                        .into(imageView)
                    // Leaving the lambda here stops the scan, so only the first matching entry is
                    // loaded.
                    return@loadExtPicInfo
                }
            }
        }
    }

    fun loadNewOrderSmallPicture(imageView: ImageView) {
        ExtSourceLoadHelper.loadExtPicInfo {
            orderInfoList.forEach {
                if (it.has("promt_new_order_bg_pic_small")) {
                    val url = it["promt_new_order_bg_pic_small"].asString
                    GlideHelper.withContextManager(imageView.context)
                        .asDrawable()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .signature(ObjectKey(url))
                        .load(url)
                        .dontAnimate()
                        .into(imageView)
                    return@loadExtPicInfo
                }
            }
        }
    }

}
