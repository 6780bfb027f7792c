package com.tellador.customer.helper

import com.tellador.customer.util.NetworkUtils2
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

internal class CacheFallbackInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: Throwable) {
            val context = AppContextHolder.appContext()
            //没有网络时返回一个空的响应
            return if (NetworkUtils2.isNetworkAvailable(context)) {
                throw e
            } else {
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(
                    200
                ).m("Unsatisfiable Request (only-if-cached)").body(okhttp3.d0.b.c)
                    .s(-1L)
                    .q(System.currentTimeMillis()).build()
            }
        }
    }
}
