/*
 * Replaces a response's Content-Type with the MIME type derived from the request path, keeping the
 * server's header when no type is found.
 */
package com.tellador.customer.helper

import com.tellador.customer.util.MimeTypeUtils
import okhttp3.Interceptor
import okhttp3.Response

internal class ContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val r: Response = chain.proceed(request)
        var t = MimeTypeUtils.getMimeTypeFromPath(request.url.encodedPath) ?: ""
        // An unknown path type falls back to the existing header; if both are empty, the response
        // is rebuilt without touching Content-Type.
        t = if (t.isEmpty()) {
            r.headers["Content-Type"] ?: ""
        } else {
            t
        }
        val rb = r.newBuilder()
        if (t.isNotEmpty()) {
            rb.header("Content-Type", t)
        }
        return rb.build()
    }
}
