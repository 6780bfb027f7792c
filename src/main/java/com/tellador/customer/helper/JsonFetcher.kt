/*
 * Fetches a URL with a GET enqueued on DownloadCallFactory. JsonCallback parses the body with the
 * shared gson into the TypeToken's type and passes the result to blocking. Because of enqueue,
 * blocking runs on OkHttp's callback thread, not the caller's thread.
 */
package com.tellador.customer.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellador.customer.model.GsonModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 网络Json辅助工具
 */
object JsonFetcher {

    val gson: Gson = GsonModel.instance.gson

    /**
     * 获取Json
     * @param url Json链接
     * @param typeToken [T] 类型
     * @param blocking 获取Json后的回调
     */
    fun <T> fetchJson(url: String, typeToken: TypeToken<*>, blocking: (T) -> Unit) {
        val request = Request.Builder().url(url).get().build()
        // The typeToken, not T, decides what gson builds, so the two must match for the assignment
        // to T to hold at runtime.
        val callback = JsonCallback<T>(typeToken, blocking)
        DownloadCallFactory.instance.newCall(request).enqueue(callback)
    }

    class JsonCallback<T>(private val typeToken: TypeToken<*>, private val blocking: (T)->Unit) : Callback {

        override fun onFailure(call: Call, e: IOException) {

        }

        override fun onResponse(call: Call, response: Response) {
            // Only status 200 reaches the parser. Any other code, and any exception from parsing
            // or from blocking itself, ends without calling blocking.
            if (response.code == 200) {
                try {
                    val resultJson = response.body?.string() ?: ""
                    val result: T = gson.fromJson(resultJson, typeToken.type)
                    blocking(result)
                } catch(ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
