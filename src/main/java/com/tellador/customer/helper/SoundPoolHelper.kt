/*
 * Plays a bundled asset sound through one shared SoundPool limited to a single stream, built
 * lazily with the legacy constructor before Lollipop and with the builder after it. Each
 * playUploadSuccess call loads the asset again and replaces the pool's load listener with one that
 * plays the new sound id once loading completes.
 */
package com.tellador.customer.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import com.ixsatix.bclient.stores.enhance.AppContextHolder

object SoundPoolHelper {

    private val soundPool by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            @Suppress("DEPRECATION")
            SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        } else {
            val attributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build()
        }
    }

    private class PlayOnLoadListener(private val soundId: Int): SoundPool.OnLoadCompleteListener {
        override fun onLoadComplete(player: SoundPool, sampleId: Int, status: Int) {
            // Plays the id captured at load time at full volume on both channels, with priority 1,
            // no loop and normal rate; sampleId and status are not checked.
            player.play(soundId, 1F, 1F, 1, 0, 1F)
        }
    }

    private fun loadSound(context: Context, assetsPath: String) {
        val afd = context.assets.openFd(assetsPath)
        val soundId = soundPool.load(afd, 1)
        val listener = PlayOnLoadListener(soundId)
        soundPool.setOnLoadCompleteListener(listener)
    }

    fun playUploadSuccess() {
        loadSound(AppContextHolder.appContext(), "rings/uploadSuccess.mp3")
    }

}
