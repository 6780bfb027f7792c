/*
 * Loads single video frames through Glide as Drawables and saves images as PNG files. buildRequest
 * picks a request manager from the host type and builds a request for the prefixed path that
 * FFmpegFrameDecoder handles. That request is fit-centred, cached as WebP at quality 80 and
 * optionally keyed by a signature. loadInto and loadVideoThumb run it into BlockingTarget or
 * ViewBitmapTarget, which forward results to caller lambdas. preloadBlocking skips the prefix and
 * uses Glide's VideoDecoder with the application context. The save methods write synchronously on
 * the calling thread.
 */
package com.tellador.customer.teachVideo

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.tellador.customer.app.GlideHelper
import com.tellador.customer.app.GlideRequestBuilder
import com.tellador.customer.helper.appContext
import com.tellador.customer.util.SafeUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object VideoThumbHelper {
    val instance: VideoThumbHelper get() = this


    private fun buildRequest(
        target: Any,
        url: String,
        signature: String? = null,
    ): GlideRequestBuilder<Drawable>? {
        // Order matters here: FragmentActivity must be tested before Activity, and Activity before
        // Context, because each is a subtype of the next; any other host yields null and no
        // request.
        val reqBuilder = when (target) {
            is FragmentActivity -> GlideHelper.withFragmentActivity(target)
            is View -> GlideHelper.withView(target)
            is Activity -> GlideHelper.withActivity(target)
            is Fragment -> GlideHelper.withFragment(target)
            is Context -> GlideHelper.withContextManager(target)
            else -> null
        }
        reqBuilder?.let {
            return it.asDrawable()
                .load("ffmpeg##_" + url)
                .apply(
                    RequestOptions()
                        .transform(MultiTransformation(FitCenter()))
                        .set(ObsModelLoader.FrameOption, 2)
                ).encodeFormat(Bitmap.CompressFormat.WEBP)
                .encodeQuality(80)
                .format(DecodeFormat.DEFAULT)
                .apply {
                    // A null or empty signature adds nothing, so the default cache key applies.
                    if ((signature?.length ?: 0) > 0) {
                        //签名变化时缓存失效
                        signature(ObjectKey(signature!!))
                    }
                }
        }
        // This is reached only when no request manager matched the host.
        return null
    }

    @JvmStatic
    fun preloadBlocking(url: String, width: Int, height: Int, blocking: (Drawable) -> Unit) {
        // When both sizes are non-positive the frame loads at full size; otherwise the given
        // values pass through, so 320x180 stays 320x180.
        val w = if (width <= 0 && height <= 0) {
            Target.SIZE_ORIGINAL
        } else width
        val h = if (width <= 0 && height <= 0) {
            Target.SIZE_ORIGINAL
        } else height
        // Bound to the application context, so the load follows the application lifecycle rather
        // than a screen's; the result is a frame 0.5 s in, centre-cropped and not animated.
        Glide.with(appContext)
            .asDrawable()
            .load(url)
            .apply(
                RequestOptions.frameOf(500000L).centerCrop().dontAnimate().set(VideoDecoder.FRAME_OPTION, 3)
            )
            .into(object : CustomTarget<Drawable>(w, h) {
                override fun onResourceReady(
                    resourceDrawable: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    println("onResourceReady $url")
                    SafeUtils.runSafely(Runnable {
                        blocking(resourceDrawable)
                    })
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    println("onLoadCleared $url")
                }
            })
    }


    fun loadInto(
        host: Any,
        url: String,
        width: Int,
        height: Int,
        requestConfig: ((GlideRequestBuilder<Drawable>) -> Unit)?,
        blocking: (Drawable) -> Unit,
        loadClear: (Drawable?) -> Unit,
    ): Target<Drawable> {
        // The target is created and returned even when no builder exists, in which case it never
        // gets a callback.
        val target = BlockingTarget(blocking, loadClear, width, height, width, height)
        val builder = buildRequest(host, url)
        // requestConfig edits the builder before into, the last point where the request can still
        // change.
        if (builder != null && requestConfig != null) {
            requestConfig(builder)
        }
        builder?.into(target)
        return target
    }

    fun loadVideoThumb(
        view: View,
        signature: String?,
        videoUrlPath: String,
        resourceReady: (View, Drawable) -> Unit,
        onCleared: ((View) -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null,
    ) {
        // The signature goes into the cache key, so a new signature for the same URL loads the
        // frame again.
        val reqBuilder = buildRequest(view, videoUrlPath, signature)
        val target = ViewBitmapTarget(onLoadFailed, resourceReady, onCleared, view, videoUrlPath)
        reqBuilder?.into(target)
    }

    /**
     * Fixed-size target that passes the loaded Drawable to blocking and a clear's placeholder to
     * loadClear.
     */
    private class BlockingTarget(
        private val blocking: (Drawable) -> Unit,
        private val loadClear: (Drawable?) -> Unit,
        private val reqWidth: Int,
        private val reqHeight: Int,
        width: Int,
        height: Int,
    ) :
        CustomTarget<Drawable>(width, height) {
        override fun onResourceReady(
            resourceDrawable: Drawable,
            transition: Transition<in Drawable>?,
        ) {
            blocking(resourceDrawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            loadClear(placeholder)
        }

        // a frame that can't be had ends the load as a clear does: the upload service goes on without a cover
        override fun onLoadFailed(errorDrawable: Drawable?) {
            loadClear(errorDrawable)
        }

    }

    /**
     * View-bound target that forwards success, clear and failure to caller lambdas, passing the
     * view it was built for.
     */
    private class ViewBitmapTarget(
        private val onLoadFailed: (() -> Unit)?,
        private val onResourceReady: (View, Drawable) -> Unit,
        private val onLoadCleared: ((View) -> Unit)?,
        private val loadingView: View,
        private val videoUrl: String,
    ) :
        ViewTargetBase<View>(loadingView, videoUrl) {

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoadFailed?.invoke()
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            onLoadCleared?.invoke(view)
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?,
        ) {
            if (resource is BitmapDrawable) {
                // Matching the target density to the bitmap's own density makes the intrinsic size
                // equal the pixel size, so a 540x960 frame reports 540x960 rather than a size
                // scaled for the screen.
                resource.setTargetDensity(resource.bitmap.density)
            }
            onResourceReady.invoke(view, resource)
        }

    }

    /**
     * 保存bitmap为文件
     */
    @Throws(IOException::class)
    fun saveBitmapAsPng(bitmap: Bitmap, saveFile: File): String {
        // A recycled bitmap can't be compressed, so this returns an empty string and writes
        // nothing.
        if (bitmap.isRecycled) {
            return ""
        }
        // With append set to false any existing file is truncated; PNG is lossless, so quality 100
        // has no effect.
        val fileOutputStream = FileOutputStream(saveFile, false)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        return saveFile.path
    }

    @Throws(IOException::class)
    fun saveDrawableAsPng(drawable: Drawable, saveFile: File): String {
        val fileOutputStream = FileOutputStream(saveFile, false)
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // The intrinsic sizes set the bitmap size, and createBitmap throws when either is zero or
        // negative.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Clears the bitmap to full transparency so any area the drawable doesn't paint stays
        // transparent in the PNG.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        // The temporary bitmap is recycled once written, since only the file path is returned.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        return saveFile.path
    }
}
