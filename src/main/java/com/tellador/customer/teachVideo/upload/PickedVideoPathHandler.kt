/*
 * Handles the result of picking a video for one upload slot. The sentinel results drop that slot's
 * callbacks on the activity's videoUploadHelper. Any other non-empty path is stored on the
 * activity's pending item, and its VideoInfo comes from the activity's per-path map or is read on
 * the IO scheduler and stored there. A positive duration then opens the clip screen for the same
 * index. The map belongs to DamagedGoodsVideoUploadActivity, so entries written here are seen by
 * later picks.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ThreadUtils

/**
 * Callback taking an item index and a local video path; the strings "error" and "cancel" are
 * sentinels that reset that slot instead of being treated as paths.
 */
class PickedVideoPathHandler(private val activity: DamagedGoodsVideoUploadActivity) :
    Function2<Int, String, Unit> {
    override fun invoke(
        index: Int,
        localPath: String
    ) {
        when {
            localPath == "error" -> {
                // Only the helper's callbacks for this index are removed; the pending item keeps
                // whatever path it had.
                activity.videoUploadHelper.removeCallbacks(index)
            }
            localPath == "cancel" -> {
                activity.videoUploadHelper.removeCallbacks(index)
            }
            // An empty path matches no branch, so nothing happens for it.
            localPath.isNotEmpty() -> {
                // The path is stored before any metadata read, so it stays set even when the read
                // fails and no clip screen opens.
                activity.pendingUploadVideoItem.localPath = localPath
                // A duration of 0 or less opens nothing, so a file whose length cannot be read
                // just stays picked.
                val videoInfoGet: (videoInfo: VideoInfo) -> Unit = { videoInfo ->
                    if (videoInfo.duration > 0) {
                        //判断一下视频的时长
                        when {
                            // Both branches open the clip screen; the only difference is the log
                            // line printed for durations over 3600999 ms (just over an hour).
                            videoInfo.duration > 3600999L -> {
                                //视频大于3600秒。
                                DamagedGoodsVideoUploadActivity.launchVideoClipFor(
                                    activity,
                                    localPath,
                                    videoInfo,
                                    index
                                )
                                // 3600L / 60 evaluates to 60, so the log names a 60 minute limit
                                // while the clip screen still opens.
                                println("视频时长不能大于${3600L / 60}分钟")
                            }
                            else -> {
                                DamagedGoodsVideoUploadActivity.launchVideoClipFor(
                                    activity,
                                    localPath,
                                    videoInfo,
                                    index
                                )
                            }
                        }
                    }
                }
                // Video info is cached per path in the activity's map, so choosing the same file
                // again skips reading its metadata.
                val cachedInfo = if (DamagedGoodsVideoUploadActivity.getVideoInfoMap(activity)
                        .containsKey(localPath)
                ) {
                    DamagedGoodsVideoUploadActivity.getVideoInfoMap(activity)[localPath]
                } else null
                // A cached null entry is treated the same as a missing one and triggers a fresh
                // read.
                if (null == cachedInfo) {
                    // Reading metadata runs off the main thread; the result is stored in the cache
                    // before the callback runs, so later picks of this path hit the cache.
                    ThreadUtils.runOnIo {
                        try {
                            val mVideoInfo = AppUtils.getVideoInfo(localPath)
                            DamagedGoodsVideoUploadActivity.getVideoInfoMap(activity)[localPath] =
                                mVideoInfo
                            println("xxxx localPath = ${localPath} mVideoInfo.duration = ${mVideoInfo.duration}")
                            // The duration check runs on the computation scheduler, not the main
                            // thread.
                            ThreadUtils.runOnComputation { videoInfoGet(mVideoInfo) }
                        } catch (e: Throwable) {
                            // When getVideoInfo throws, the failure is only logged and the map
                            // gets no entry, so the next pick of this path reads it again.
                            println("获取视频时长出错")
                            e.printStackTrace()
                        }
                    }
                } else {
                    // A cache hit runs the duration check directly on the calling thread instead
                    // of on the computation scheduler.
                    videoInfoGet(cachedInfo)
                }

            }
        }
    }

}
