/*
 * Sends each OkHttp logging line to Logcat at error level under the downloadOkHttp tag.
 */
package com.tellador.customer.helper

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

internal object LogcatLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.e("downloadOkHttp", message)
    }
}
