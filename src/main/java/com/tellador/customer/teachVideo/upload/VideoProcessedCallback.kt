/*
 * Handles the end of video processing: it stores the output path and duration, hides the progress
 * view, switches to the preview layout and refreshes it, then caches metadata on the IO thread if
 * none exists yet.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.util.ThreadUtils

class VideoProcessedCallback(
    private val activity: DamagedGoodsVideoUploadActivity
) : (String,Long) -> Unit{
    override fun invoke(outPath: String, duration: Long) {
        activity.pendingUploadVideoItem.localPath = outPath
        // When no video is selected, the duration is not stored anywhere.
        activity.getSelectedVideoInfo()?.duration = duration
        activity.rootBinding.arvProgressView.visibility = View.GONE
        activity.rootBinding.uploadCloseIv.visibility = View.VISIBLE
        activity.rootBinding.videoPreViewLayout.visibility = View.VISIBLE
        activity.rootBinding.selectVideoLayout.visibility = View.GONE
        activity.refreshVideoPreview()
        // Skips a second metadata read for a path that ProcessedVideoInfoAction has already
        // cached.
        if (!activity.getVideoInfoMap().containsKey(outPath)) {
            ThreadUtils.runOnIo(ProcessedVideoInfoAction(activity,outPath))
        }
    }

}
