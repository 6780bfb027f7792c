/*
 * Turns string models that contain an "ffmpeg##_" marker into video frame bitmaps for Glide, using
 * FFmpegMediaMetadataRetriever. Glide calls handles() to pick this loader, then buildLoadData().
 * The returned fetcher strips the marker and reads the video's size and rotation. It scales the
 * requested size with the downsample strategy, grabs a frame at the target time and rotates it
 * upright before giving it to the callback. If any step throws, it falls back to VideoThumbHelper
 * and converts the drawable that helper supplies. Two disk options, target frame time and frame
 * option, feed both the fetch and the cache key.
 */
package com.tellador.customer.teachVideo

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.signature.ObjectKey
import com.tellador.customer.util.Md5Utils
import com.ixsatix.bclient.stores.util.DrawableHelper
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.roundToInt
import wseemann.media.FFmpegMediaMetadataRetriever

class ObsModelLoader : ModelLoader<String, Bitmap> {
    private val tag = "ObsModelLoader"
    /**
     * Matches targetFrame's default, and it is the only non-positive time that loadData accepts.
     */
    private val DEFAULT_FRAME = -1L

    // Used when the options carry no FrameOption
    private var syncOption = FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC

    /**
     * A disk option, so its value is hashed into Glide's disk cache key through
     * TargetFrameKeyUpdater.
     */
    private val targetFrame: Option<Long> = Option.disk(
        "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame",
        -1L,
        TargetFrameKeyUpdater()
    )

