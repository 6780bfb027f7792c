/*
 * Lets the user choose a start and end point on a local video with a two-thumb range bar while an
 * ExoPlayer previews it, optionally pick background music, and then trim the video, merge the
 * music, or both. onCreate reads the path from the intent and builds the player. It then loads the
 * video info on an IO thread and posts back to the player view to prepare playback. Player
 * callbacks refresh the time labels once a second and jump back to the start once playback passes
 * the selected end. Thumb positions are percentages (0–100) turned into milliseconds against the
 * player's duration. The result goes back as "videoPath" and "videoDuration" extras, which
 * createLauncher reads.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.tellador.customer.R
import com.tellador.customer.databinding.VideoSimpleClipProcessBinding
import com.tellador.customer.helper.appContext
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * 视频裁剪页面
 */
class VideoClipActivity :
    BaseLifeCycleActivity(R.layout.video_simple_clip_process), Player.EventListener {

    companion object {
        /**
         * Registration must happen while the caller is still initialising, as
         * registerForActivityResult requires. The callback receives the path and the millisecond
         * length set by this activity's setResult calls.
         */
        fun createLauncher(
            act: ComponentActivity,
            blocking: (String, Long) -> Unit,
            cancel: () -> Unit
        ): ActivityResultLauncher<Intent> {
            return act.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // Missing extras fall back to "" and 0L, so blocking can receive an empty
                    // path.
                    val videoPath = it.data?.getStringExtra("videoPath") ?: ""
                    val videoDuration = it.data?.getLongExtra("videoDuration", 0L) ?: 0L
                    blocking(videoPath, videoDuration)
                } else {
                    // Every result other than RESULT_OK, including a back press, ends up here.
                    cancel()
                }
            }
        }

        /**
         * Starts the activity by an action string from resources rather than by class, so
         * resolution depends on an intent filter for that action. The extra key must match the one
         * read in onCreate.
         */
        fun createIntent(localVideoPath: String): Intent {
            return Intent(DensityUtil.getString(R.string.actionVideoClip)).apply {
                putExtra("localVideoUrl", localVideoPath)
            }
        }
    }

    /**
     * Bound lazily from the root view, so first use must come after the content view exists.
     */
    private val rootBinding by lazy {
        VideoSimpleClipProcessBinding.bind(
            AppCompatActivityEt.getRootView(this)
        )
    }

    /**
     * Used only by prepareClipSource to build the video's media source.
     */
    private val exoHelper by lazy {
        ExoSourceManager.newInstance(this, null)
    }

    /**
     * Preview player; it is muted once music starts playing in audioPlayer.
     */
    private var exo2Player: SimpleExoPlayer? = null
    /**
     * Created on the first music selection and reused for later ones.
     */
    private var audioPlayer: SimpleExoPlayer? = null

    private var localVideoPath: String = ""
    private var videoInfo: VideoInfo? = null

    /**
     * Formats millisecond spans as minutes:seconds. The UTC zone stops the device offset from
     * shifting the value, so 75000 prints 01:15.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private var progressDialog: AlertDialog? = null
    private var musicPath: String = ""

    /**
     * Reposted on playerView every second by updateProgressUi. It is set in initPlayer, and
     * onDestroy relies on that.
     */
    private var updateProgressAction: Runnable? = null
    /**
     * True while a thumb is being dragged; it suppresses the loop-back in updateProgressUi.
     */
    var seeking = false
    /**
     * Time of the last preview seek, used to allow at most one seek per 50 ms.
     */
    private var lastSeekTime: Long = 0L
    /**
     * Written only on user drags. clipEndMs stays 0 until the first drag, which disables the
     * loop-back check.
     */
    var clipStartMs: Long = 0L
    var clipEndMs: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, false)
        // Applies the status-bar inset as the top panel's top margin.
        ViewUtils.setActivityTopInsetListener(this) { topInset: Int ->
            val layoutParams = rootBinding.topPanel.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = topInset
            } else if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = topInset
            }
            rootBinding.topPanel.layoutParams = layoutParams
        }
        // Keeps the current value when the extra is absent.
        localVideoPath = intent?.getStringExtra("localVideoUrl") ?: localVideoPath
        if (localVideoPath.isEmpty()) {
            localVideoPath = "/storage/emulated/0/Download/221388088-1-208.mp4"
        }
        initPlayer()
        // The video info is read off the main thread. loadAndPlayClip posts back to the view
        // thread before it touches the player.
        ThreadUtils.runOnIo {
            videoInfo = AppUtils.getVideoInfo(localVideoPath)
            loadAndPlayClip()
        }
        initListeners()
    }

    /**
     * Handles the OK button. It returns the original file, merges music only, clips only, or clips
     * and then merges, depending on whether the range covers the whole video and whether music is
     * set.
     */
    private inner class ClipClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val startMs = computeClipStartMs()
            val endMs = computeClipEndMs()
            val clipDuration = endMs - startMs
            // A range of 0 to 100 gives 0 and the full duration, so the span equals the duration
            // and nothing needs trimming.
            val fullDuration = clipDuration == exo2Player!!.duration
            // 未裁剪且未选择音乐时直接返回原视频
            if (fullDuration && musicPath.isEmpty()) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("videoPath", localVideoPath)
                    // The original file is returned as is, reporting the full duration as its
                    // length.
                    putExtra("videoDuration", clipDuration)
                })
                finish()
                return
            }
            // 合成音乐的进度显示在 100~200 区间
            val compositeMusicAction = { musicPath: String, videoPath: String ->
                LocalVideoProcessUtil.mergeMusic(
                    musicPath,
                    videoPath,
                    { rxProgress -> updateProgressDialog(rxProgress.progress + 100) },
                    { outVideoPath ->
                        ToastUtil.showSuccess(R.string.text_video_process_success)
                        progressDialog?.dismiss()
                        // Result and finish run 20 ms after the dialog is dismissed, through
                        // RxUtils.scheduleDelayed.
                        RxUtils.scheduleDelayed(20L) {
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("videoPath", outVideoPath)
                                // Reports the selected span, e.g. thumbs at 5000 and 12000 ms give
                                // 7000.
                                putExtra("videoDuration", endMs - startMs)
                            })
                            finish()
                        }
                    },
                    { ToastUtil.showError("视频处理失败") }
                )
            }
            // The dialog is built once and reused; its bar maximum is fixed when it is built,
            // based on musicPath at that moment.
            if (progressDialog == null) {
                progressDialog = buildProgressDialog()
            }
            progressDialog!!.show()
            // The whole video is selected but music is set, so clipping is skipped and the music
            // is merged into the original file.
            if (fullDuration) {
                compositeMusicAction(musicPath, localVideoPath)
                return
            }
            // Clipping progress fills 0–100. On success, the clipped file is either handed to the
            // merge step or returned directly.
            LocalVideoProcessUtil.clipVideo(
                localVideoPath,
                startMs,
                endMs,
                { rxProgress -> updateProgressDialog(rxProgress.progress) },
                { outPath ->
                    if (musicPath.isNotEmpty()) {
                        compositeMusicAction(musicPath, outPath)
                    } else {
                        RxUtils.scheduleDelayed(20L) {
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("videoPath", outPath)
                                putExtra("videoDuration", endMs - startMs)
                            })
                            finish()
                        }
                    }
                },
                { ToastUtil.showError("视频处理失败"); progressDialog?.dismiss() }
            )
        }
    }

    private fun initPlayer() {
        val renderersFactory = DefaultRenderersFactory(this).apply {
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        }
        // Buffer sizes in DefaultLoadControl order: 10 s minimum, 50 s maximum, 1.5 s before
        // playback starts, 4.5 s after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBufferDurationsMs(
                10000,
                50000,
                1500,
                4500
            )
            .build()
        exo2Player = SimpleExoPlayer.Builder(this, renderersFactory)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .setTrackSelector(DefaultTrackSelector(appContext).apply {
                setParameters(buildUponParameters().setAllowMultipleAdaptiveSelections(true))
            })
            .setLoadControl(loadControl)
            .build()
            .apply {
                // CLOSEST_SYNC snaps seeks to the nearest keyframe, so a preview seek lands near
                // the chosen millisecond rather than exactly on it.
                setSeekParameters(SeekParameters.CLOSEST_SYNC)
                // Built-in controls are hidden; the range bar and lifecycle methods drive
                // playback.
                rootBinding.playerView.useController = false
                rootBinding.playerView.player = this
                // Routes state and timeline events to the overrides at the end of this class.
                addListener(this@VideoClipActivity)
            }
        updateProgressAction = Runnable { updateProgressUi() }
    }

    /**
     * Called from the IO thread, so it posts to the view's thread. It does nothing if the video
     * info could not be read.
     */
    private fun loadAndPlayClip() {
        rootBinding.playerView.post {
            val source = videoInfo ?: return@post
            if (localVideoPath.isEmpty()) return@post
            prepareClipSource(localVideoPath, source)
            exo2Player!!.prepare()
            exo2Player!!.playWhenReady = true
        }
    }

    /**
     * Wraps the source in a ClippingMediaSource from 0 to the duration in VideoInfo (converted
     * from ms to µs), so the player's timeline length follows that value.
     */
    private fun prepareClipSource(videoPath: String, videoInfo: VideoInfo) {
        if (!hasExoPlayer()) return
        val mediaSource = exoHelper.getMediaSource(
            videoPath,
            false,
            true,
            false,
            CacheDirHelper.getMediaCacheDir(),
            null
        )
        val clipping =
            ClippingMediaSource(mediaSource, 0L, C.msToUs(videoInfo.duration))
        exo2Player!!.setMediaSource(clipping)
    }

    private fun initListeners() {
        // Both thumbs start at the ends, selecting the whole video; all bar values are
        // percentages.
        rootBinding.rangeSeekbar.setProgress(0f, 100f)
        rootBinding.rangeSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {

            // Remembers which thumb is being dragged, because onRangeChanged does not report it.
            private var isLeft = false
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {
                if (isFromUser) {
                    // For example, a 60000 ms video with min 25 gives a start of 15000 ms.
                    val startMs = (exo2Player!!.duration * (min / 100f)).toLong()
                    val endMs = (exo2Player!!.duration * (max / 100f)).toLong()
                    clipStartMs = startMs
                    clipEndMs = endMs
                    rootBinding.clipDurationTv.text =
                        timeFormat.format(endMs - startMs)
                    // Previews the frame under the moving thumb, subject to seekPreview's
                    // throttle.
                    this@VideoClipActivity.seekPreview(isLeft)
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                this.isLeft = isLeft
                this@VideoClipActivity.seeking = true
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                // Makes a final seek on release, then clears seeking so the loop-back resumes.
                this@VideoClipActivity.seekPreview(isLeft)
                this@VideoClipActivity.seeking = false
            }
        })

        rootBinding.commonBackIv.setOnClickListener {
            onBackPressed()
        }
        rootBinding.cancelText.setOnClickListener {
            onBackPressed()
        }
        rootBinding.okText.setOnClickListener(ClipClickListener())
        // Registered from onCreate through initListeners, which meets the registration timing
        // rule.
        val mNavigatorResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    val data = it.data!!
                    val afterProcessMusicPath = data.getStringExtra("afterProcessMusicPath") ?: ""
                    val musicItem = data.getParcelableExtra<MusicItemResult>("musicItem")
                    // The chosen music only takes effect when musicItem is present. The path comes
                    // from afterProcessMusicPath and may be "" if that extra is missing.
                    if (musicItem != null) {
                        rootBinding.selectMusicTv.text = musicItem.name
                        musicPath = afterProcessMusicPath
                        // Starts the music preview at once, which also mutes the video.
                        playAudioSource(musicPath)
                    }
                }
            }
        rootBinding.selectMusicTv.setOnClickListener {
            val currentStartMs = computeClipStartMs()
            val currentEndMs: Long = computeClipEndMs()
            val duration = exo2Player!!.duration
            val fullDuration = currentEndMs - currentStartMs == exo2Player!!.duration

            val intent: Intent =
                VideoPreProcessIndexActivity.createIntent(
                    this@VideoClipActivity,
                    localVideoPath
                )
            // Clip bounds are sent only for a partial selection, so the music screen can match the
            // clip span.
            if (!fullDuration) {
                val extras: Bundle = bundleOf(
                    "startMs" to currentStartMs,
                    "endMs" to currentEndMs,
                    "duration" to duration
                )
                intent.putExtras(extras)
            }
            mNavigatorResultLauncher.launch(intent)
        }
    }

    /**
     * Left thumb percentage times the player duration. The result is only meaningful once the
     * duration is known; ExoPlayer reports C.TIME_UNSET before then.
     */
    private fun computeClipStartMs(): Long {
        val progress = rootBinding.rangeSeekbar.leftSeekBar.progress / 100f
        return (exo2Player!!.duration * progress).toLong()
    }

    private fun computeClipEndMs(): Long {
        val progress = rootBinding.rangeSeekbar.rightSeekBar.progress / 100f
        return (exo2Player!!.duration * progress).toLong()
    }

    /**
     * Seeks only while playing and when more than 50 ms have passed since the last seek, so drags
     * while paused leave the position unchanged.
     */
    fun seekPreview(isLeft: Boolean) {
        if (exo2Player!!.isPlaying && System.currentTimeMillis() - lastSeekTime > 50) {
            val targetMs = if (isLeft) computeClipStartMs() else computeClipEndMs()
            exo2Player!!.seekTo(targetMs)
            lastSeekTime = System.currentTimeMillis()
        }
    }

    /**
     * Removing the pending callback before reposting means repeated calls from player events leave
     * a single ticker running. If playback passes clipEndMs while not dragging, it jumps back to
     * the clip start, which loops the selection.
     */
    private fun updateProgressUi() {
        if (!hasExoPlayer()) return
        rootBinding.playerView.removeCallbacks(updateProgressAction!!)
        val currentPos = exo2Player!!.contentPosition
        val duration = exo2Player!!.duration
        rootBinding.startTimeTv.text = timeFormat.format(currentPos)
        rootBinding.endTimeTv.text = timeFormat.format(duration)
        if (!seeking && clipEndMs > 0 && currentPos >= clipEndMs) {
            seekPreview(true)
        }
        rootBinding.playerView.postDelayed(updateProgressAction!!, 1000)
    }

    /**
     * Run on STATE_READY, when the duration first becomes usable.
     */
    private fun updateClipDuration() {
        val startMs = computeClipStartMs()
        val endMs = computeClipEndMs()
        rootBinding.clipDurationTv.text = timeFormat.format(endMs - startMs)
    }

    /**
     * Clearing the items first replaces any earlier track on the reused player. After 133 ms the
     * music starts and the video volume drops to 0, so only the music is heard.
     */
    private fun playAudioSource(musicPath: String) {
        val mediaSource: MediaSource = createAudioMediaSource(musicPath)
        if (!hasAudioPlayer()) {
            audioPlayer = createExoPlayer()
        }
        audioPlayer!!.clearMediaItems()
        audioPlayer!!.addMediaSource(mediaSource)
        audioPlayer!!.prepare()
        RxUtils.scheduleDelayed(133L) {
            if (hasAudioPlayer()) {
                audioPlayer!!.play()
                if (hasExoPlayer()) {
                    exo2Player!!.volume = 0f
                }
            }
        }
    }

    /**
     * Built to loop, so the music repeats under the video preview.
     */
    private fun createAudioMediaSource(url: String?): MediaSource {
        return ExoSourceManager.Builder()
            .mapHeadData(Collections.emptyMap())
            .dataSource(url ?: "")
            .preview(false)
            .setEnableCache(true)
            .isLooping(true)
            .cacheDir(CacheDirHelper.getMediaCacheDir())
            .overrideExtension(null)
            .build()
    }

    /**
     * Audio-only player. The EventLogger tags its analytics logs with "audioPlayer".
     */
    private fun createExoPlayer(): SimpleExoPlayer {
        return SimpleExoPlayer
            .Builder(this)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .setTrackSelector(DefaultTrackSelector(appContext).apply {
                setParameters(buildUponParameters().setAllowMultipleAdaptiveSelections(true))
            })
            .setUseLazyPreparation(true)
            .build().apply {
                addAnalyticsListener(EventLogger(null, "audioPlayer"))
            }
    }

    /**
     * The dialog cannot be dismissed by touch or back press. Both the cancel button and any
     * dismissal call RxFFmpegInvoke exit to stop the running command.
     */
    private fun buildProgressDialog(): AlertDialog {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyMaterialDialogStyle)
        builder.setMessage("正在转换视频，请稍后...")
        builder.setView(R.layout.horizontal_progress_layout)
        builder.setNegativeButton("取消") { _, _ ->
            RxFFmpegInvoke.getInstance().exit()
        }
        builder.setBackgroundInsetTop(0)
        builder.setBackgroundInsetBottom(0)
        val tv = builder.create()
        tv.setCanceledOnTouchOutside(false)
        tv.setCancelable(false)
        // Clearing the tag on dismissal makes later updateProgressDialog calls return early.
        tv.setOnDismissListener {
            tv.window?.decorView?.setTag(R.id.viewList, null)
            RxFFmpegInvoke.getInstance().exit()
        }
        // create() builds the content views so that findViewById can return the custom title and
        // bar before show().
        tv.create()
        val title: TextView? = tv.findViewById(R.id.progressText)
        val pb: ProgressBar? = tv.findViewById(R.id.progress_bar)
        // The maximum is 200 with music because merge progress is offset by 100.
        if (musicPath.isNotEmpty()) {
            pb?.max = 200
        } else {
            pb?.max = 100
        }
        // Stores the title and bar on the decor view so updateProgressDialog can find them without
        // fields.
        tv.window!!.decorView.setTag(R.id.viewList, arrayOf<View?>(title, pb))
        return tv
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgressDialog(totalProcessTime: Int) {
        val window = progressDialog!!.window ?: return
        val decorView = window.decorView ?: return
        val tag = decorView.getTag(R.id.viewList)
        // Returns silently when the tag was cleared on dismissal or does not hold both views.
        if (tag == null || tag !is Array<*> || tag.size < 2) return
        val title = tag[0] as? TextView ?: return
        val pb = tag[1] as? ProgressBar ?: return
        // Percentage of the bar's maximum, capped at 100. For example, max 200 and value 150 show
        // 75%.
        title.text = "${((totalProcessTime.toFloat() / pb.max).coerceAtMost(1f) * 100).toInt()}%"
        pb.progress = totalProcessTime
    }

    private fun hasAudioPlayer(): Boolean {
        return audioPlayer != null
    }

    private fun hasExoPlayer(): Boolean {
        return exo2Player != null
    }

    /**
     * Pauses the video and any music while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (hasExoPlayer()) {
            exo2Player!!.pause()
            rootBinding.playerView.onPause()
        }
        if (hasAudioPlayer()) {
            audioPlayer!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasExoPlayer()) {
            rootBinding.playerView.onResume()
            exo2Player!!.playWhenReady = true
            // An idle player (never prepared, or stopped after an error) restarts from the
            // beginning of its first window.
            if (exo2Player!!.playbackState == Player.STATE_IDLE) {
                exo2Player!!.seekToDefaultPosition(0)
                exo2Player!!.prepare()
            }
            if (hasAudioPlayer()) {
                audioPlayer!!.playWhenReady = true
            }
        }
    }

    override fun onDestroy() {
        // The ticker is removed first so that no update runs against a released player.
        rootBinding.playerView.removeCallbacks(updateProgressAction!!)
        if (hasExoPlayer()) {
            exo2Player!!.release()
        }
        if (hasAudioPlayer()) {
            audioPlayer!!.release()
        }
        super.onDestroy()
        progressDialog?.dismiss()
    }

    /**
     * Every state change refreshes the labels and restarts the one-second ticker.
     */
    override fun onPlaybackStateChanged(state: Int) {
        updateProgressUi()
        if (state == Player.STATE_READY) {
            updateClipDuration()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        updateProgressUi()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateProgressUi()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        updateProgressUi()
        // The third setRange argument is at least 10. For example, a 60000 ms video gives
        // 10000/60000 ≈ 0.17, which is raised to 10; only durations under 1000 ms give more.
        val averageSeconds = (10_000f / exo2Player!!.duration).coerceAtLeast(10f)
        rootBinding.rangeSeekbar.setRange(0f, 100f, averageSeconds)
    }
}
