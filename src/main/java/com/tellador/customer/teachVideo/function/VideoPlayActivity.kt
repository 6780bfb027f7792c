/*
 * onCreate builds one SimpleExoPlayer, attaches it to the player view and plays the "uri" extra if
 * present. Subclasses call play themselves after super.onCreate. The player pauses in onStop and
 * is released in onDestroy.
 */
package com.tellador.customer.teachVideo.function

import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityVideoPlayBinding
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * Plays one video full screen with the player's own controls: the "uri" extra (a local file's
 * uri, when no other app can show it). Subclasses hand their own list to [play].
 */
open class VideoPlayActivity : BaseLifeCycleActivity() {
    protected lateinit var binding: ActivityVideoPlayBinding
    /**
     * Built in onCreate, so play must not be called before that.
     */
    protected lateinit var player: SimpleExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayBinding.bind(layoutInflater.inflate(R.layout.activity_video_play, null))
        setContentView(binding.root)
        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.player = player
        // Without the extra nothing plays until a subclass calls play.
        intent.getParcelableExtra<Uri>("uri")?.let { play(listOf(it)) }
    }

    /** Plays the videos one after the other from the first. */
    protected fun play(uris: List<Uri>) {
        // Replaces any earlier items, so a second call starts a new queue.
        player.setMediaItems(uris.map { MediaItem.fromUri(it) })
        player.prepare()
        player.play()
    }

    /**
     * Playback pauses when the screen stops; nothing here resumes it when the screen returns.
     */
    override fun onStop() {
        player.pause()
        super.onStop()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
