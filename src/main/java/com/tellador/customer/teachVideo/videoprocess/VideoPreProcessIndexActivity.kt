/*
 * Lets the user add background music to a previously cut local video. The video loops in a shared
 * player, optionally clipped, while the chosen music loops in a separate audio player, and a
 * checkbox decides whether the video's own sound is heard. Music comes back from two picker
 * screens as a MusicItemResult whose id marks it as remote (positive) or local (-1). The toolbar
 * button then either hands the music path back to the caller (oprType 1) or merges music and video
 * through LocalVideoProcessUtil and FFmpeg (otherwise). Remote music first goes through the
 * ExoPlayer DownloadManager, whose listener calls onDownloadComplete to join the cached segments
 * off the main thread before the merge; downloadTasks, downloadJob and the progress dialog are
 * shared by the submit paths, that listener and onDestroy.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.core.util.Consumer
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.ActivityBasePreProcessBinding
import com.tellador.customer.helper.AppContextHelper
import com.tellador.customer.helper.AvatarTransform
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.util.Md5Utils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import okio.Buffer
import okio.sink
import okio.source
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * 后期给视频配乐的首页
 */
class VideoPreProcessIndexActivity :
    BaseLifeCycleActivity(R.layout.activity_base_pre_process) {
    /**
     * Created on first access from the activity's root view, so it is first read only after
     * super.onCreate has run.
     */
    private val rootBinding: ActivityBasePreProcessBinding by lazy {
        ActivityBasePreProcessBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    //之前剪切的视频
    private var localVideoPath: String = ""
    /**
     * Clip start, clip end and full video length in milliseconds, read from the intent; left at 0
     * they keep playVideo from clipping.
     */
    private var startMs: Long = 0
    private var endMs: Long = 0
    private var duration: Long = 0

    //1 表示获取后处理的音乐路径 2表示直接生成后
    private var oprType: Int = 2
    /**
     * Music preview player, fed looping sources from createMediaSource and released in onDestroy.
     */
    private lateinit var audioPlayer: SimpleExoPlayer
    /**
     * Taken from LessonListPlayAdapterHelper in onCreate; mute and unmute only change its volume,
     * and on submit its current item's mediaId is used as the video path.
     */
    private lateinit var videoPlayer: SimpleExoPlayer
    /**
     * Created in initView; its listener reports finished downloads to onDownloadComplete.
     */
    private lateinit var downloadManager: DownloadManager
    /**
     * Built on the first merge by createProgressDialog, so onDestroy checks isInitialized because
     * the user may leave without merging.
     */
    private lateinit var progressDialog: AlertDialog
    /**
     * Last music picked; id -1 marks a local file converted from LocalMusic, a positive id a
     * remote track.
     */
    private var musicItem:MusicItemResult? = null
    /**
     * Pending segment join and merge started by onDownloadComplete; disposed at the start of each
     * submit click so the result of an earlier run is dropped.
     */
    private var downloadJob: Disposable? = null

    /**
     * Keyed by music url: true while an FFmpeg merge for that url runs, so a repeated completion
     * callback does not start a second merge. It is cleared when the progress dialog is dismissed
     * and in onDestroy.
     */
    private val downloadTasks: ArrayMap<String, AtomicBoolean> = ArrayMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configures the status bar for this screen before the toolbar is set up.
        StatusBarUtils.setStatusBar(window, false)
        rootBinding.toolbar.root.background = AppContextHolder.colorDrawable(0)
        ViewUtils.setCommonTitle(this, "")
        // Must run before playVideo, which reads the clip bounds.
        readIntentExtras()
        ImageViewCompat.setImageTintList(
            rootBinding.toolbar.commonBackIv,
            ColorStateList.valueOf(Color.WHITE)
        )
        // Pushes the toolbar down by the reported top inset so it sits below the status bar.
        ViewUtils.setActivityTopInsetListener(this, Consumer<Int> {
            ViewUtils.setTopMargin(rootBinding.toolbar.root, it)
        })
        localVideoPath = intent?.getStringExtra("localVideoPath") ?: localVideoPath
        // An empty path only shows a toast; playVideo then returns without loading anything.
        if (localVideoPath.isEmpty()) {
            ToastUtil.showToast("视频地址为空")
        }
        intent?.let {
            if (it.hasExtra("oprType")) {
                oprType = it.getIntExtra("oprType", oprType)
            }
        }
        // Created before initView, whose result callbacks load tracks into it.
        audioPlayer = createAudioPlayer()
        // Loads a blurred drawable, center-cropped, passed through AvatarTransform and rounded by
        // 10 dp, as the background of the music picker area; when Glide clears the request the
        // background is removed again.
        GlideHelper.withFragmentActivity(this).asDrawable()
            .load(DensityUtil.getDrawable(R.drawable.dr_white_blur_bg))
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    AvatarTransform(), RoundedCorners(
                        AppContextHolder.dp2px(10f)
                    )
                )
            )
            .into(object : com.bumptech.glide.request.target.CustomViewTarget<ViewGroup, Drawable>(rootBinding.selectAudioTrackLayout) {
                override fun onLoadFailed(errorDrawable: Drawable?) = Unit
                override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                    getView().background = resource
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    getView().background = null
                }
            })
        // Must be set before playVideo and initView, which change its volume and media.
        videoPlayer = LessonListPlayAdapterHelper.obtainSharedPlayer()
        playVideo()
        initView()
    }

    override fun onDestroy() {
        // Removing the view tag first makes any later updateProgress call return early; dismissing
        // then runs the dismiss listener, which exits FFmpeg and clears downloadTasks.
        if (::progressDialog.isInitialized) {
            progressDialog.window?.decorView?.setTag(R.id.viewList, null)
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
        super.onDestroy()
        // The isInitialized guards keep release from throwing if onCreate never reached the player
        // setup.
        if (hasAudioPlayer()) {
            audioPlayer.release()
        }
        if (hasVideoPlayer()) {
            videoPlayer.release()
        }
        downloadTasks.clear()
    }

    override fun onPause() {
        super.onPause()
        // Both previews stop while the screen is hidden; onResume calls play on both whatever
        // their state was before pausing.
        if (hasAudioPlayer()) {
            audioPlayer.pause()
        }
        if (hasVideoPlayer()) {
            videoPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasAudioPlayer()) {
            audioPlayer.play()
        }
        if (hasVideoPlayer()) {
            videoPlayer.play()
        }
    }

    fun initView() {
        // Checked means the video's own sound plays at full volume, unchecked sets it to 0.
        // Picking music unchecks the box, so this listener then mutes the video.
        rootBinding.selectTrackCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                unmuteVideo()
            } else {
                muteVideo()
            }
        }
        // Applies the current checkbox state once, since the listener reacts only to later
        // changes.
        if (rootBinding.selectTrackCheckBox.isChecked) {
            unmuteVideo()
        } else {
            muteVideo()
        }
        // Both launchers are registered while onCreate runs; the Activity Result API throws if
        // registration happens after the activity is started.
        val selectMusicLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (RESULT_OK == it.resultCode) {
                it.data?.let { intent ->
                    if (intent.hasExtra("musicItem")) {
                        val music =
                            intent.getParcelableExtra<MusicItemResult>("musicItem")
                                ?: return@registerForActivityResult
                        rootBinding.selectTrackCheckBox.isChecked = false
                        this.musicItem = music
                    } else if (intent.hasExtra("localMusicItem")) {
                        val localMusic =
                            intent.getParcelableExtra<LocalMusic>("localMusicItem")
                                ?: return@registerForActivityResult
                        rootBinding.selectTrackCheckBox.isChecked = false
                        val result = MusicItemResult()
                        result.id = -1
                        result.singerName = localMusic.artist
                        result.name = localMusic.name
                        result.musicTime = (localMusic.duration / 1000).toInt()
                        result.url = localMusic.path
                        this@VideoPreProcessIndexActivity.musicItem = result
                    }
                    // The player is reloaded and rewound to the start only when its current
                    // mediaId differs from the new url, so picking the same track again keeps its
                    // position; in both cases it prepares and starts playing.
                    this@VideoPreProcessIndexActivity.musicItem?.let {
                        val currentMediaItem = audioPlayer.currentMediaItem
                        if (currentMediaItem != null) {
                            if (currentMediaItem.mediaId != it.url) {
                                audioPlayer.clearMediaItems()
                                audioPlayer.addMediaSource(createMediaSource(it.url))
                                audioPlayer.seekTo(0, 0)
                            }
                        } else {
                            audioPlayer.clearMediaItems()
                            audioPlayer.addMediaSource(createMediaSource(it.url))
                            audioPlayer.seekTo(0, 0)
                        }
                        showMusicInfo(it)
                        audioPlayer.prepare()
                        audioPlayer.playWhenReady = true
                    }
                }
            }
        }
        // This screen returns only local music, converted as in the picker's local branch; when
        // the path matches the current item nothing is reloaded and the info panel is left
        // unchanged.
        val compositeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (RESULT_OK == it.resultCode) {
                it.data?.let { intent ->
                    val localMusicItem = intent.getParcelableExtra<LocalMusic>("localMusicItem")
                    localMusicItem?.let { localMusic ->
                        rootBinding.selectTrackCheckBox.isChecked = false
                        val result = MusicItemResult()
                        result.id = -1
                        result.singerName = localMusic.artist
                        result.name = localMusic.name
                        result.musicTime = (localMusic.duration / 1000).toInt()
                        result.url = localMusic.path
                        musicItem = result
                        val currentMediaItem = audioPlayer.currentMediaItem
                        if (currentMediaItem == null || currentMediaItem.mediaId != localMusic.path) {
                            this.musicItem?.let {
                                audioPlayer.clearMediaItems()
                                audioPlayer.addMediaSource(createMediaSource(it.url))
                                audioPlayer.seekTo(0, 0)
                                showMusicInfo(it)
                            }
                        }
                        audioPlayer.prepare()
                        audioPlayer.playWhenReady = true
                    }
                }
            }
        }
        rootBinding.compositeAudioButton.setOnClickListener {
            compositeLauncher.launch(
                Intent(
                    this,
                    CompositeMusicActivity::class.java
                )
            )
        }
        rootBinding.selectAudioTrackLayout.setOnClickListener {
            selectMusicLauncher.launch(
                Intent(
                    this,
                    SelectMusicListActivity::class.java
                )
            )
        }
        // The label reads submit for oprType 2 and done for any other value.
        rootBinding.toolbar.editTv.text = if (oprType == 2) "提交" else "完成"
        rootBinding.toolbar.editTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        rootBinding.toolbar.editTv.setTextColor(Color.WHITE)
        // The listener acts only on STATE_COMPLETED, keyed by the request uri string, which
        // matches the url each request here is built from; the other callbacks only log.
        downloadManager = LocalVideoProcessUtil.createDownloadManager()
        val downMgrListener = object : DownloadManager.Listener {
            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                super.onDownloadChanged(downloadManager, download, finalException)
                println("onDownloadChanged state = ${download.state}")
                if (download.state == Download.STATE_COMPLETED) {
                    println("onDownloadChanged download complete")
                    val url = download.request.uri.toString()
                    onDownloadComplete(url, download)
                }
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                println("onDownloadRemoved")
                super.onDownloadRemoved(downloadManager, download)
            }

            override fun onDownloadsPausedChanged(
                downloadManager: DownloadManager,
                downloadsPaused: Boolean
            ) {
                println("onDownloadsPausedChanged")
                super.onDownloadsPausedChanged(downloadManager, downloadsPaused)
            }

            override fun onIdle(downloadManager: DownloadManager) {
                println("onIdle")
                super.onIdle(downloadManager)
            }

            override fun onRequirementsStateChanged(
                downloadManager: DownloadManager,
                requirements: Requirements,
                notMetRequirements: Int
            ) {
                println("onRequirementsStateChanged")
                super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements)
            }

            override fun onWaitingForRequirementsChanged(
                downloadManager: DownloadManager,
                waitingForRequirements: Boolean
            ) {
                println("onWaitingForRequirementsChanged")
                super.onWaitingForRequirementsChanged(downloadManager, waitingForRequirements)
            }

        }
        // Removed on destroy through the lifecycle observer so the manager stops calling into this
        // activity.
        downloadManager.addListener(downMgrListener)
        lifecycle.addObserver(OnDestroyLifeObserver {
            downloadManager.removeListener(downMgrListener)
        })
        // Disposes any pending join or merge from a previous click, then requires a current video
        // item, whose mediaId serves as the video path.
        rootBinding.toolbar.editTv.setOnClickListener {
            DisposableHelper.instance.dispose(downloadJob)
            val currentMediaPath = videoPlayer.currentMediaItem?.mediaId ?: ""
            if (currentMediaPath.isEmpty()) {
                ToastUtil.showToast("视频地址为空")
                return@setOnClickListener
            }
            // oprType 2 produces a merged video; any other value hands the music back to the
            // caller.
            if (oprType == 2) {
                submitSelection(currentMediaPath)
            } else {
                rootBinding.processLoadingProgress.visibility = View.VISIBLE
                submitWithDownload()
            }
        }
    }

    /**
     * Returns at once while a merge for this url is flagged running. Otherwise it joins the
     * downloaded segments on an IO thread and, back on the main thread, either returns the joined
     * file path (oprType 1) or merges it into the current video, with progress shown in the
     * dialog. An error in the join step, such as a missing segment list, only hides the loading
     * indicator.
     */
    private fun onDownloadComplete(url: String, download: Download) {
        if (downloadTasks.containsKey(url)) {
            if (downloadTasks[url]?.get() == true) {
                println("onDownloadComplete but has a task and return ")
                return
            }
        }
        downloadJob = io.reactivex.Flowable.just(1).map {
            mergeDownloadedAudio(url, download)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ localAudioPath ->
            if (oprType == 1) {
                rootBinding.processLoadingProgress.visibility = View.GONE
                val intent = Intent()
                intent.putExtra("musicItem", musicItem)
                intent.putExtra("afterProcessMusicPath", localAudioPath.path)
                setResult(RESULT_OK, intent)
                finish()
            }else{
                //执行一遍合并动作,交给视频
                val videoPath = videoPlayer.currentMediaItem?.mediaId ?: ""
                // A mediaId without a slash is not treated as a local file and is refused with a
                // toast.
                if (videoPath.isNotEmpty() && videoPath.contains("/")) {
                    // Set before the merge starts and reset by both the success and the failure
                    // callback, so a completion callback that arrives meanwhile returns early.
                    downloadTasks[url] = AtomicBoolean(true)
                    //移除上一次的任务
                    RxFFmpegInvoke.getInstance().onCancel()
                    // Any previous FFmpeg run is cancelled first; the success callback receives
                    // the output path, which is returned as videoPath.
                    LocalVideoProcessUtil.mergeAudio(localAudioPath.path, videoPath, {progress->
                        println("progress = ${progress.progress} progress.progressTime = ${progress.progressTime}")
                        updateProgress(progress.progress)
                    }, {
                        downloadTasks[url]?.compareAndSet(true, false)
                        println("after progress video path  $it ")
                        ToastUtil.showToastRes(R.string.text_video_process_success)
                        progressDialog.dismiss()
                        val intent = Intent()
                        intent.putExtra("videoPath",it)
                        setResult(RESULT_OK, intent)
                        finish()
                    }, {
                        // On failure only the flag and the dialog are reset, and the activity
                        // stays open so the user can submit again.
                        downloadTasks[url]?.compareAndSet(true, false)
                        progressDialog.dismiss()
                    })
                }else{
                    ToastUtil.showToast("无法处理在线视频")
                }
            }
        }, {
            rootBinding.processLoadingProgress.visibility = View.GONE
        })
    }

    /**
     * 后期处理混合音频,繁琐小文件的集中处理,类似于必须在后台线程执行,否则引起ANR
     */
    private fun mergeDownloadedAudio(url: String, download: Download): File {
        // Throws if there is no segment list or no music dir; inside onDownloadComplete's map this
        // lands in the error branch.
        val segments = LocalVideoProcessUtil.listSegments(url)!!
        val targetDir = CacheDirHelper.getMusicDir()!!
        // Named by the md5 of the url, so the same track always maps to one file.
        val targetMusicFile = File(
            targetDir, Md5Utils.md5(
                url
            )
        )
        // The file is rebuilt when it is missing or its length differs from the download's content
        // length; a file of matching length is returned untouched.
        if (!targetMusicFile.exists() || targetMusicFile.length() != download.contentLength) {
            try {
                if (!targetMusicFile.exists()) {
                    targetMusicFile.createNewFile()
                } else {
                    targetMusicFile.delete()
                    targetMusicFile.createNewFile()
                }
                // Segments are copied in list order through one okio Buffer, at most 8192 bytes
                // per read; read returns -1 at the end of a segment, which ends its loop.
                val sink = targetMusicFile.sink()
                val buffer = Buffer()
                segments.forEach { segment ->
                    val source = segment.source()
                    var readLen = source.read(buffer, 8192L)
                    while (readLen > 0) {
                        sink.write(buffer, readLen)
                        readLen = source.read(buffer, 8192L)
                    }
                    source.close()
                }
                buffer.clear()
                sink.flush()
                sink.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return targetMusicFile
    }

    private fun hasAudioPlayer(): Boolean {
        return ::audioPlayer.isInitialized
    }

    private fun hasVideoPlayer(): Boolean {
        return ::videoPlayer.isInitialized
    }

    /**
     * 静音
     */
    private fun muteVideo() {
        videoPlayer.volume = 0f
    }

    /**
     * 取消静音
     */
    private fun unmuteVideo() {
        videoPlayer.volume = 1f
    }

    /**
     * Builds the music player on the main looper, pausing when audio becomes noisy and preparing
     * lazily. The audio button shows selected while playWhenReady is true, and each playback-state
     * change sets it again to whether the player is ready; EventLogger logs events under the
     * audioPlayer tag.
     */
    private fun createAudioPlayer(): SimpleExoPlayer {
        val builder = SimpleExoPlayer.Builder(this)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
        val ignoreAudioFocusTrackSelector = DefaultTrackSelector(AppContextHelper.getAppContext())
        ignoreAudioFocusTrackSelector.setParameters(ignoreAudioFocusTrackSelector.buildUponParameters().setAllowMultipleAdaptiveSelections(true))
        val playerInner = builder.setTrackSelector(ignoreAudioFocusTrackSelector)
            .setUseLazyPreparation(true)
            .build()
        playerInner.addAnalyticsListener(EventLogger(null, "audioPlayer"))
        playerInner.addListener(object : Player.EventListener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                rootBinding.audioPlayerButton.isSelected = playWhenReady
            }

            override fun onPlaybackStateChanged(state: Int) {
                rootBinding.audioPlayerButton.isSelected = state == Player.STATE_READY
            }
        })
        return playerInner
    }

    /**
     * A null path becomes an empty data source. Sources loop, are cached in the media cache dir
     * and send no extra headers.
     */
    private fun createMediaSource(path: String?): MediaSource {
        val cacheDir = CacheDirHelper.getMediaCacheDir()
        return ExoSourceManager.Builder().mapHeadData(Collections.emptyMap()).dataSource(
            path ?: ""
        ).preview(
            false
        ).setEnableCache(true)
            .isLooping(true)
            .cacheDir(
                cacheDir
            )
            .overrideExtension(null)
            .build()
    }


    /**
     * Shows FFmpeg progress through the [TextView, ProgressBar] array stored as the dialog's decor
     * view tag, and returns silently when the tag is gone or malformed, e.g. after onDestroy
     * cleared it. Negative progress shows as 0; a value of 42 shows "42%" on a bar whose max is
     * raised to 100.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress(progress: Int) {
        @Suppress("NAME_SHADOWING")
        var progress = progress
        if (progress < 0) {
            progress = 0
        }
        val viewArrays = progressDialog.window?.decorView?.getTag(R.id.viewList)
            ?: return
        if (viewArrays !is Array<*>) return
        if (viewArrays.size < 2) return
        val progressText = viewArrays[0] as? TextView ?: return
        val progressBar = viewArrays[1] as? ProgressBar ?: return
        progressText.text = "${progress}%"
        if (progressBar.max < 100) {
            progressBar.max = 100
        }
        progressBar.progress = progress
    }


    /**
     * Cancel button of the progress dialog, which stops FFmpeg; the dismiss that follows exits
     * FFmpeg again and clears downloadTasks.
     */
    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            RxFFmpegInvoke.getInstance().exit()
        }

    }

    /**
     * Builds a progress dialog that cannot be cancelled by back or by tapping outside; dismissing
     * it for any reason exits FFmpeg and clears downloadTasks.
     */
    private fun createProgressDialog(): AlertDialog {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyMaterialDialogStyle)
        builder.setMessage("正在转换视频，请稍后...")
        builder.setView(R.layout.horizontal_progress_layout)
        builder.setNegativeButton("取消", CancelDialogListener)
        builder.setBackgroundInsetTop(0)
        builder.setBackgroundInsetBottom(0)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnDismissListener {
            RxFFmpegInvoke.getInstance().exit()
            downloadTasks.clear()
        }
        // create() inflates the custom layout now, so findViewById finds the progress views before
        // the dialog is shown.
        dialog.create()
        val progressText = dialog.findViewById<TextView>(R.id.progressText)
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progress_bar)
        // Stored as a tag so updateProgress can reach the views; onDestroy clears it.
        dialog.window!!.decorView.setTag(R.id.viewList, arrayOf<View?>(progressText, progressBar))

        return dialog
    }
    companion object {
        /**
         * Starts the screen with oprType 1, so submitting returns the music instead of a merged
         * video. CLEAR_TOP with SINGLE_TOP brings back an existing instance by removing the
         * activities above it.
         */
        fun createIntent(context: Context, localVideoPath: String): Intent {
            return Intent(context, VideoPreProcessIndexActivity::class.java).apply {
                putExtra("oprType", 1)
                putExtra("localVideoPath", localVideoPath)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
    /**
     * Missing extras keep the current values, 0 at creation, which leaves clipping off.
     */
    private fun readIntentExtras() {
        startMs = intent.getLongExtra("startMs", startMs)
        endMs = intent.getLongExtra("endMs", endMs)
        duration = intent.getLongExtra("duration", duration)
    }

    /**
     * 直接提交,没有经过自己处理的配乐,需要把音频下载下来提交
     */
    private fun submitWithDownload() {
        // A remote track (positive id) is downloaded and passed to onDownloadComplete, at once
        // when a completed download and its local file exist, otherwise later by the manager's
        // listener. A local track returns its path immediately; with an empty url neither branch
        // runs.
        val url = musicItem?.url ?:""
        val musicId = musicItem?.id ?: -1
        if (musicId > 0 && url.isNotEmpty()) {
            //远程音频
            rootBinding.processLoadingProgress.visibility = View.VISIBLE
            val download = downloadManager.downloadIndex.getDownload(url)
            val localFile = LocalVideoProcessUtil.localFile(url)
            if (download != null && download.state == Download.STATE_COMPLETED && localFile != null) {
                SafeUtils.runSafely {
                    onDownloadComplete(url, download)
                }
            } else {
                // A download in any other state, such as queued or in progress, is left alone and
                // reported by the listener when it finishes.
                if (download == null) {
                    downloadManager.addDownload(DownloadRequest.Builder(url, Uri.parse(url)).build())
                } else if (download.state == Download.STATE_FAILED) {
                    // Removing the failed entry from the manager before adding the same
                    // request again lets it start over.
                    downloadManager.removeDownload(download.request.id)
                    downloadManager.addDownload(DownloadRequest.Builder(url, Uri.parse(url)).build())
                }
                // A paused manager would hold the new request, so downloads are resumed.
                if (downloadManager.downloadsPaused) {
                    downloadManager.resumeDownloads()
                }
            }
        } else if (url.isNotEmpty()) {
            rootBinding.processLoadingProgress.visibility = View.GONE
            val intent = Intent()
            intent.putExtra("musicItem", musicItem)
            intent.putExtra("afterProcessMusicPath", url)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Swaps the add button for the info panel; an empty singer name shows as unknown. musicTime is
     * in seconds, so 185 becomes 185000 ms for the mm:ss text, and negative values show as 0.
     */
    private fun showMusicInfo(musicItemResult: MusicItemResult) {
        rootBinding.musicInfoLayout.visibility = View.VISIBLE
        rootBinding.addMusicButton.visibility = View.GONE
        QuickHolderHelper.bindValue(
            rootBinding.titleText,
            musicItemResult.name
        )
        if (musicItemResult.singerName.isNotEmpty()) {
            QuickHolderHelper.bindValue(
                rootBinding.singerNameText,
                musicItemResult.singerName
            )
        } else {
            QuickHolderHelper.bindValue(rootBinding.singerNameText, "未知")
        }
        val durMs = (musicItemResult.musicTime * 1000).toLong()
        val safeDurMs = if (durMs < 0) 0L else durMs
        QuickHolderHelper.bindValue(
            rootBinding.musicDurationText,
            QuickHolderHelper.bindTimeValue(
                "mm:ss",
                safeDurMs
            )
        )
    }

    /**
     * 播放视频
     */
    private fun playVideo() {
        // Nothing is loaded without a path; onCreate has already shown a toast.
        if (localVideoPath.isEmpty()) {
            return
        }
        if (rootBinding.selectTrackCheckBox.isChecked) {
            unmuteVideo()
        } else {
            muteVideo()
        }
        rootBinding.playerView.player = videoPlayer
        //是否是循环播放状态,默认是
        val helper = ExoPlayerHelper.getInstance()
        val builder = helper.buildMediaSource(
            localVideoPath, localVideoPath
        )
        builder.isLooping(true)
        var mediaSource = builder.build()
        // Clips only when all bounds are set and the range is shorter than the whole video.
        // ClippingMediaSource takes microseconds: startMs 2000 and endMs 5000 with duration 10000
        // become 2000000 to 5000000 µs, a 3 s loop.
        if (duration > 0L && endMs > 0L && startMs >= 0L && (endMs - startMs) < duration) {
            mediaSource = ClippingMediaSource(mediaSource, 1000L * startMs, 1000L * endMs)
        }
        videoPlayer.addMediaSource(mediaSource)
        videoPlayer.prepare()
        videoPlayer.play()
    }
    /**
     * 提交视频：远程音乐先下载再合成，本地音乐直接合成，没有配乐时直接返回视频路径
     */
    private fun submitSelection(videoPath: String) {
        // A remote track (positive id) is downloaded and then merged, a local track (id -1) is
        // merged at once, and any other case, including no music, returns the video path
        // unchanged.
        val url = musicItem?.url ?: ""
        val musicId = musicItem?.id ?: -1
        if (musicId > 0 && url.isNotEmpty()) {
            //远程音频
            if (!::progressDialog.isInitialized) {
                progressDialog = createProgressDialog()
            }
            progressDialog.show()
            // When a merge for this url is flagged running, its FFmpeg run is cancelled and the
            // flag reset so onDownloadComplete does not skip the new request.
            if (downloadTasks[url]?.get() == true) {
                //移除上一次的任务
                RxFFmpegInvoke.getInstance().onCancel()
                downloadTasks[url]?.compareAndSet(true, false)
            }
            val download = downloadManager.downloadIndex.getDownload(url)
            val localFile = LocalVideoProcessUtil.localFile(url)
            if (download != null && download.state == Download.STATE_COMPLETED && localFile != null) {
                SafeUtils.runSafely {
                    onDownloadComplete(url, download)
                }
            } else {
                // A failed download is removed and requested again; one already queued or running
                // is left for the listener to report.
                if (download != null) {
                    if (download.state == Download.STATE_FAILED) {
                        downloadManager.removeDownload(download.request.id)
                        downloadManager.addDownload(DownloadRequest.Builder(url, Uri.parse(url)).build())
                    }
                } else {
                    downloadManager.addDownload(DownloadRequest.Builder(url, Uri.parse(url)).build())
                }
                // Called on every remote submit so a paused manager starts the download.
                downloadManager.resumeDownloads()
            }
        } else if (musicId == -1 && !url.isNullOrEmpty()) {
            onCompositeLocalMusic(url)
        } else {
            val intent = Intent()
            intent.putExtra("videoPath",videoPath)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 把本地音乐合成到当前视频
     */
    private fun onCompositeLocalMusic(path: String) {
        // Merges the local file into the current video, sending progress to the dialog; on success
        // it returns the output path as videoPath. Only progress and success callbacks are passed
        // to mergeAudio.
        if (!::progressDialog.isInitialized) {
            progressDialog = createProgressDialog()
        }
        progressDialog.show()
        val currentMediaPath = videoPlayer.currentMediaItem?.mediaId ?: ""
        // As in onDownloadComplete, a mediaId without a slash is treated as an online video and
        // refused with a toast.
        if (currentMediaPath.isNotEmpty() && currentMediaPath.contains("/")) {
            LocalVideoProcessUtil.mergeAudio(path,currentMediaPath, {
                println("progress = ${it.progress} progress.progressTime = ${it.progressTime}")
                updateProgress(it.progress)
            }, {
                println("after progress video path  $it ")
                ToastUtil.showToastRes(R.string.text_video_process_success)
                progressDialog.dismiss()
                val intent = Intent()
                intent.putExtra("videoPath",it)
                setResult(RESULT_OK, intent)
                finish()
            })

        }else{
            ToastUtil.showToast("无法处理在线视频")
        }
    }
}
