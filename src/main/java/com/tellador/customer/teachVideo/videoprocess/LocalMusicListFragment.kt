/*
 * Shows the device's local music files in a list, lets the user preview any row with a single
 * looping ExoPlayer, and returns a picked track to the parent through a fragment result. onCreate
 * builds the player, the ExoSourceManager and the metadata retriever. onViewCreated then wires the
 * adapter and its differ, and loadList submits the searcher's results. Play clicks go through
 * playAt, which keeps one player playlist keyed by file path. Player events refresh the playing
 * row with payload 1, which bindPlayingState uses to set the button. Missing durations are read on
 * a single background thread, cached, and handed back through callbacks stored in
 * pendingDurations.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.annotation.NonNull
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.tellador.customer.R
import com.tellador.customer.databinding.FramgentSelectMusiclistBinding
import com.tellador.customer.databinding.ItemSelectLocalMusicBinding
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.isMainThread
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import wseemann.media.FFmpegMediaMetadataRetriever

class LocalMusicListFragment : Fragment(R.layout.framgent_select_musiclist) {
    private lateinit var adapter: ListSimpleAdapter<LocalMusic>
    /**
     * Binds again on every access, so it only works while the view exists; requireView throws
     * before onViewCreated and after the view is destroyed.
     */
    private val rootBinding: FramgentSelectMusiclistBinding
        get() = FramgentSelectMusiclistBinding.bind(requireView())

    /**
     * Guards late async callbacks: a recycled holder may now show another row, so the path at its
     * current position must still match. NO_POSITION (-1) or an out-of-range position gives false.
     */
    private fun isBoundTo(itemHolder: ViewHolder, path: String): Boolean {
        val pos = itemHolder.bindingAdapterPosition
        return pos >= 0 && pos < adapter.itemCount && adapter.getItem(pos).path == path
    }

    /**
     * Adapter position of the row last passed to playAt; -1 means nothing has been played yet.
     */
    private var playingPosition: Int = -1

    /**
     * One thread, so duration extractions run one at a time in submit order; it is shut down in
     * onDestroy.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Per path, the latest callback to run once that file's duration is cached; a later bind of
     * the same path replaces the earlier one.
     */
    private val pendingDurations: ArrayMap<String, (() -> Unit)?> = ArrayMap()

    /**
     * 加载列表
     */
    private fun loadList() {
        val result = LocalMusicSearcher.instance.loadLocalMusic()
        // A null or empty result leaves the adapter's current list untouched.
        if ((result?.size ?: -1) > 0) {
            adapter.differ?.submitList(result)
        }
    }

    /**
     * 绑定播放状态
     */
    private fun bindPlayingState(itemHolder: ViewHolder) {
        val musicBinding = ItemSelectLocalMusicBinding.bind(itemHolder.itemView)
        // Only the playing row can show as selected, and only while the player is actually
        // playing, so a paused track shows unselected.
        if (playingPosition == itemHolder.bindingAdapterPosition) {
            val lastIsPlaying = audioPlayer.isPlaying
            musicBinding.audioPlayerBtn.isSelected = lastIsPlaying
        } else {
            musicBinding.audioPlayerBtn.isSelected = false
        }
    }

    private fun playAt(index: Int, path: String?) {
        if (!hasAudioPlayer()) {
            return
        }
        val lastPlaying = playingPosition
        // Payload 1 makes the previous row rebind only its button state instead of the whole row.
        if (lastPlaying >= 0 && lastPlaying != index) {
            adapter.notifyItemChanged(lastPlaying, 1)
        }
        // nextIndex is the playlist window to seek to, or -1 for no seek. With an empty playlist
        // the new source becomes window 0. A row already in the playlist and current gives -1.
        // Otherwise its window is used. A row not yet in the playlist is appended, e.g. with 2
        // items it becomes window 2.
        val nextIndex = if (audioPlayer.mediaItemCount > 0) {
            val mediaIndex = findMediaIndex(index)
            if (mediaIndex != -1) {
                if (audioPlayer.currentWindowIndex == mediaIndex) {
                    -1
                } else {
                    mediaIndex
                }
            } else {
                audioPlayer.addMediaSource(buildMediaSource(path, index))
                audioPlayer.mediaItemCount - 1
            }
        } else {
            audioPlayer.addMediaSource(buildMediaSource(path, index))
            -1
        }
        if (nextIndex != -1 && audioPlayer.currentWindowIndex != nextIndex) {
            audioPlayer.seekTo(nextIndex, 0)
        }
        audioPlayer.prepare()
        playingPosition = index
        // An idle player or a switch to another window starts playback, while tapping the current
        // track again toggles it, so two taps on the playing row pause and then resume.
        if (audioPlayer.playbackState == Player.STATE_IDLE) {
            audioPlayer.playWhenReady = true
        } else if (nextIndex != -1) {
            audioPlayer.playWhenReady = true
        } else {
            audioPlayer.playWhenReady = !audioPlayer.playWhenReady
        }
    }

    private fun createPlayer(): SimpleExoPlayer {
        // Using the main looper means the listener below runs on the main thread, where touching
        // the adapter is allowed; audio becoming noisy makes the player pause.
        val exoPlayer = SimpleExoPlayer.Builder(requireContext()).setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true).setTrackSelector(
                DefaultTrackSelector(getAppContext())
                    .apply { setParameters(buildUponParameters().setAllowMultipleAdaptiveSelections(true)) }).setUseLazyPreparation(
                true
            )
            .build()
        exoPlayer.addAnalyticsListener(EventLogger(null, "audioPlayer"))
        exoPlayer.addListener(object : Player.EventListener {
            // A play or pause change refreshes the playing row's button through the payload bind.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playingPosition >= 0) {
                    adapter.notifyItemChanged(playingPosition, 1)
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                // Reaching READY also refreshes the row, so the button turns selected once
                // buffering ends.
                if (state == Player.STATE_READY) {
                    if (playingPosition >= 0) {
                        adapter.notifyItemChanged(playingPosition, 1)
                    }
                }
            }
        })
        return exoPlayer
    }

    /**
     * The media item id is set to the row's path, which findMediaIndex matches on. A null url
     * becomes an empty data source. Sources loop and are cached in the video cache dir. It needs
     * exoHelper from onCreate.
     */
    private fun buildMediaSource(url: String?, position: Int): MediaSource {
        val cacheDir = CacheDirHelper.getVideoCacheDir()
        return ExoSourceManager.Builder().alignExoSourceManager(exoHelper)
            .mapHeadData(Collections.emptyMap()).dataSource(url ?: "").preview(false).setEnableCache(true)
            .isLooping(true).cacheDir(cacheDir).overrideExtension(null).setMediaItemId(
                adapter.getItem(position).path
            ).build()
    }
    /**注意这两个成员已经被初始化放在onCreate中执行*/
    private lateinit var audioPlayer: SimpleExoPlayer

    private lateinit var exoHelper: ExoSourceManager

    private lateinit var ffmpegMediaRetriever: FFmpegMediaMetadataRetriever
    /**
     * The retriever lock is shared with the release in onDestroy. A duration that can't be parsed
     * is cached as 0. The key format must match readCachedDuration. Whichever callback is
     * registered for the path at the end runs on the executor thread.
     */
    private fun loadDuration(path: String) {
        executor.submit(Runnable {
            val cacheKey = "audio_duration_${path}"
            synchronized(ffmpegMediaRetriever) {
                ffmpegMediaRetriever.setDataSource(path)
                com.haohaohu.cachemanage.CacheUtil.put(
                    cacheKey, ffmpegMediaRetriever.extractMetadata(
                        FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION
                    ).toLongOrNull() ?: 0L
                )
            }
            val afterWork = pendingDurations[path]
            afterWork?.invoke()
        })
    }

    /**
     * Gives -22 when nothing is cached; callers treat any negative value as unknown.
     */
    private fun readCachedDuration(path: String): Long {
        return com.haohaohu.cachemanage.CacheUtil.get(
            "audio_duration_${path}", Long::class.java
        ) ?: -22L
    }

    private fun hasAudioPlayer(): Boolean {
        return ::audioPlayer.isInitialized
    }

    /**
     * Linear scan of the playlist comparing each media id with the row's path; it gives -1 when
     * the playlist is empty or has no match.
     */
    private fun findMediaIndex(index: Int): Int {
        val mediaCount = audioPlayer.mediaItemCount
        if (mediaCount > 0) {
            val path = adapter.getItem(index).path
            for (i in 0 until mediaCount) {
                val mediaSource = audioPlayer.getMediaItemAt(i)
                if (mediaSource.mediaId == path) {
                    return i
                }
            }
        }
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.audioPlayer = createPlayer()
        this.exoHelper = ExoSourceManager.newInstance(getAppContext(), null)
        // If the retriever can't be created it stays uninitialized, which is why onDestroy checks
        // isInitialized.
        SafeUtils.runSafely {
            ffmpegMediaRetriever = FFmpegMediaMetadataRetriever()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each resource is released only if it was created; locking the retriever waits for a
        // running extraction to finish.
        if (hasAudioPlayer()) audioPlayer.release()
        executor.shutdownNow()
        if (::ffmpegMediaRetriever.isInitialized) synchronized(ffmpegMediaRetriever) { ffmpegMediaRetriever.release() }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused when the fragment leaves the foreground, and onResume does not
        // restart it.
        if (hasAudioPlayer()) audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        adapter = ListSimpleAdapter<LocalMusic>(context, ArrayList(), R.layout.item_select_local_music).apply {
            // Runs for notifyItemChanged(position, 1), updating only the play button.
            setPayloadBindCallback { item, data, position, payloads ->
                if (item == null || data == null) return@setPayloadBindCallback
                bindPlayingState(item)
            }
            setBindCallback { item, data, position ->
                if (item == null || data == null) return@setBindCallback
                val musicBinding = ItemSelectLocalMusicBinding.bind(item.itemView)
                // Drops the last extension, so "song.mp3" shows as "song"; a name without a dot is
                // kept whole.
                val isPlaying =
                    if (data.name.isNotEmpty()) data.name.substringBeforeLast(delimiter = ".") else data.name
                QuickHolderHelper.bindValue(musicBinding.titleTv, isPlaying)
                // An empty artist is shown as "未知".
                QuickHolderHelper.bindValue(musicBinding.singerNameTv, if (data.artist.isEmpty()) "未知" else data.artist)
                var duration = data.duration
                // Negative durations are clamped to 0, so any duration not above 0 goes to the
                // async path.
                if (duration < 0) duration = 0L
                if (duration > 0L) {
                    QuickHolderHelper.bindValue(musicBinding.musicDurationTv, QuickHolderHelper.dateTimePattern("mm:ss", duration))
                } else {
                    /**异步加载*/
                    val path = data.path
                    if (!pendingDurations.containsKey(path)) pendingDurations[path] = null
                    // The callback stores a found duration in the item so later binds skip
                    // loading. Off the main thread it posts to the row view, and it writes the
                    // text only if the holder still shows this path.
                    pendingDurations[path] = {
                        val newDuration = readCachedDuration(path)
                        if (newDuration >= 0L) data.duration = newDuration
                        if (isMainThread()) {
                            if (newDuration >= 0L && isBoundTo(item, path)) QuickHolderHelper.bindValue(
                                musicBinding.musicDurationTv,
                                QuickHolderHelper.dateTimePattern("mm:ss", newDuration)
                            )
                        } else {
                            musicBinding.root.post {
                                if (newDuration >= 0L && isBoundTo(item, path)) QuickHolderHelper.bindValue(
                                    musicBinding.musicDurationTv,
                                    QuickHolderHelper.dateTimePattern("mm:ss", newDuration)
                                )
                            }
                        }
                    }
                    // Each bind of a row still lacking a duration submits another extraction.
                    loadDuration(path)
                }
                musicBinding.audioPlayerBtn.setOnClickListener {
                    // The position is captured when the row is bound and passed to playAt as the
                    // row index.
                    playAt(position, data.path)
                }
                musicBinding.musicBgView.setOnClickListener {
                    musicBinding.audioPlayerBtn.performClick()
                }
                musicBinding.selectCompositeMusicBtn.setOnClickListener {
                    // bundleOf accepts only supported types such as Parcelable or Serializable, so
                    // LocalMusic must be one of them.
                    val bundle = bundleOf(
                        "localMusicItem" to data
                    )
                    setFragmentResult("selectLocalMusicPath", bundle)
                }
                bindPlayingState(item)
            }
            // Rows count as the same item when their paths match, and as unchanged when the items
            // are equal.
            setListDiffer(
                AsyncListDiffer(
                    this, object : DiffUtil.ItemCallback<LocalMusic>() {
                        override fun areContentsTheSame(
                            @NonNull oldItem: LocalMusic, @NonNull newItem: LocalMusic
                        ): Boolean {
                            return oldItem == newItem
                        }

                        override fun areItemsTheSame(
                            @NonNull oldItem: LocalMusic, @NonNull newItem: LocalMusic
                        ): Boolean {
                            return oldItem.path == newItem.path
                        }
                    })
            )
        }
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        rootBinding.recyclerView.adapter = adapter
        rootBinding.recyclerView.setHasFixedSize(true)
        // Called after the adapter is attached, so the list is shown as soon as the differ
        // finishes.
        loadList()
    }
}
