/*
 * Shows an online music list in a RecyclerView and previews tracks through one ExoPlayer whose
 * playlist grows as rows are tapped. onCreate builds the player and the source manager before any
 * view exists. onViewCreated then builds the adapter, wires the row click handlers and loads the
 * list, which reaches the rows through an AsyncListDiffer. A play tap goes to playMusicAt, which
 * reuses or appends a media item matched by the item's id, then starts, switches or toggles
 * playback. Player events re-bind only the playing row with a payload so its icon follows the play
 * state, and picking a track returns the item to the parent as a fragment result.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.os.Bundle
import android.os.Looper
import android.view.View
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
import com.tellador.customer.databinding.ItemSelectOnlineMusicBinding
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import java.util.Collections

/**
 * 网络音乐列表fragment
 */
class OnlineMusicListFragment : Fragment(R.layout.framgent_select_musiclist) {
    private lateinit var audioPlayer :SimpleExoPlayer
    private lateinit var exoHelper: ExoSourceManager
    private lateinit var rootBinding: FramgentSelectMusiclistBinding
    private lateinit var adapter:ListSimpleAdapter<MusicItemResult>
    /**
     * Adapter position of the row last passed to playMusicAt, or -1 before any tap; the player
     * listener and refreshPlayIcon compare rows against it.
     */
    private var playingPosition = -1

    private fun createPlayer():SimpleExoPlayer{
        val builder = SimpleExoPlayer.Builder(requireContext())
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
        val trackSelector = DefaultTrackSelector(getAppContext())
        trackSelector.setParameters(trackSelector.buildUponParameters().setAllowMultipleAdaptiveSelections(true))
        val player =  builder.setTrackSelector(trackSelector)
            .setUseLazyPreparation(true)
            .build()
        player.addAnalyticsListener(EventLogger(null,"audioPlayer"))
        // Both callbacks re-bind only the playing row with payload 1, which reaches the payload
        // callback set in onViewCreated and updates just the play icon.
        player.addListener(object :Player.EventListener{
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if(playingPosition>=0){
                    adapter.notifyItemChanged(playingPosition,1)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if(playbackState==Player.STATE_READY && playingPosition>=0){
                    adapter.notifyItemChanged(playingPosition,1)
                }
            }
        })
        return player
    }

    /**
     * The media id is the item's id as text, the same string findMediaItemIndex matches on, so a
     * row tapped again reuses its queued source. A null url becomes an empty string.
     */
    private fun createMediaSource(url:String?, position: Int) : MediaSource{
        val cacheDir = CacheDirHelper.getCacheDir()
        val mediaId = adapter.getItem(position).id.toString()
        return ExoSourceManager.Builder()
            .alignExoSourceManager(exoHelper)
            .mapHeadData(Collections.emptyMap())
            .dataSource(url?:"")
            .preview(false)
            .setEnableCache(true)
            .isLooping(true)
            .cacheDir(cacheDir)
            .overrideExtension(null)
            .setMediaItemId(mediaId)
            .build()
    }