    /**
     * The source key is the raw model. The one alternate key is the model's MD5 plus the requested
     * size, e.g. md5 + "320x180" for a 320 by 180 target, so different sizes of one video are
     * cached apart.
     */
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap> {
        val cacheKeyList = mutableListOf<Key>().also {
            val key = buildString {
                append(width)
                append("x")
                append(height)
            }
            it.add(ObjectKey(Md5Utils.md5(model) + key))
        }
        return ModelLoader.LoadData<Bitmap>(ObjectKey(model), cacheKeyList, object :
            DataFetcher<Bitmap> {
            override fun getDataClass(): Class<Bitmap> {
                return Bitmap::class.java
            }

            override fun cleanup() {
            }

            override fun cancel() {
                // Interrupts the thread that calls cancel.
                Thread.currentThread().interrupt()
            }

            override fun getDataSource(): DataSource {
                return DataSource.LOCAL
            }

            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
                // Declared outside the try so the fallback branch can reuse the stripped path.
                var tempUrl: String = ""
                var mmr: FFmpegMediaMetadataRetriever? = null

                try {

                    // Removes every occurrence of the marker. The remainder is the retriever's
                    // data source.
                    tempUrl = model.replace("ffmpeg##_", "")

                    mmr = FFmpegMediaMetadataRetriever()

                    val timeUs =
                        options.get(targetFrame) ?: -1L

                    // Among non-positive values only -1 passes. For example, 0 or -5 throws, which
                    // sends control to the fallback branch.
                    if (timeUs <= 0 && timeUs != DEFAULT_FRAME) {
                        throw IllegalArgumentException(
                            "Requested frame must be non-negative, or DEFAULT_FRAME, given: " + timeUs
                        )
                    }

                    val option: Int = options.get(FrameOption) ?: syncOption

                    mmr.setDataSource(tempUrl, emptyMap<String, String>())

                    // A missing or non-numeric width or height makes toInt throw, which also ends
                    // in the fallback.
                    var sourceWidth = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
                    var sourceHeight = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
                    val rotation = mmr.extractMetadata("rotate")?.toInt() ?: 0
                    // At 90 or 270 degrees the stored frame is sideways, so width and height are
                    // swapped to describe the upright image before scaling.
                    if (rotation == 90 || rotation == 270) {
                        val tmp = sourceHeight
                        sourceHeight = sourceWidth
                        sourceWidth = tmp
                    }

                    if (width > 0 && height > 0) {
                        // DownsampleStrategy.DEFAULT is used as it stands when the options carry no
                        // strategy.
                        val downsampleStrategy = options.get(DownsampleStrategy.OPTION) ?: DownsampleStrategy.DEFAULT
                        // Example: a 1920x1080 upright source, a 480x270 target and a strategy
                        // returning 0.25 give 480x270.
                        val scaleFactor =
                            downsampleStrategy.getScaleFactor(sourceWidth, sourceHeight, width, height)
                        sourceWidth = (scaleFactor * sourceWidth).roundToInt()
                        sourceHeight = (scaleFactor * sourceHeight).roundToInt()
                    }
                    val processBitmapStart = System.currentTimeMillis()
                    var bitmap: Bitmap
                    // Swapped back because the retriever returns the frame in its stored
                    // orientation. The rotation step below then makes it upright.
                    if (rotation == 90 || rotation == 270) {
                        bitmap = mmr.getScaledFrameAtTime(timeUs,
                            option,
                            sourceHeight,
                            sourceWidth)
                    } else {
                        bitmap = mmr.getScaledFrameAtTime(timeUs,
                            option, sourceWidth, sourceHeight);
                    }

                    // Density 0 marks the bitmap as having no density, so Android does not rescale
                    // it for the screen when drawing.
                    bitmap.density = 0
                    // A rotation failure is caught here, so the unrotated frame is still delivered
                    // instead of taking the fallback.
                    try {
                        if (rotation > 0) {
                            val rotateBitmap = TransformationUtils.rotateImage(bitmap, rotation).also {
                                if (it != bitmap) {
                                    // The rotated copy replaces the original frame, so release the original
                                    if(!bitmap.isRecycled) {
                                        bitmap.recycle()
                                    }
                                    it.density = 0
                                    bitmap = it
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // The frame is handed over before the timing log and before the retriever is
                    // released.
                    callback.onDataReady(bitmap)
                    val processBitmapEnd = System.currentTimeMillis()
                    println("mmr.getScaledFrameAtTime # process bitmap \$${processBitmapEnd - processBitmapStart}")
                } catch (e: Throwable) {
                    // Fall back to the thumbnail helper when the retriever fails
                    try {
                        LogUtils.e("mmr.getScaledFrameAtTime failed ex = ${e.message}")
                        // Sizes of -1 are passed as they stand. The lambda converts the drawable
                        // and reports success or failure to the same callback.
                        VideoThumbHelper.preloadBlocking(tempUrl, -1, -1) { drawable ->
                            try {
                                val bitmap = DrawableHelper.drawableToBitmap(drawable)
                                callback.onDataReady(bitmap)
                            } catch (e2: Exception) {
                                e.printStackTrace()
                                callback.onLoadFailed(e2)
                            }
                        }
                    } finally {
                        // mmr is null when the failure came before the retriever was built, so
                        // release is skipped then.
                        mmr?.release()
                    }
                    // Returns so the release after the try block does not run a second time.
                    return
                }
                // Releases the retriever on the success path, after the bitmap has gone to the
                // callback.
                mmr.release()
            }
        })
    }

    override fun handles(model: String): Boolean {
        // Claims any string containing the marker anywhere, not only strings that begin with it.
        return model.contains("ffmpeg##_")
    }

    companion object {
        /**
         * Public so requests can set it. It enters the cache key as its key bytes followed by the
         * value's four big-endian bytes.
         */
        val FrameOption: Option<Int> =
            Option.disk(
                "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode" + ".FrameOption",
                2,
                object : Option.CacheKeyUpdater<Int> {
                    private val buffer: ByteBuffer =
                        ByteBuffer.allocate(Integer.SIZE / java.lang.Byte.SIZE)

                    override fun update(
                        keyBytes: ByteArray,
                        value: Int,
                        messageDigest: MessageDigest
                    ) {
                        messageDigest.update(keyBytes)
                        // One buffer is shared by every key computation for this option, hence the
                        // lock. Resetting the position to 0 lets putInt overwrite from the start.
                        synchronized(buffer) {
                            buffer.position(0)
                            messageDigest.update(buffer.putInt(value).array())
                        }
                    }
                }
            )

    }

    /**
     * Uses the same scheme for the Long target time: the key bytes, then the value's eight
     * big-endian bytes, written through a shared buffer under a lock.
     */
    private class TargetFrameKeyUpdater : Option.CacheKeyUpdater<Long> {
        private val buffer: ByteBuffer =
            ByteBuffer.allocate(java.lang.Long.SIZE / java.lang.Byte.SIZE)

        override fun update(
            keyBytes: ByteArray,
            value: Long,
            messageDigest: MessageDigest
        ) {
            messageDigest.update(keyBytes)
            synchronized(buffer) {
                buffer.position(0)
                messageDigest.update(buffer.putLong(value).array())
            }
        }
    }
}
