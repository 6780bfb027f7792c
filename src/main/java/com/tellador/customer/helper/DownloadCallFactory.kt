/*
 * Provides two OkHttp call factories, each built lazily once and then reused. The plain one, with
 * 20-second timeouts, is returned by client, downloadClient and getCallFactory. The one behind
 * instance adds header logging to Logcat, a 50 MiB disk cache, Content-Type rewriting, 120-second
 * timeouts, shared settings from OkHttpConfigurer, and TLS configured with the platform's default
 * trust manager.
 */
package com.tellador.customer.helper

import com.tellador.customer.util.SafeUtils
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Call
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 提供下载请求
 */
class DownloadCallFactory private constructor() {
    companion object {
        /**
         * This client has none of the cache, logging or TLS settings that instanceLazy applies.
         */
        private val downloadClientLazy = lazy {
            OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS).build()
        }

        private val instanceLazy = lazy {
            val logging = HttpLoggingInterceptor(LogcatLogger)
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            val cacheFile =
                CacheDirHelper.downloadCacheDir()
            val cache = if (cacheFile != null) {
                System.out.println("DownloadCallFactory cache file is ${cacheFile.path}")
                // 1024 * 1024 * 50 = 52,428,800 bytes caps the response cache; with no cache
                // directory the client runs uncached.
                Cache(cacheFile, 1024 * 1024 * 50L)
            } else {
                System.out.println("#warning# DownloadCallFactory cache file null.")
                null
            }
            val contentTypeInterceptor = ContentTypeInterceptor()
            val cacheFallbackInterceptor = CacheFallbackInterceptor()
            val builder = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addNetworkInterceptor(contentTypeInterceptor)
                .cache(cache)
                .connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS)
            // This runs before the TLS block, so a socket factory or connection specs set below
            // overwrite its values for those settings.
            OkHttpConfigurer.configure(builder)
            SafeUtils.runSafely {
                try {
                    val trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    // A null KeyStore loads the system's default trusted certificates; the custom
                    // socket factory is installed only when exactly one X509 trust manager
                    // results.
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers = trustManagerFactory.trustManagers
                    if (
                        trustManagers.size == 1 && trustManagers[0] is X509TrustManager
                    ) {
                        val trustManager =
                            trustManagers[0] as X509TrustManager
                        val sslContext = SSLContext.getInstance("TLS")
                        sslContext.init(null, arrayOf(trustManager), null)
                        val sslSocketFactory = sslContext.socketFactory
                        builder.sslSocketFactory(sslSocketFactory, trustManager)
                    }
                } catch (th: Throwable) {
                    // A failure here keeps the default socket factory but still applies the
                    // connection specs below.
                    th.printStackTrace()
                }
                // Allows TLS 1.2 down to 1.0 with every cipher suite enabled; the added cleartext
                // spec keeps plain http URLs usable.
                val spec =
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(
                            TlsVersion.TLS_1_2,
                            TlsVersion.TLS_1_1, TlsVersion.TLS_1_0
                        ).allEnabledCipherSuites().build()
                val cleartextBuilder = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)
                val specs =
                    mutableListOf(spec, cleartextBuilder.build())
                builder.connectionSpecs(specs)
            }
            // Later reads of instance return this same client, so they share its connection pool
            // and cache.
            builder.build()
        }


        /**
         * 获取下载请求Client
         */
        val client: Call.Factory get() {
            return downloadClient
        }

        val downloadClient: Call.Factory get() {
            return downloadClientLazy.value
        }

        val instance: Call.Factory get() = instanceLazy.value

        fun getCallFactory(): Call.Factory = client
    }
}
