/*
 * Process-wide setup for the video module. init enables ListPlayHelper and gives ExoSourceManager
 * an intercept listener whose getMediaSource returns null and whose HTTP data source factory runs
 * on the DownloadCallFactory OkHttp client with a fixed Cache-Control. The object also holds a
 * corner radius in pixels, and onDestroy releases the FFmpeg instance when initialized is true and
 * clears VideoSizeMemorySaver.
 */
package com.example.videoplaymodule

import android.graphics.Point
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Headers
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import tv.danmaku.ijk.media.exo2.VideoSizeMemorySaver

/**
 * 视频模块初始化工具
*/
object VideoModuleIniter {

    private val previewSize = Point(DensityUtil.dpToPx(225f), DensityUtil.dpToPx(128f))

    /**
     * The JvmName annotations rename the property's generated accessors to cornerRadiusValue so
     * they do not clash on the JVM with the explicit getCornerRadius/setCornerRadius below.
     */
    @get:JvmName("cornerRadiusValue")
    @set:JvmName("cornerRadiusValue")
    var cornerRadius =  DensityUtil.dpToPx(24f)

    fun getCornerRadius(): Int = cornerRadius

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
    }


    // 是否初始化过FFmpeg
    var initialized = false

    @JvmStatic
    fun init() {

        ListPlayHelper.enable()
        ExoSourceManager.setExoMediaSourceInterceptListener(object : ExoMediaSourceInterceptListener {
            override fun getMediaSource(
                dataSource: String?,
                preview: Boolean,
                cacheEnable: Boolean,
                isLooping: Boolean,
                cacheDir: File?
            ): MediaSource? {
                // Null for every data source, preview, cache and looping combination; all
                // parameters are ignored.
                return null
            }

            override fun getHttpDataSourceFactory(
                userAgent: String?,
                listener: TransferListener?,
                connectTimeoutMillis: Int,
                readTimeoutMillis: Int,
                mapHeadData: Boolean
            ): HttpDataSource.BaseFactory {
                // Allows a cached response to be served up to 1200 s (20 minutes) past staleness
                // and treats it as fresh for 86400 s (24 hours); headersOf takes alternating
                // name/value pairs.
                val cacheControl = CacheControl.parse(
                    Headers.headersOf("Cache-Control", "public,max-stale=${TimeUnit.MINUTES.toSeconds(20)},max-age=${TimeUnit.HOURS.toSeconds(24)}")
                )
                // connectTimeoutMillis, readTimeoutMillis and mapHeadData are not passed on, so
                // timeouts come from the configuration of DownloadCallFactory.client.
                return OkHttpDataSourceFactory(
                    DownloadCallFactory.client,
                    userAgent,
                    listener,
                    cacheControl
                )
            }
        })
    }

    /**
     * 释放相关资源
     */
    fun onDestroy() {
        // FFmpeg is released only when initialized is true, while VideoSizeMemorySaver.clear runs
        // in either case; both run inside SafeUtils.runSafely.
        SafeUtils.runSafely {
            if (initialized) {
                RxFFmpegInvoke.getInstance().onDestroy();
            }
            VideoSizeMemorySaver.clear()
        }
    }
}
