/*
 * Maps gallery save events onto playback calls: save start pauses, success ends and error restarts
 * playback, each on the callback the provider returns at that moment, skipped when null.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.helper.SelectGalleryPath
import com.tellador.customer.teachVideo.common.PlaybackCallback

class GalleryCallbackAdapter(
    private val playbackCallbackProvider: () -> PlaybackCallback?
) : SelectGalleryPath.SaveCallback {
    override fun onSaveStart() {
        playbackCallbackProvider()?.onPlaybackPause()
    }

    override fun onSuccess() {
        playbackCallbackProvider()?.onPlaybackEnd()
    }

    override fun onError() {
        playbackCallbackProvider()?.onPlaybackStart()
    }
}
