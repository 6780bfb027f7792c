/*
 * Three calls through which the gallery save flow drives a screen's playback; the implementing
 * screen decides what each one does.
 */
package com.tellador.customer.teachVideo.common

/**
 * A screen that pauses its video while a video is saved to the gallery: start pauses, a finished
 * save ends the pause, a failed one starts playback again.
 */
interface PlaybackCallback {
    fun onPlaybackPause()

    fun onPlaybackEnd()

    fun onPlaybackStart()
}
