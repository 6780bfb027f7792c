/*
 * Checks for an app update by fetching the configured update URL and passing a decoded
 * AndroidUpdateResp to the caller. checkApkUpdate only forwards to myCheckUpdate. That method
 * skips the request on one device model, enqueues a GET that bypasses the cache, and in the
 * response callback first scans an XML-looking body for an error Message before decoding it as a
 * JSON HttpResult. Results arrive later through consumer or onFailed from the network callback,
 * not as a return value.
 */
package com.tellador.customer.model

import android.content.Context
import android.os.Build
import androidx.core.util.Consumer
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.model.entity.res.AndroidUpdateResp
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.util.SafeUtils
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.StringReader

/**
 * Apk更新module
 */
class ApkUpdateModel {
    /**
     * A getter, so the URL is read from AppConfigs on every check rather than fixed when the model
     * is built.
     */
    private val updateUrl get() = AppConfigs.Server.getUpdateUrl()

    private fun myCheckUpdate(
        context: Context,
        appServerType: String,
        consumer: Consumer<AndroidUpdateResp>,
        onFailed: (() -> Unit)?,
    ) {
        // On this one device model the check ends at once through onFailed and no request is made.
        if (Build.MODEL == "vivo X5Pro D") {
            onFailed?.invoke()
            return
        }
        // FORCE_NETWORK stops an HTTP cache from answering, so every check reaches the server.
        val request = Request.Builder().url(updateUrl).cacheControl(CacheControl.FORCE_NETWORK).get().build()
        DownloadCallFactory.instance.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailed?.invoke()
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body becomes an empty string, which leads to the onFailed branch
                // below.
                val body = response.body?.string() ?: ""
                var errorMsg = ""
                if (body.isNotEmpty()) {
                    // Any '<' sends the body through the XML scan. For example, a body of
                    // <Error><Message>denied</Message></Error> sets errorMsg to denied, and
                    // onFailed is then called. If no Message tag is found, errorMsg stays empty
                    // and the body goes on to JSON decoding.
                    if (body.contains("<")) {
                        val newPullParser = XmlPullParserFactory.newInstance().newPullParser()
                        newPullParser.setInput(StringReader(body))
                        var eventType = newPullParser.eventType
                        SafeUtils.runSafely(Runnable {
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                if (eventType == XmlPullParser.START_TAG) {
                                    if (newPullParser.name == "Message") {
                                        errorMsg = newPullParser.nextText()
                                        // This leaves the Runnable at the first Message start tag,
                                        // so only that tag's text is kept.
                                        return@Runnable
                                    }
                                }
                                newPullParser.next()
                                eventType = newPullParser.eventType
                            }
                        })

                    }
                    LogUtils.i("errorMsg = $errorMsg")
                    if (errorMsg.isNotEmpty()) {
                        onFailed?.invoke()
                    } else {
                        SafeUtils.runSafely {
                            val type =
                                TypeToken.getParameterized(HttpResult::class.java, AndroidUpdateResp::class.java).type
                            val updateResult =
                                GsonModel.instance.fromJsonSafe<HttpResult<AndroidUpdateResp>?>(body, type)
                            // Only status 0 hands data to consumer. A null result from
                            // fromJsonSafe or any other status calls neither consumer nor onFailed
                            // here.
                            if (updateResult != null && updateResult.status == 0) {
                                consumer.accept(updateResult.data)
                            }
                        }
                    }
                } else {
                    onFailed?.invoke()
                }
            }
        })
    }

    fun checkApkUpdate(
        context: Context,
        appServerType: String,
        consumer: Consumer<AndroidUpdateResp>,
        onFailed: (() -> Unit)?,
    ) {
        myCheckUpdate(context, appServerType, consumer, onFailed)
    }
}
