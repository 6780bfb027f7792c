/*
 * Turns a failed call into an empty 200 response when the device reports no network, so callers
 * get an empty body instead of an exception. When a network is available, the original error is
 * rethrown unchanged.
 */
package com.tellador.customer.helper

import com.tellador.customer.util.NetworkUtils2
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE

internal class CacheFallbackInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: Throwable) {
            // Catching Throwable covers every failure from later in the chain, and the network
            // check alone picks the path.
            val context = AppContextHolder.appContext()
            //没有网络时返回一个空的响应
            return if (NetworkUtils2.isNetworkAvailable(context)) {
                throw e
            } else {
                // The made-up response carries the original request, an empty body, a sent time of
                // -1 and the current time as its received time.
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(
                    200
                ).message("Unsatisfiable Request (only-if-cached)").body(EMPTY_RESPONSE)
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis()).build()
            }
        }
    }
}
