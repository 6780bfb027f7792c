/*
 * Two ExoPlayer download pipelines, one for videos and one for music, share a database provider
 * and a two-thread executor. Each keeps its own cache and its own download index, so their records
 * never mix. getDownloadManager is synchronized and keeps the one video manager it builds, while
 * createDownloadManager builds a new music manager on every call. The cached-file queries read
 * spans from those same caches, so they only find data that has been written into them. Each
 * FFmpeg edit writes a new time-named file and returns a Disposable; disposing it stops the
 * callbacks from being delivered.
 */
package com.example.videoplaymodule.videoprocess

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.createLocalMusicCacheDir
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.Executors
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * Local video work of the video module: downloads of videos and background music into their disk
 * caches (ExoPlayer's DownloadManager), the cached pieces of a download, and FFmpeg commands that
 * clip a video, lay music under it, mix music into it or take its sound out. The FFmpeg callbacks
 * run on the main thread: onProgress while it runs, success with the output path, failure on error.
 */
object LocalVideoProcessUtil {
    /**
     * Two threads carry out the segment downloads of every manager built here. Nothing in this
     * object shuts the pool down.
     */
    private val executor = Executors.newFixedThreadPool(2)
    /**
     * lazy delays creating the provider until the first manager is built. All managers share it
     * and are told apart by their index names.
     */
    private val databaseProvider by lazy { ExoDatabaseProvider(AppContextHolder.getContext()) }
    /**
     * Only the video manager is kept. Music managers are handed to the caller and not stored.
     */
    private var downloadManager: DownloadManager? = null

    /**
     * The !! turns a null cache into a NullPointerException at whichever caller asked for it.
     */
    private fun videoCache(): Cache = ExoSourceManager.getCacheSingleInstance(
        AppContextHolder.getContext(), CacheDirHelper.downloadCacheDir())!!

    private fun musicCache(): Cache = ExoSourceManager.getCacheSingleInstance(
        AppContextHolder.getContext(), CacheDirHelper.getMusicDownloadDir())!!

    private fun newDownloadManager(cache: Cache, indexName: String): DownloadManager {
        // Reads are served from the cache and fall back to HTTP for missing bytes. Redirects
        // between http and https are followed, which DefaultHttpDataSource refuses unless this is
        // set.
        val dataSourceFactory = CacheDataSource.Factory().setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
        // The index name, "videos" or "music", keeps each manager's download records apart in the
        // shared database.
        return DownloadManager(
            AppContextHolder.getContext(),
            DefaultDownloadIndex(databaseProvider, indexName),
            DefaultDownloaderFactory(dataSourceFactory, executor)
        )
    }

    /** The one download manager of the app's videos. */
    @JvmStatic
    @Synchronized
    fun getDownloadManager(): DownloadManager =
        downloadManager ?: newDownloadManager(videoCache(), "videos").also { downloadManager = it }

    /** A download manager for background music, with its own cache and list of downloads. */
    @JvmStatic
    fun createDownloadManager(): DownloadManager = newDownloadManager(musicCache(), "music")

    /**
     * getCachedSpans returns a NavigableSet ordered by position, so the files come out in byte
     * order. Spans that are not cached or have no file are dropped, and an empty list becomes
     * null, so callers have a single case to check.
     */
    private fun cachedFiles(cache: Cache, url: String): List<File>? =
        cache.getCachedSpans(url).filter { it.isCached && it.file != null }.map { it.file!! }
            .takeIf { it.isNotEmpty() }

    /** The cached pieces of a downloaded video, in byte order; null when none are cached. */
    @JvmStatic
    fun getCachedVideoFiles(url: String): List<File>? = cachedFiles(videoCache(), url)

    /** The cached pieces of a downloaded music track, in byte order; null when none are cached. */
    @JvmStatic
    fun listSegments(url: String): List<File>? = cachedFiles(musicCache(), url)

    /** The first cached piece of a music track, or null when nothing of it is cached. */
    @JvmStatic
    fun localFile(url: String): File? = listSegments(url)?.firstOrNull()

    /**
     * Each output is named from the current time in milliseconds, so prefix clip with extension
     * mp4 gives clip followed by the millis and .mp4.
     */
    private fun outputFile(prefix: String, extension: String): String =
        File(CacheDirHelper.getCacheDir(), "$prefix${System.currentTimeMillis()}.$extension").path

    /**
     * Each progress item from runCommandRxJava goes to onProgress. Completion calls success with
     * the output path chosen before the run. An error is printed and then failure runs, so only
     * one of success and failure is ever called.
     */
    private fun run(
        command: RxFFmpegCommandList,
        output: String,
        onProgress: (RxFFmpegProgress) -> Unit,
        success: (String) -> Unit,
        failure: () -> Unit
    ): Disposable = RxFFmpegInvoke.getInstance().runCommandRxJava(command.build())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onProgress(it) }, { it.printStackTrace(); failure() }, { success(output) })

    /** Keeps [startMs] to [endMs] of the video. */
    @JvmStatic
    fun clipVideo(
        videoPath: String, startMs: Long, endMs: Long,
        onProgress: (RxFFmpegProgress) -> Unit, success: (String) -> Unit, failure: () -> Unit = {}
    ): Disposable {
        // The output keeps the input's extension. When the path has no dot, the default gives mp4:
        // a.mov gives mov, and /x/video gives mp4.
        val out = outputFile("clip", videoPath.substringAfterLast('.', "mp4"))
        // -ss placed before -i seeks within the input, and -t is a duration, not an end time:
        // startMs 1500 and endMs 4000 give -ss 1.5 -t 2.5. -c copy does no re-encoding, so the cut
        // can fall on keyframes near those times rather than exactly at them.
        val command = RxFFmpegCommandList().append("-y")
            .append("-ss").append((startMs / 1000.0).toString())
            .append("-t").append(((endMs - startMs) / 1000.0).toString())
            .append("-i").append(videoPath)
            .append("-c").append("copy").append(out)
        return run(command, out, onProgress, success, failure)
    }

    /** Replaces the video's sound with the music, looped over the whole video. */
    @JvmStatic
    fun mergeMusic(
        musicPath: String, videoPath: String,
        onProgress: (RxFFmpegProgress) -> Unit, success: (String) -> Unit, failure: () -> Unit = {}
    ): Disposable {
        val out = outputFile("music", "mp4")
        // -stream_loop -1 repeats the music input without end. The two maps keep the video's first
        // video stream and the music's first audio stream, which drops the video's own sound.
        // -shortest ends the output with the video, because the looped music has no end.
        val command = RxFFmpegCommandList().append("-y")
            .append("-i").append(videoPath)
            .append("-stream_loop").append("-1").append("-i").append(musicPath)
            .append("-map").append("0:v:0").append("-map").append("1:a:0")
            .append("-c:v").append("copy").append("-shortest").append(out)
        return run(command, out, onProgress, success, failure)
    }

    /** Mixes the audio, looped, into the video's own sound, which is turned down. */
    @JvmStatic
    fun mergeAudio(
        audioPath: String, videoPath: String,
        onProgress: (RxFFmpegProgress) -> Unit, success: (String) -> Unit, failure: () -> Unit = {}
    ): Disposable {
        val out = outputFile("mix", "mp4")
        // The filter lowers the video's own audio to 0.2 of its volume and repeats the second
        // input endlessly with aloop loop=-1. amix with duration=first then stops when the video's
        // sound ends. The output has the copied video and [aout] as its only audio. A video with
        // no audio stream has no [0:a], so the run ends in failure.
        val command = RxFFmpegCommandList().append("-y")
            .append("-i").append(videoPath)
            .append("-i").append(audioPath)
            .append("-filter_complex")
            .append("[0:a]volume=0.2[a0];[1:a]aloop=loop=-1:size=2e+09[a1];[a0][a1]amix=inputs=2:duration=first[aout]")
            .append("-map").append("0:v:0").append("-map").append("[aout]")
            .append("-c:v").append("copy").append(out)
        return run(command, out, onProgress, success, failure)
    }

    /** Takes the sound out of a media file as AAC. */
    @JvmStatic
    fun extractAudio(
        path: String,
        onProgress: (RxFFmpegProgress) -> Unit, success: (String) -> Unit, failure: () -> Unit = {}
    ): Disposable {
        // The music cache directory is used when createLocalMusicCacheDir returns one, and the
        // general cache directory otherwise. The .m4a extension makes FFmpeg choose an MP4-family
        // container for the AAC stream.
        val out = File(createLocalMusicCacheDir() ?: CacheDirHelper.getCacheDir(), "audio${System.currentTimeMillis()}.m4a").path
        // -vn drops the video, so only the sound is encoded, as AAC. An input with no audio makes
        // the run fail.
        val command = RxFFmpegCommandList().append("-y")
            .append("-i").append(path).append("-vn").append("-c:a").append("aac").append(out)
        return run(command, out, onProgress, success, failure)
    }
}
