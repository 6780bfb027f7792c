/*
 * Preloads the start of a video into the shared ExoPlayer cache so that playback can begin from
 * local data. preloadVideo and preloadVideoWithTag both route into doCacheLogic. That method
 * checks how many of the first cacheLength bytes are already cached, requests only the rest on an
 * IO thread at task priority -1000, and stores a CacheHolder for the URL. The cancel methods set
 * that holder's flag, which CacheUtil.cache receives. Observers registered through addObserver get
 * the URL once the range is already cached or its download reaches 99 percent.
 */
package com.example.videoplaymodule.preload

import android.net.Uri
import android.util.Log
import androidx.collection.ArrayMap
import com.example.videoplaymodule.ViewIds
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ObservableModel
import io.reactivex.disposables.Disposable
import java.util.Observer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.CacheControl
import okhttp3.Headers
import tv.danmaku.ijk.media.exo2.CacheUtil
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import tv.danmaku.ijk.media.exo2.PriorityTaskHolder

class VideoPreloadHelper {
    private val logTag = "ListPreloadHelper"
    /**
     * Each preload covers the byte range starting at 0 with this length.
     */
    private var cacheLength = 204800L
    private val preloadCount = 3
    private var requestCount = AtomicInteger(0)
    /**
     * One holder per URL, overwritten when a new preload starts for that URL; this class never
     * removes entries.
     */
    private val cacheHolders = ArrayMap<String, CacheHolder>()

    /**
     * Links a running download with its cancel flag; setting the flag to true is how cancelPreload
     * and cancelPreloadForViewHolder stop the CacheUtil.cache call that holds it.
     */
    class CacheHolder {
        val cancelFlag = AtomicBoolean(false)
        var task: Disposable? = null
    }

    /**
     * notifyObservers is always called with the URL string as its argument.
     */
    private val observable = ObservableModel()

    /**
     * Returns early for an empty URL, a missing cache instance, or a URL whose earlier task is
     * still running (not disposed). Example: with 204800 bytes wanted and 51200 already cached,
     * the new DataSpec starts at 51200 with length 153600, so only the missing tail is downloaded.
     */
    private fun doCacheLogic(url: String, progressTag: String? = null) {
        if (url.isEmpty()) return
        val cacheDir = CacheDirHelper.getVideoCacheDir()

        val cacheSingleInstance =
            ExoSourceManager.getCacheSingleInstance(AppContextHolder.appContext(), cacheDir) ?: return
        if (cacheHolders.containsKey(url)) {
            if (cacheHolders[url]?.task != null && cacheHolders[url]?.task?.isDisposed == false) {
                Log.d(logTag, "doCacheLogic: is In caching..")
                return
            }
        }
        val uri = Uri.parse(url)

        val length = cacheLength
        var dataSpec = DataSpec(uri, 0, length)

        if (!cacheSingleInstance.isCached(
                url, dataSpec.position, dataSpec.length
            )
        ) {
            // getCachedLength counts cached bytes from position 0. If they already reach the full
            // length, nothing is started even though isCached returned false. A negative result is
            // treated as zero below.
            var cachedLength = cacheSingleInstance.getCachedLength(uri.toString(), 0, length)
            if (cachedLength > 0 && cachedLength >= length) {
                Log.d(
                    logTag, "xxxx some no need to cache"
                )
                return
            }
            if (0 > cachedLength) {
                cachedLength = 0
            }

            // only the part that is not cached yet is requested
            val leftSize = length - cachedLength

            dataSpec =
                DataSpec.Builder().setUri(uri).setPosition(cachedLength).setLength(leftSize)
                    .setFlags(12).build()

            AppContextHolder.log(
                logTag,
                "preloadVideoByHolder start cache load [${cachedLength} ${leftSize}]"
            )
            // The holder is created before the task so the listener-free cancel flag can be passed
            // into the download; the holder is stored only after runOnIo returns its Disposable.
            val cacheHolder = CacheHolder()
            cacheHolder.task = ThreadUtils.runOnIo {
                val factory = createHttpDataSourceFactory()
                val dataSource = factory.createDataSource()
                // These locals belong to a single IO task, so each preload tracks its own
                // first-progress time and completion.
                var firstProgressTime = -1L
                var isProgressCompleted = false
                // -1000 is the task priority used for preloading
                PriorityTaskHolder.getTaskMgr().add(-1000)
                CacheUtil.cache(dataSpec, cacheSingleInstance, null,
                    CacheDataSource(cacheSingleInstance, dataSource),
                    ByteArray(64 * 1024),
                    PriorityTaskHolder.getTaskMgr(),
                    -1000,
                    object : CacheUtil.ProgressListener {
                        override fun onProgress(
                            requestLength: Long, bytesCached: Long, newBytesCached: Long
                        ) {
                            if (firstProgressTime == -1L) {
                                firstProgressTime = System.currentTimeMillis()
                            }
                            // Percentage of the requested range done; for example, 76800 of 153600
                            // bytes gives 50.0.
                            val progress = (bytesCached * 100.0 / requestLength)
                            // The label is progressTag unless it is null or empty, otherwise the
                            // URL, with newlines stripped and cut to 10 characters.
                            val tag =
                                progressTag?.takeIf { it.isNotEmpty() } ?: url
                            val msgTag = tag.replace("\n", "").let {
                                if (it.length > 10) {
                                    it.substring(0, 10)
                                } else {
                                    it
                                }
                            }
                            // isProgressCompleted makes this fire once per task even though
                            // onProgress keeps being called. Observers and removal of the -1000
                            // priority entry are handled only when at least one observer is
                            // registered.
                            if (isProgressCompleted == false && progress >= 99F) {
                                Log.d(logTag, "$url download complete")
                                isProgressCompleted = true
                                if (observable.countObservers() > 0) {
                                    observable.setChanged()
                                    observable.notifyObservers(url)
                                    PriorityTaskHolder.getTaskMgr()
                                        .remove(-1000)
                                }
                            }
                        }
                    }, cacheHolder.cancelFlag, false
                )
            }
            cacheHolders[url] = cacheHolder
        } else if (observable.countObservers() > 0) {
            observable.setChanged()
            observable.notifyObservers(url)
        }
    }

