/*
 * Glide decoder that turns a prefixed video path into one still Bitmap using
 * FFmpegMediaMetadataRetriever. handles accepts only sources that start with the prefix
 * VideoThumbHelper.buildRequest adds. decode strips that prefix, opens the video and reads its
 * size and rotation. It then asks the request's DownsampleStrategy for a scale and grabs one
 * scaled frame. The retriever is released on every path, and any exception is logged at debug
 * level and rethrown so Glide sees the failure.
 */
package com.tellador.customer.teachVideo

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import wseemann.media.FFmpegMediaMetadataRetriever
import kotlin.math.roundToInt

/**
 * 使用ffmpeg解码视频
 */
class FFmpegFrameDecoder(
    private val bitmapPool: BitmapPool,
) : ResourceDecoder<String, Bitmap> {
    private val logTag = "ObsByteBufferDataFetcher"

    override fun decode(
        source: String,
        width: Int,
        height: Int,
        options: Options,
    ): Resource<Bitmap>? {
        val r = FFmpegMediaMetadataRetriever()
        var bitmap: Bitmap? = null
        // Removes the marker so the retriever gets a plain path or URL.
        val realUrl = source.replace("ffmpeg##_", "")
        try {
            r.setDataSource(realUrl, emptyMap())
            var videoWidth = r.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                .toInt()
            var videoHeight =
                r.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
            val rotation =
                r.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt()
            // Rotation 90 or 270 means the stored frame is sideways, so the sizes swap: 1920x1080
            // rotated 90 becomes 1080x1920 before scaling.
            if (rotation == 90 || rotation == 270) {
                val temp = videoWidth
                videoWidth = videoHeight
                videoHeight = temp
            }
            val strategy = options.get(DownsampleStrategy.OPTION) ?: DownsampleStrategy.DEFAULT
            // With the default strategy and a 540x540 request, 1080x1920 gives max(0.5, 0.28) =
            // 0.5, so the frame is taken at 540x960.
            val scaleFactor = strategy.getScaleFactor(videoWidth, videoHeight, width, height)
            // The frame nearest to 200000 microseconds, that is 0.2 s into the video.
            bitmap = r.getScaledFrameAtTime(
                200000L, FFmpegMediaMetadataRetriever.OPTION_CLOSEST,
                (scaleFactor * videoWidth).roundToInt(), (scaleFactor * videoHeight).roundToInt()
            )
        } catch (e: Exception) {
            if (Log.isLoggable(logTag, Log.DEBUG)) {
                Log.d(logTag, "Exception trying to decode frame on oreo+", e)
            }
            throw e
        } finally {
            r.release()
        }
        // A null bitmap makes obtain return null, which Glide treats as no result.
        return BitmapResource.obtain(bitmap, bitmapPool)
    }

    override fun handles(
        source: String,
        options: Options,
    ): Boolean {
        return source.startsWith("ffmpeg##_")
    }

}
