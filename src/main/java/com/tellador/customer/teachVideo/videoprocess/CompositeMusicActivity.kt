/*
 * Lists the audio tracks in the local music cache directory, extracts a new track from a video the
 * user picks, plays tracks in place and returns a chosen track to the caller as the activity
 * result. A picked path goes from the picker launcher through createUploadCallback. That callback
 * reads video info off the main thread, checks the duration and runs FFmpeg extraction behind a
 * reusable progress dialog, then inserts the finished file at the top of the list. All rows share
 * one ExoPlayer; playlist entries are matched to rows by using the file path as media id, and
 * playingIndex records which row the player belongs to. Durations are read on a single-thread
 * executor, stored in CacheUtil under a path-based key and handed to the bound row through
 * pendingCallbacks.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tellador.customer.R
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.databinding.ActivityCompositeMusicBinding
import com.tellador.customer.databinding.ItemLocalExtractMusicBinding
import com.tellador.customer.helper.AvatarTransform
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.createLocalMusicCacheDir
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.entity.res.LocalExtractMusicItem
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.isMainThread
import com.ixsatix.bclient.stores.enhance.toColorDrawable
import com.ixsatix.bclient.stores.enhance.dp
import com.ixsatix.bclient.stores.enhance.drawableRef
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import wseemann.media.FFmpegMediaMetadataRetriever
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors

class CompositeMusicActivity : BaseLifeCycleActivity(R.layout.activity_composite_music) {
    private val rootBinding by lazy {
        ActivityCompositeMusicBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    /**
     * Used for names that are all digits; the digits are formatted as epoch milliseconds in
     * yyyyMMddHHmmss form.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    /**
     * Video info keyed by picked path, so picking the same path again skips the IO lookup; entries
     * are never removed while the activity lives.
     */
    private val videoInfoCache = ArrayMap<String, VideoInfo>()

    /**
     * Adapter position of the row the player belongs to; it is -1 until the first play, which
     * keeps the player listener from refreshing any row.
     */
    private var playingIndex = -1
    private lateinit var audioPlayer: SimpleExoPlayer
    private lateinit var exoHelper: ExoSourceManager

    private val uploadHelper = LocalVideoUploadHelper()
    private lateinit var actResultLauncher: ActivityResultLauncher<Int>

    private fun initUploadLauncher() {
        // Shared by both lambdas: the result callback stores the request code here so that a path
        // delivered later through loadPathUnit is handled under the same code.
        var currentReqCode = 0
        actResultLauncher = uploadHelper.registerBackgroundPicker(
            this,
            callback = ActivityResultCallback { path ->
                uploadHelper.asReqCodeContract(actResultLauncher.contract)?.let { contract ->
                    currentReqCode = contract.reqCode
                    // A "pending" result only records the code; the real path arrives afterwards
                    // through loadPathUnit.
                    if (path != "pending") {
                        createUploadCallback().invoke(contract.reqCode, path)
                    }
                }
            },
            loadPathUnit = {
                createUploadCallback().invoke(currentReqCode, it)
            }
        )
    }

    private fun createUploadCallback(): (Int, String) -> Unit {
        return lambda@{ reqCode, path ->
            if (path == "error") {
                uploadHelper.removeCallbacks(reqCode)
                return@lambda
            }
            if (path == "cancel") {
                uploadHelper.removeCallbacks(reqCode)
                return@lambda
            }
            if (path.isEmpty()) {
                return@lambda
            }
            // Only a positive duration goes on, and a duration of 0 or less is ignored with no
            // message. Durations up to 3600999 start extraction; a larger one shows a toast whose
            // limit reads 3600 / 60 = 60 minutes.
            val videoInfoGet: (VideoInfo) -> Unit = { info ->
                if (info.duration > 0) {
                    if (info.duration <= 3600999L) {
                        println("select video mimeType is ${info.mineType}")
                        // The picked video path is passed as startCompositeTask's audioPath
                        // argument, and the lambda receives the path of the extracted audio file.
                        startCompositeTask(path) { audioPath ->
                            val item = LocalExtractMusicItem()
                            val f = File(audioPath)
                            item.createTime = f.lastModified()
                            // Duration starts at 0; the real value is filled in when the row binds
                            // and the duration lookup finishes.
                            item.duration = 0
                            val splitName = f.nameWithoutExtension
                            // The name is the part after the last "process" in the name without
                            // extension: "a_process123.aac" gives "123", which then binds as a
                            // date because it is all digits. Otherwise the full file name,
                            // extension included, is used.
                            if (splitName.contains("process")) {
                                item.localName = splitName.substringAfterLast("process")
                            } else {
                                item.localName = f.name
                            }
                            item.localPath = audioPath
                            // New tracks go first, matching the newest-first order of
                            // loadLocalMusicFiles; the scroll is posted so it runs after the
                            // insert is laid out.
                            adapter.insertItems(listOf(item), 0)
                            rootBinding.recyclerView.post {
                                val manager = rootBinding.recyclerView.layoutManager as
                                        LinearLayoutManager
                                manager.scrollToPositionWithOffset(0, 0)
                            }
                        }
                    } else {
                        ToastUtils2.showText(
                            "视频时长不能大于${3600L / 60}分钟"
                        )
                    }
                }
            }
            val cachedVideoInfo = if (videoInfoCache.containsKey(path)) {
                videoInfoCache[path]
            } else {
                null
            }
            // On a cache miss the info is read on the IO thread and cached before videoInfoGet
            // runs; a failed read is only logged, so the user sees no dialog or message.
            if (cachedVideoInfo == null) {
                ThreadUtils.runOnIo {
                    try {
                        AppUtils.getVideoInfo(path).let { info ->
                            videoInfoCache[path] = info
                            // videoInfoGet goes on to show the dialog and touch the adapter, so it
                            // is run on the main thread.
                            ThreadUtils.runOnComputation {
                                videoInfoGet(info)
                            }
                        }
                    } catch (e: Throwable) {
                        println("获取视频时长出错")
                        e.printStackTrace()
                    }
                }
            } else {
                videoInfoGet(cachedVideoInfo)
            }
        }
    }

    /**
     * Built on the first extraction and reused by every later one.
     */
    private lateinit var progressDialog: AlertDialog

    private fun createProgressDialog(): AlertDialog {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyMaterialDialogStyle)
        builder.setMessage("正在转换视频，请稍后...")
        builder.setView(R.layout.horizontal_progress_layout)
        // The button also dismisses the dialog, which runs the dismiss listener; the dialog cannot
        // be closed by touch or back because it is not cancelable.
        builder.setNegativeButton("取消") { dialog, which ->
            RxFFmpegInvoke.getInstance().exit()
        }
        builder.setBackgroundInsetTop(0)
        builder.setBackgroundInsetBottom(0)
        return (builder.create().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Every dismissal, including the one after a successful extraction, clears the stored
            // views and calls exit on the FFmpeg instance.
            setOnDismissListener {
                window?.decorView?.setTag(R.id.viewList, null)
                RxFFmpegInvoke.getInstance().exit()
            }
        }).also { dialog ->
            dialog.create()
            val progressText = dialog.findViewById<TextView>(R.id.progressText)
            val progress = dialog.findViewById<ProgressBar>(R.id.progress_bar)
            // The text and bar are kept as a two-element array tag on the decor view;
            // updateProgress reads them back by position, text first.
            dialog.window!!.decorView.setTag(R.id.viewList, arrayOf<View?>(progressText, progress))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(p: Int) {
        // Negative progress shows as 0; the text shows values above 100 as given.
        var progress = p
        if (progress < 0) {
            progress = 0
        }
        (progressDialog.window?.decorView?.getTag(R.id.viewList) as? Array<*>)?.let {
            // With the tag cleared or holding fewer than two views, nothing is updated.
            if (it.size < 2) {
                return@let
            }
            (it[0] as? TextView)?.let { progressText ->
                (it[1] as? ProgressBar)?.let { progressBar ->
                    progressText.text = "$progress%"
                    // Raises the bar's max to 100 when lower so a percentage fits; a max above 100
                    // is left alone.
                    if (progressBar.max < 100) {
                        progressBar.max = 100
                    }
                    progressBar.progress = progress
                }
            }
        }
    }

    private fun startCompositeTask(audioPath: String, success: (String) -> Unit) {
        if (!::progressDialog.isInitialized) {
            progressDialog = createProgressDialog()
        }
        progressDialog.show()
        // The tag is set again after show because each dismissal clears it; without this, a second
        // extraction would show no progress.
        progressDialog.window?.decorView?.setTag(R.id.viewList, arrayOf<View?>(progressDialog.findViewById<TextView>(R.id.progressText), progressDialog.findViewById<ProgressBar>(R.id.progress_bar)))
        // Progress events drive the dialog. On success a toast is shown, the dialog is dismissed
        // and then the caller's success receives the output path.
        LocalVideoProcessUtil.extractAudio(audioPath,
            onProgress = { event: RxFFmpegProgress ->
                updateProgress(event.progress)
            },
            success = {
                println("after audio  path  $it ")
                ToastUtils2.showRes(R.string.text_audio_process_success)
                progressDialog.dismiss()
                success(it)
            }
        )
    }

    private lateinit var ffmpegMediaRetriever: FFmpegMediaMetadataRetriever

    /**
     * The player runs on the main looper, and its callbacks refresh the playing row with payload
     * 1. That payload goes to setPayloadBindCallback, which only updates the play button and does not
     * rebind the whole row.
     */
    private fun createPlayer(): SimpleExoPlayer {
        val builder = SimpleExoPlayer.Builder(this).setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
        val trackSelector = DefaultTrackSelector(getAppContext())
        // Lets the track selector choose more than one adaptive track.
        trackSelector.setParameters(trackSelector.buildUponParameters().setAllowMultipleAdaptiveSelections(true))
        return builder.setTrackSelector(trackSelector)
            .setUseLazyPreparation(true)
            .build().apply {
                addAnalyticsListener(EventLogger(null, "audioPlayer"))
                addListener(object : Player.EventListener {
                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        // When playingIndex is -1 no row is refreshed.
                        if (playingIndex >= 0) {
                            adapter.notifyItemChanged(playingIndex, 1)
                        }
                    }

                    // States other than READY are not forwarded to the list.
                    override fun onPlaybackStateChanged(state: Int) {
                        if (state == Player.STATE_READY && playingIndex >= 0) {
                            adapter.notifyItemChanged(playingIndex, 1)
                        }
                    }
                })
            }
    }

    /**
     * The media id is the row's local path, the same value findMediaItemIndex and the delete
     * handler compare against, so position must be a valid adapter index. The source loops and is
     * cached in the shared media cache dir.
     */
    private fun createMediaSource(path: String?, position: Int): MediaSource {
        val cacheDir = CacheDirHelper.getMediaCacheDir()
        val item = adapter.getItem(position)
        val mediaId = item.localPath
        return ExoSourceManager.Builder()
            .alignExoSourceManager(exoHelper)
            .mapHeadData(Collections.emptyMap())
            .dataSource(path ?: "")
            .preview(false)
            .setEnableCache(true)
            .isLooping(true)
            .cacheDir(cacheDir)
            .overrideExtension(null)
            .setMediaItemId(mediaId)
            .build()
    }

    /**
     * Maps a path to the duration callback of the row last bound to it. Entries are set in bind,
     * removed when the row is recycled and cleared in onDestroy.
     */
    private val pendingCallbacks = ArrayMap<String, (() -> Unit)?>()
    /**
     * One worker thread, so duration lookups run one at a time, in submission order, through the
     * single shared retriever.
     */
    private val executor = Executors.newSingleThreadExecutor()

    //异步获取并缓存音频时长
    private fun cacheDurationAsync(audioPath: String) {
        executor.submit(Runnable {
            ffmpegMediaRetriever.setDataSource(audioPath)
            val key = "audio_duration_$audioPath"
            // An unparseable duration is stored as 0, which readCachedDuration then reports as
            // cached, so that path is not fetched again.
            val duration = ffmpegMediaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)
                .toLongOrNull() ?: 0L
            // The value is stored before the callback is posted, so the callback's
            // readCachedDuration finds it.
            com.haohaohu.cachemanage.CacheUtil.put(key, duration)
            //执行等待中的回调
            runOnUiThread { pendingCallbacks[audioPath]?.invoke() }
        })
    }

    //读取缓存中音频时长
    private fun readCachedDuration(audioPath: String): Long {
        // A key missing from the cache gives -22; callers treat every negative result as not
        // cached.
        return com.haohaohu.cachemanage.CacheUtil.get(
            "audio_duration_$audioPath",
            Long::class.java
        ) ?: -22L
    }

    //查找列表项在播放器中对应的媒体索引
    private fun findMediaItemIndex(startPosition: Int): Int {
        // Scans the playlist in order and returns the first entry whose media id equals the row's
        // path. It returns -1 when nothing matches or the playlist is empty, the same value as
        // C.INDEX_UNSET that startPlayback checks.
        val mediaItemCount = audioPlayer.mediaItemCount
        if (mediaItemCount > 0) {
            val mediaId = adapter.getItem(startPosition).localPath
            for (i in 0 until mediaItemCount) {
                if (audioPlayer.getMediaItemAt(i).mediaId == mediaId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Its positions index both the list and playingIndex.
     */
    private lateinit var adapter: ListSimpleAdapter<LocalExtractMusicItem>

    /**
     * True once onCreate has assigned audioPlayer.
     */
    private fun isPlayerReady() = ::audioPlayer.isInitialized

    /**
     * 读取所有的提取的音频
     */
    private fun loadLocalMusicFiles() {
        // Shows nothing if the directory cannot be made or listed; zero-length files are left out.
        val dir = createLocalMusicCacheDir() ?: return
        val files = dir.listFiles { file ->
            file.length() > 0
        }?.toList() ?: return

        val items = ArrayList<LocalExtractMusicItem>()
        for (f in files) {
            val item = LocalExtractMusicItem()
            val splitName = f.name
            if (splitName.contains("process")) {
                // Keeps the text after the first "process" up to the last dot, so
                // "x_process123.m4a" gives "123"; names without "process" keep their extension.
                item.localName = splitName.substringAfter("process").substringBeforeLast(".")
            } else {
                item.localName = f.name
            }
            item.duration = 0L
            item.createTime = f.lastModified()
            item.localPath = f.path
            items.add(item)
        }
        // Newest modification time first; sorting is skipped for zero or one item.
        if (items.size > 1) {
            items.sortWith { o1, o2 ->
                o2!!.createTime.compareTo(o1!!.createTime)
            }
        }
        adapter.submitList(items)
    }

    private fun updatePlayButtonState(holder: ViewHolder) {
        holder.itemView.findViewById<View>(R.id.audioPlayerBtn).apply {
            // The button is selected only on the row that owns the player while it is actually
            // playing; every other row shows unselected.
            isSelected = if (playingIndex == holder.bindingAdapterPosition) {
                audioPlayer.isPlaying
            } else {
                false
            }
        }
    }

    private fun startPlayback(position: Int, data: String) {
        // Taps made before the player exists do nothing.
        if (!isPlayerReady()) return
        //初始化或上一个播放单元格不同
        val previousIndex = playingIndex
        // The old row is refreshed with payload 1 so its button turns off; the listener only
        // refreshes the new row.
        if (previousIndex >= 0 && previousIndex != position) {
            adapter.notifyItemChanged(previousIndex, 1)
        }
        // mediaItemIndex ends as the entry to jump to, or INDEX_UNSET to stay on the current one.
        // For example, with two entries and a tap on a file not yet added, the source is appended
        // and the index becomes 2.
        val mediaItemIndex = if (audioPlayer.mediaItemCount > 0) {
            val targetMediaItemIndex = findMediaItemIndex(position)
            if (targetMediaItemIndex == C.INDEX_UNSET) {
                audioPlayer.addMediaSource(createMediaSource(data, position))
                audioPlayer.mediaItemCount - 1
            } else if (audioPlayer.currentWindowIndex == targetMediaItemIndex) {

                // Tapping the current entry's row leaves the index unset, which makes the tap
                // toggle play and pause below.
                C.INDEX_UNSET
            } else {
                targetMediaItemIndex
            }
        } else {
            // With an empty playlist the new source becomes the only entry, so no seek is needed.
            audioPlayer.addMediaSource(createMediaSource(data, position))
            C.INDEX_UNSET
        }
        if (mediaItemIndex != C.INDEX_UNSET) {
            if (audioPlayer.currentWindowIndex != mediaItemIndex) {
                audioPlayer.seekTo(mediaItemIndex, 0L)
            }
        }
        // prepare runs on every tap, including on a player that is already prepared.
        audioPlayer.prepare()
        // Set before play so the listener callbacks that play triggers refresh this row.
        playingIndex = position
        val playbackState = audioPlayer.playbackState
        // A player still idle, or one just moved to another entry, is started. Otherwise the tap
        // toggles playWhenReady on the current entry, first going back to its default position if
        // it had ended.
        if (playbackState == Player.STATE_IDLE) {
            audioPlayer.play()
        } else if (mediaItemIndex != C.INDEX_UNSET) {
            audioPlayer.play()
        } else {
            if (playbackState == Player.STATE_ENDED) {
                audioPlayer.seekToDefaultPosition()
            }
            audioPlayer.playWhenReady = !audioPlayer.playWhenReady
        }
    }

    private fun configRecyclerView(recyclerView: SwipeRecyclerView) {
        // Each row gets a single right-side delete item of height -1 with text colour -1, which is
        // opaque white as an ARGB int. Its red background is inset 12.5 dp at top and bottom.
        recyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            SwipeMenuItem(this).apply {
                setHeight(-1)
                setWidth(85.5f.dp)
                setTextColor(-1)
                setTextSize(15)
                val inset = 12.5f.dpToPx()
                setBackground(InsetDrawable("#FFFF4A4A".toColorDrawable(), 0, inset, 0, inset))
                text = "删除"
                rightMenu.addMenuItem(this)
            }
        }
        recyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // Only menu clicks that report direction -1 are handled.
            if (menuBridge.getDirection() == -1) {
                val data = adapter.getItem(adapterPosition).localPath
                // A row with an empty path or a missing file is dropped with a toast, without
                // touching the player or asking for permission.
                if (data.isEmpty()) {
                    ToastUtils2.showText("文件为空")
                    adapter.removeItem(adapterPosition)
                    return@setOnItemMenuClickListener
                }
                val file = File(data)
                if (!file.exists()) {
                    ToastUtils2.showText("文件不存在")
                    adapter.removeItem(adapterPosition)
                    return@setOnItemMenuClickListener
                }
                PermissionHelper().requestWriteStorage(this) {
                    // If the player's current entry is this file, it is paused and its playlist
                    // entry removed before the delete; entries for other files stay in the
                    // playlist.
                    if (audioPlayer.currentMediaItem != null && audioPlayer.currentMediaItem?.mediaId == data) {
                        audioPlayer.pause()
                        findMediaItemIndex(adapterPosition).let { index ->
                            if (index >= 0) {
                                audioPlayer.removeMediaItem(index)
                            }
                        }
                    }
                    // The row is removed only when the delete succeeds; otherwise it stays and a
                    // toast reports the failure.
                    if (file.delete()) {
                        adapter.removeItem(adapterPosition)
                    } else {
                        ToastUtils2.showText("删除文件失败")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, false)
        ViewUtils.setActivityTopInsetListener(this) {
            ViewUtils.setTopMargin(rootBinding.toolbarBinding.root, it)
        }
        // The player, source manager and retriever are created before the adapter is set, since
        // binding reads durations through the retriever and tapping plays through the other two.
        audioPlayer = createPlayer()
        exoHelper = ExoSourceManager.newInstance(getAppContext(), null)
        ffmpegMediaRetriever = FFmpegMediaMetadataRetriever()
        ViewUtils.setCommonTitle(this, "音乐提取")
        // Loads a drawable resource through Glide with center crop, AvatarTransform and 10 dp
        // rounded corners as the background of the video-picking area; a failed load leaves that
        // background unchanged.
        GlideHelper.withFragmentActivity(this)
            .asDrawable()
            .load(R.drawable.dr_white_blur_bg.drawableRef())
            .transform(
                MultiTransformation(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(), AvatarTransform(),
                    RoundedCorners(10f.dpToPx())
                )
            )
            .into(object : CustomViewTarget<ViewGroup, Drawable>(rootBinding.selectAudioTrackLayout) {
                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = null
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    view.background = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {

                }
            })

        adapter = ListSimpleAdapter(
            this, arrayListOf<LocalExtractMusicItem>(),
            R.layout.item_local_extract_music
        )
        // Payload binds, such as payload 1 from the player listener, refresh only the play button.
        adapter.setPayloadBindCallback { holder: ViewHolder?, item: LocalExtractMusicItem?, position: Int, payloads: List<Any> ->
            if (holder != null && item != null) {
                updatePlayButtonState(holder)
            }
        }
        // Drops the duration callback of a recycled row so a late lookup does not write into views
        // that now show another track.
        adapter.setViewRecycledCallback { holder ->
            SafeUtils.runSafely {
                val item = adapter.getItem(holder.bindingAdapterPosition)
                if (item != null) {
                    val musicItem = item as LocalExtractMusicItem
                    val audioPath = musicItem.localPath
                    pendingCallbacks.remove(audioPath)
                }
            }
        }
        adapter.setBindCallback { holder, item, position ->
            if (holder != null && item != null) {
                val dataItem = item as LocalExtractMusicItem
                val itemView = holder.itemView
                // The item layout sits inside a swipe container, and the first child of
                // swipe_content is bound as the row.
                val itemRootBinding = ItemLocalExtractMusicBinding.bind((itemView.findViewById<View>(R.id.swipe_content) as ViewGroup).getChildAt(0))
                if (dataItem.localName.isNotEmpty()) {
                    // An empty name shows "未知" (unknown).
                    if (TextUtils.isDigitsOnly(dataItem.localName)) {
                        itemRootBinding.titleTv.text = dateFormat.format(dataItem.localName.toLong())
                    } else {
                        itemRootBinding.titleTv.text = dataItem.localName
                    }
                } else {
                    itemRootBinding.titleTv.text = "未知"
                }
                itemRootBinding.audioPlayerBtn.setOnClickListener {
                    // The row's current adapter position is read when the row is tapped.
                    val currentPosition = holder.bindingAdapterPosition
                    if (currentPosition >= 0) startPlayback(currentPosition, dataItem.localPath)
                }
                // Tapping the row background acts as a tap on its play button.
                itemRootBinding.musicBgView.setOnClickListener {
                    itemRootBinding.audioPlayerBtn.performClick()
                }
                // Returns the track under the extra "localMusicItem", with the title as shown and
                // the duration known at tap time, which is 0 if the lookup has not finished.
                itemRootBinding.selectCompositeMusicBtn.setOnClickListener {
                    val media = LocalMusic()
                    media.duration = dataItem.duration
                    media.name = itemRootBinding.titleTv.text.toString()
                    media.path = dataItem.localPath
                    val intent = Intent().apply {
                        putExtra("localMusicItem", media)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
                val audioPath = dataItem.localPath
                //缓存中读取音频时长
                val cachedDuration = readCachedDuration(audioPath)
                // Any non-negative cached value, 0 included, is shown as mm:ss without a new
                // lookup.
                if (cachedDuration >= 0) {
                    //更新音频时长UI
                    dataItem.duration = cachedDuration
                    QuickHolderHelper.bindValue(
                        itemRootBinding.musicDurationTv,
                        QuickHolderHelper.dateTimePattern("mm:ss", cachedDuration)
                    )
                } else {
                    //未缓存，异步获取音频时长
                    if (!pendingCallbacks.containsKey(audioPath)) {
                        // The callback stored next replaces any earlier one for this path, so only
                        // the row bound most recently to a path receives the result.
                        pendingCallbacks.put(audioPath, null)
                    }
                    // The callback is run on the main thread; view updates are posted if it is
                    // ever called from another thread.
                    pendingCallbacks[audioPath] = {
                        //获取到音频时长
                        val duration = readCachedDuration(audioPath)
                        if (duration >= 0) {
                            // dataItem is captured directly, so the item's duration is updated
                            // even if its row has since been rebound.
                            dataItem.duration = duration
                        }
                        if (isMainThread()) {
                            if (duration >= 0) {
                                QuickHolderHelper.bindValue(
                                    itemRootBinding.musicDurationTv,
                                    QuickHolderHelper.dateTimePattern("mm:ss", duration)
                                )
                            }
                        } else {
                            itemView.post {
                                if (duration >= 0) {
                                    QuickHolderHelper.bindValue(
                                        itemRootBinding.musicDurationTv,
                                        QuickHolderHelper.dateTimePattern("mm:ss", duration)
                                    )
                                }
                            }
                        }
                    }
                    // Each bind of an uncached row queues another lookup, even when one for the
                    // same path is already waiting on the executor.
                    cacheDurationAsync(audioPath)
                }
                // Refreshed on every full bind so that a reused view does not keep another row's
                // selected state.
                updatePlayButtonState(holder)
            }
        }
        configRecyclerView(rootBinding.recyclerView)
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        rootBinding.recyclerView.setHasFixedSize(true)
        rootBinding.recyclerView.adapter = adapter
        // Files are listed only after read permission is granted.
        PermissionHelper().requestReadStorage(this) {
            loadLocalMusicFiles()
        }
        initUploadLauncher()
        rootBinding.selectAudioTrackLayout.setOnClickListener {
            if (::actResultLauncher.isInitialized) {
                // Each tap takes a new request code from the upload helper and passes it as the
                // launcher input.
                val reqCode = uploadHelper.takeNextReqCode()
                actResultLauncher.launch(reqCode)
            }
        }
    }

    /**
     * The player is released, pending callbacks are cleared, then the retriever is released on the
     * executor after any queued fetch, and the executor is shut down.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isPlayerReady()) {
            audioPlayer.release()
        }
        // With the map cleared, lookups that finish after this point find no callback and update
        // nothing.
        pendingCallbacks.clear()
        //释放ffmpeg元数据读取器
        if (::ffmpegMediaRetriever.isInitialized)
            // The shutdown that follows still lets this task and earlier queued ones run, but any
            // later submission would be rejected.
            executor.execute { ffmpegMediaRetriever.release() }
        //关闭线程池
        executor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops when the activity leaves the foreground; the listener then refreshes the
        // playing row's button.
        if (isPlayerReady()) {
            audioPlayer.pause()
        }
    }

}
