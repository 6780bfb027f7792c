/*
 * Caches width, height and rotation per media id in memory for the whole process, so later code
 * can look up a video's size by id. addTo creates or overwrites an entry, while updateRotate
 * changes only the rotation and creates a 0 by 0 entry when the id is new. Entries stay until
 * clear is called.
 */
package tv.danmaku.ijk.media.exo2

import androidx.collection.ArrayMap
import com.blankj.utilcode.util.LogUtils

object VideoSizeMemorySaver {

    private val queue = ArrayMap<String, VideoSize>()

    /**
     * A negative rotate means leave rotation as is: an existing entry keeps its angle and a new
     * one starts at 0. For example, addTo(id, 1920, 1080, -1) on an id stored with 90 keeps 90.
     */
    fun addTo(mediaId: String, width: Int, height: Int, rotate: Int) {
        if (queue.containsKey(mediaId)) {
            val cache = queue[mediaId]
            cache?.from(mediaId, width, height)
            if (cache != null && rotate >= 0) {
                cache.rotate = rotate.toFloat()
            }
            if (cache == null) {
                val videoSize = VideoSize(mediaId, width, height)
                if (rotate >= 0) {
                    videoSize.rotate = rotate.toFloat()
                }
                queue[mediaId] = videoSize
            }
        } else {
            val videoSize = VideoSize(mediaId, width, height)
            if (rotate >= 0) {
                videoSize.rotate = rotate.toFloat()
            }
            queue[mediaId] = videoSize
        }
        LogUtils.d("VideoSizeMemorySaver", "mediaId = $mediaId width = $width height = $height")
    }

    fun addTo(mediaId: String, width: Int, height: Int) {
        addTo(mediaId, width, height, -1)
    }

    fun clear() {
        queue.clear()
    }

    fun getFrom(mediaId: String): VideoSize? {
        return queue[mediaId]
    }

    class VideoSize(var mediaId: String, var width: Int, var height: Int) {
        var rotate: Float = 0f

        fun from(mediaId: String, width: Int, height: Int) {
            this.mediaId = mediaId
            this.width = width
            this.height = height
        }
    }

    /**
     * Unlike addTo, an existing entry takes any value here, negative included; only a new entry
     * ignores a negative angle and keeps 0.
     */
    fun updateRotate(mediaId: String, rotate: Float) {
        if (queue.containsKey(mediaId)) {
            val cache = queue[mediaId]
            if (cache == null) {
                val videoSize = VideoSize(mediaId, 0, 0)
                if (rotate >= 0) {
                    videoSize.rotate = rotate
                }
                queue[mediaId] = videoSize
            } else {
                cache.rotate = rotate
            }
        } else {
            val videoSize = VideoSize(mediaId, 0, 0)
            if (rotate >= 0) {
                videoSize.rotate = rotate
            }
            queue[mediaId] = videoSize
        }
    }
}