    /**
     * Linear scan of the player's playlist. For example, with queued ids ["7","12"] and an item id
     * of 12, it returns 1. It returns -1 when the playlist is empty or nothing matches.
     */
    private fun findMediaItemIndex(position: Int):Int{
        val mediaItemCount = audioPlayer.mediaItemCount
        if(mediaItemCount<=0) return -1
        val mediaId = adapter.getItem(position).id.toString()
        for(i in 0 until  mediaItemCount){
            if(audioPlayer.getMediaItemAt(i).mediaId == mediaId){
                return i
            }
        }
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioPlayer = createPlayer()
        // exoHelper must exist before createMediaSource passes it to each new source builder.
        exoHelper = ExoSourceManager.newInstance(getAppContext(),null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is lateinit, so it is only touched once it has been assigned.
        if(isPlayerReady()){
            audioPlayer.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if(isPlayerReady()){
            audioPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun isPlayerReady(): Boolean {
        return ::audioPlayer.isInitialized
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FramgentSelectMusiclistBinding.bind(view)
        val mContext = requireContext()
        val adapter = ListSimpleAdapter<MusicItemResult>(
            mContext,
            ArrayList(),
            R.layout.item_select_online_music
        )
        // Payload binds come from notifyItemChanged(position, 1). They refresh only the icon and
        // leave the text and click listeners alone.
        adapter.setPayloadBindCallback{holder,item,_,_->
            holder?:return@setPayloadBindCallback
            item?:return@setPayloadBindCallback
            refreshPlayIcon(holder)
        }
        adapter.setBindCallback{holder,item,position->
            holder?:return@setBindCallback
            item?:return@setBindCallback
            val itemBinding = ItemSelectOnlineMusicBinding.bind(holder.itemView)
            QuickHolderHelper.bindValue(itemBinding.titleTv, item.name)
            QuickHolderHelper.bindValue(itemBinding.singerNameTv, "未知")
            // musicTime is multiplied by 1000 before being formatted with mm:ss, so 95 becomes
            // 95000. A negative value is clamped to 0.
            val duration = (item.musicTime * 1000L).run {
                if(this<0) 0L else this
            }
            QuickHolderHelper.bindValue(itemBinding.musicDurationTv, QuickHolderHelper.dateTimePattern("mm:ss",duration))
            itemBinding.audioPlayerBtn.setOnClickListener {
                // The lambda captures the position from bind time, and playMusicAt stores that
                // value in playingPosition.
                playMusicAt(position,item.url?:"")
            }
            itemBinding.musicBgView.setOnClickListener {
                itemBinding.audioPlayerBtn.performClick()
            }
            itemBinding.selectCompositeMusicBtn.setOnClickListener {
                val data = bundleOf("musicItem" to item)
                // Sends the item under key "musicItem" to whoever listens for "selectMusicPath".
                setFragmentResult("selectMusicPath",data)
            }
            refreshPlayIcon(holder)
        }
        // Rows count as the same item when their ids match, and as unchanged when equals holds.
        adapter.setListDiffer(AsyncListDiffer<MusicItemResult>(adapter,object :DiffUtil.ItemCallback<MusicItemResult>(){
            override fun areItemsTheSame(
                oldItem: MusicItemResult,
                newItem: MusicItemResult
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MusicItemResult,
                newItem: MusicItemResult
            ): Boolean {
                return oldItem == newItem
            }

        }))
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        rootBinding.recyclerView.adapter = adapter
        rootBinding.recyclerView.setHasFixedSize(true)
        // The field is assigned only after the adapter is configured, so loadMusicList and later
        // callbacks use the finished adapter.
        this.adapter = adapter
        loadMusicList()
    }

    private fun loadMusicList(){
        VideoModel.getMusicList(requireContext(),{
            // An empty result keeps whatever list is already shown. A failure is only shown as a
            // toast.
            if(it.list.size>0){
                adapter.differ?.submitList(it.list)
            }
        },{
            ToastUtil.showToast(it)
        })
    }

    private fun refreshPlayIcon(holder: ViewHolder){
        val itemBinding = ItemSelectOnlineMusicBinding.bind(holder.itemView)
        // Only the row at playingPosition can appear selected, and only while the player reports
        // isPlaying.
        if(playingPosition ==holder.adapterPosition){
            itemBinding.audioPlayerBtn.isSelected = audioPlayer.isPlaying
        }else {
            itemBinding.audioPlayerBtn.isSelected  = false
        }
    }

    private fun playMusicAt(position: Int,url: String){
        if(!isPlayerReady()) return
        // Re-binds the previously playing row so its icon clears when another row is tapped.
        if(playingPosition>=0 && playingPosition!=position) {
            adapter.notifyItemChanged(playingPosition,1)
        }
        val mediaItemCount = audioPlayer.mediaItemCount
        //需要更新播放的MediaItem
        var windowIndex = -1
        // Afterwards windowIndex is either -1, meaning keep the current item and toggle it, or the
        // playlist index to seek to and start. On the very first tap the new source is added while
        // windowIndex stays -1, and the STATE_IDLE branch below starts it.
        if(mediaItemCount>0){
            windowIndex = findMediaItemIndex(position)
            if(windowIndex == -1){
                audioPlayer.addMediaSource(createMediaSource(url,position))
                windowIndex = audioPlayer.mediaItemCount-1
            }else {
               // Tapping the row already at the current window leaves windowIndex at -1, so the
               // tap acts as play/pause.
               if(audioPlayer.currentWindowIndex == windowIndex){
                   windowIndex = -1
               }
            }
        }else {
            audioPlayer.addMediaSource(createMediaSource(url,position))
        }
        //如果是准备播放状态,切换时需要自动播放
        var playWhenReady = false
        if(windowIndex!=-1){
            if(audioPlayer.currentWindowIndex!=windowIndex){
                audioPlayer.seekTo(windowIndex,0L)
            }
            playWhenReady = true
        }
        // prepare runs on every tap so a newly added or idle source gets loaded before playback.
        audioPlayer.prepare()
        playingPosition = position
        // Worked cases: the first tap leaves the player IDLE, so playback starts. Tapping the
        // playing row again leaves the player READY with playWhenReady true and windowIndex -1, so
        // playback pauses. Tapping another row seeks to that row's window and sets playWhenReady
        // to true.
        audioPlayer.playWhenReady = when(audioPlayer.playbackState){
            Player.STATE_IDLE->{
                true
            }
            else->{
                if(playWhenReady){
                    true
                }else {
                    !audioPlayer.playWhenReady
                }
            }
        }
    }

}