    /**
     * Builds an OkHttp-backed factory whose requests carry Cache-Control max-stale=1200 and
     * max-age=86400, the seconds in 20 minutes and 24 hours.
     */
    private fun createHttpDataSourceFactory(): DataSource.Factory {
        val maxStale = TimeUnit.MINUTES.toSeconds(20)
        val maxAge = TimeUnit.HOURS.toSeconds(24)
        val headers = Headers.headersOf(
            "Cache-Control", "public,max-stale=$maxStale,max-age=$maxAge"
        )
        val cacheControl: CacheControl = CacheControl.parse(headers)
        return OkHttpDataSourceFactory(
            DownloadCallFactory.getCallFactory(), null,  // userAgent
            null,  // listener
            cacheControl
        )
    }

    fun addObserver(o: Observer) {
        observable.addObserver(o)
    }

    /**
     * Reads the URL stored on the item view under ViewIds.videoUrlId. A missing or non-String tag
     * becomes empty and cancels nothing. The flag only ever goes from false to true; a later
     * preload for the URL gets a fresh holder.
     */
    fun cancelPreloadForViewHolder(viewHolder: ViewHolder) {
        val curUrl = (viewHolder.itemView.getTag(ViewIds.videoUrlId) as? String).orEmpty()
        if (curUrl.isNotEmpty()) {
            cacheHolders[curUrl]?.cancelFlag?.compareAndSet(false, true)
        }
    }

    fun cancelPreload(url: String) {
        if (url.isNotEmpty()) {
            cacheHolders[url]?.cancelFlag?.compareAndSet(false, true)
        }
    }

    fun preloadVideo(url: String) {
        doCacheLogic(url)
    }

    /**
     * The tag only changes the label computed in onProgress, not what is cached.
     */
    fun preloadVideoWithTag(url: String, tag: String) {
        doCacheLogic(url, tag)
    }


}
