/*
 * Reads metadata for a processed video file and caches it in the activity's video info map, keyed
 * by output path.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.util.AppUtils

class ProcessedVideoInfoAction(
    private val activity: DamagedGoodsVideoUploadActivity,
    private val outPath: String
) : () -> Unit {
    override fun invoke() {
        val videoInfo = AppUtils.getVideoInfo(outPath)
        activity.getVideoInfoMap()[outPath] = videoInfo
    }

}
