/*
 * Plays a queue of remote media in a PlayerView through an ExoPlayer instance with its own
 * renderers factory, load control and track selector. onCreate fills the playlist from
 * ExoSourceManager sources that share one preload cache directory. It then asks VideoPreloadHelper
 * to preload the first entry, and an observer seeks to the start and plays when that entry is
 * reported. videoUrl ties together the preload start, the observer's check and the cancel in
 * onDestroy.
 */
package com.tellador.customer.demo

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.example.videoplaymodule.preload.VideoPreloadHelper
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.tellador.customer.databinding.ActivityExoplayer2DemoBinding
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.appContext
import com.tellador.customer.util.ThreadUtils
import java.io.File
import java.util.Observable
import java.util.Observer
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * Registered as the player's listener in onCreate; no listener callbacks are overridden, so the
 * interface defaults apply.
 */
class Exoplayer2Demo : AppCompatActivity(), Player.EventListener {
    private var exoPlayer: SimpleExoPlayer? = null
    private var audioPlayer: SimpleExoPlayer? = null
    private lateinit var rootBinding: ActivityExoplayer2DemoBinding
    private val preloadHelper = VideoPreloadHelper()
    /**
     * Set in onCreate to the first playlist entry; the observer compares preload results against
     * it and onDestroy cancels its preload.
     */
    private var videoUrl = ""

    /**
     * Built the same way as the video player but with default renderers and load control; the main
     * looper delivers player callbacks on the main thread.
     */
    private fun createAudioPlayer(): SimpleExoPlayer = SimpleExoPlayer.Builder(this)
        .setLooper(Looper.getMainLooper())
        .setHandleAudioBecomingNoisy(true)
        .setUseLazyPreparation(true)
        .let {
            val trackSelector = DefaultTrackSelector(appContext)
            // Lets adaptive track selection apply to more than one renderer at once.
            trackSelector.setParameters(trackSelector.buildUponParameters().setAllowMultipleAdaptiveSelections(true))
            it.setTrackSelector(trackSelector).build()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityExoplayer2DemoBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)

        val ijkSourceManager = ExoSourceManager.newInstance(this, null)
        val renderFactory = DefaultRenderersFactory(this).apply {
            // PREFER tries extension renderers ahead of the built-in ones for each track type.
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        }
        // The allocator hands out 8 KiB segments. The byte target is 1024*1024*200/64 = 3,276,800
        // bytes, but with time prioritized the durations decide: buffer 10 s to 50 s, start after
        // 1.5 s, resume after a rebuffer at 4.5 s, and keep 6 s of back buffer from a keyframe.
        val defaultLoadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 8 * 1024))
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBackBuffer(6000, true)
            .setTargetBufferBytes(1024 * 1024 * 200 / 64)
            .setBufferDurationsMs(10000, 50000, 1500, 4500)
            .build()
        exoPlayer = SimpleExoPlayer.Builder(this, renderFactory)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .let {
                val trackSelector = DefaultTrackSelector(appContext)
                trackSelector.setParameters(trackSelector.buildUponParameters().setAllowMultipleAdaptiveSelections(true))
                it.setTrackSelector(trackSelector).setLoadControl(defaultLoadControl).build()
            }
        audioPlayer = createAudioPlayer()

        exoPlayer!!.let {
            rootBinding.playerView.player = it
            rootBinding.playerView.useController = true
            it.addListener(this)
            // Seeks snap to the nearest sync frame, which is faster than an exact seek but can
            // shift the position.
            it.setSeekParameters(SeekParameters.CLOSEST_SYNC)
            videoUrl = "https://media-bucket.example/uploadVideo/video_android_upload_13d675e93504f380fe2985b0e3d11219_1920x1080.mp4"
            // Every source below is built with this directory and the same flags; playlist order
            // follows call order, so videoUrl is window 0.
            val dir: File = CacheDirHelper.getCacheDirForPreload()
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    videoUrl, false, true, false,
                    dir, null
                )
            )
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://media-bucket.example/music/38a19665-6118-4744-8afc-623d3c6b26f9.mp3",
                    false, true, false,
                    dir, null
                )
            )
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://test-bucket.example/uploadVideo/A7F5B5AF-78B5-4209-AD5E-2EB8258295B4pushToOSS.mp4",
                    false, true, false,
                    dir, null
                )
            )
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://media-bucket.example/uploadVideo/video_android_upload_c509e2037e786138920e4de6c859bc69_1080x1920.mp4",
                    false, true, false,
                    dir, null
                )
            )
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://test-bucket.example/uploadVideo/B1460A50-98F5-4719-9742-58D387096344pushToOSS.mp4",
                    false, true, false,
                    dir, null
                )
            )
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://test-bucket.example/uploadVideo/48688B64-C10C-40E0-85A3-629229097401pushToOSS.mp4",
                    false, true, false,
                    dir, null
                )
            )
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://test-bucket.example/uploadVideo/951C4154-6EA1-45BD-8BB1-2E3ABDBD55D3pushToOSS.mp4",
                    false, true, false,
                    dir, null
                )
            )
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://test-bucket.example/uploadVideo/A5544F12-7FA2-44A8-87C3-B76675BB7A57pushToOSS.mp4",
                    false, true, false,
                    dir, null
                )
            )

            // Repeats an earlier entry's URL, so that item appears twice in the queue.
            it.addMediaSource(
                ijkSourceManager.getMediaSource(
                    "https://test-bucket.example/uploadVideo/951C4154-6EA1-45BD-8BB1-2E3ABDBD55D3pushToOSS.mp4",
                    false, true, false,
                    dir, null
                )
            )
            println("Exoplayer2Demo preload start")
            // once the first video is preloaded, start playback from the beginning
            preloadHelper.addObserver(object : Observer {
                // The observer removes itself on the first notification, whatever the data, so at
                // most one result is handled; playback starts only if it equals videoUrl.
                override fun update(observable: Observable?, data: Any?) {
                    observable?.deleteObserver(this)
                    println("Exoplayer2Demo preload complete and prepare...")
                    if (videoUrl == data) {
                        ThreadUtils.runOnComputation {
                            it.apply {
                                // Window 0 is the preloaded videoUrl; prepare leaves STATE_IDLE
                                // and playWhenReady starts playback once enough is buffered.
                                seekToDefaultPosition(0)
                                prepare()
                                playWhenReady = true
                            }
                        }
                    }
                }
            })
            // The observer is added before the preload starts, so it is already in place when the
            // helper reports.
            preloadHelper.preloadVideo(videoUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both players are released, and the preload for videoUrl is cancelled.
        exoPlayer?.release()
        audioPlayer?.release()
        preloadHelper.cancelPreload(videoUrl)
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
        // The PlayerView is paused too, so its surface follows the activity.
        rootBinding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        rootBinding.playerView.onResume()
        // onResume also runs right after onCreate, so the first call finds the player idle and
        // prepares it here without waiting for the preload observer; later calls just resume.
        exoPlayer?.playWhenReady = true
        exoPlayer?.apply {
            // An idle player, never prepared or stopped by an error, restarts from window 0.
            if (playbackState == Player.STATE_IDLE) {
                seekToDefaultPosition(0)
                prepare()
            }
        }
    }

    /**
     * Start and stop add nothing beyond the superclass; pausing happens in onPause and release in
     * onDestroy.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
