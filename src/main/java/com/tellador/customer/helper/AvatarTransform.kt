/*
 * Glide bitmap transformation that blurs the loaded bitmap through BlurUtil.javaBlur and returns
 * the input unchanged if blurring throws. The cache key, equality and hash depend only on a fixed
 * id string, so Glide treats every instance as the same transformation.
 */
package com.tellador.customer.helper

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.tellador.customer.util.BlurUtil
import java.security.MessageDigest

class AvatarTransform: BitmapTransformation() {
    /**
     * Feeds both the disk cache key and hashCode, so changing this string invalidates previously
     * cached transformed bitmaps.
     */
    private val id = "com.tellador.customer.helper.BlurTransformation"
    private val idBytes = id.toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        try {
            // The pool and target size are ignored, so the output size is whatever BlurUtil
            // produces.
            return BlurUtil.javaBlur(toTransform, 100, true)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return toTransform
    }

    override fun equals(other: Any?): Boolean {
        // Any two instances are equal because the transformation has no per-instance parameters.
        if (other is AvatarTransform) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
