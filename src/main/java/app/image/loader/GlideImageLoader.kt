/*
 * Implements UrlImageLoader on top of Glide. Each method starts one request: view-based calls are
 * tied to that view's lifecycle through Glide.with(view), and loadBitmap is tied to the context
 * given at construction. The result goes to an ImageView, to a plain view's background, or to a
 * callback. No state is kept between calls, so the methods can be called in any order.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The [UrlImageLoader] that MyApplication hands to [ImageLoaderProxy]: every call loads with Glide.
 */
class GlideImageLoader(private val context: Context) : UrlImageLoader {
    override fun loadImage(view: ImageView?, url: String?) {
        // A null view returns before any request starts. A null url still goes to Glide.
        if (view == null) return
        Glide.with(view).load(url).into(view)
    }

    override fun loadIntoView(view: View, url: String) {
        // CustomViewTarget lets any View receive the drawable, not only an ImageView, so the
        // drawable is set as the background rather than as image content.
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            // A failed load leaves the current background unchanged and reports nothing.
            override fun onLoadFailed(errorDrawable: Drawable?) {}

            // When Glide clears the request, the placeholder (possibly null) replaces the loaded
            // drawable, so the view stops drawing a resource Glide may reuse.
            override fun onResourceCleared(placeholder: Drawable?) {
                view.background = placeholder
            }
        })
    }

    override fun loadCircleImage(view: ImageView, url: String) {
        Glide.with(view).load(url).circleCrop().into(view)
    }

    override fun loadBitmap(url: String, blocking: (Bitmap) -> Unit) {
        // The request uses the stored context rather than a view. Glide delivers the decoded
        // bitmap on the main thread, and blocking is not called at all when the load fails.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                blocking(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    override fun loadRoundedImage(view: ImageView, url: String, radius: Float) {
        // CenterCrop runs first, so the corners are cut from the cropped image. RoundedCorners
        // needs a positive radius, so the float is truncated and raised to at least 1: 0.6f
        // becomes 1, and 12.9f becomes 12.
        Glide.with(view).load(url).transform(CenterCrop(), RoundedCorners(radius.toInt().coerceAtLeast(1))).into(view)
    }

    override fun loadThumbnail(view: ImageView, url: String?) {
        // The same url is also loaded at a quarter of the target size and shown until the full
        // image arrives.
        Glide.with(view).load(url).thumbnail(0.25f).into(view)
    }

    override fun loadImageWithCorners(
        view: ImageView,
        url: String,
        topStart: Float,
        topEnd: Float,
        bottomStart: Float,
        bottomEnd: Float
    ) {
        // GranularRoundedCorners takes the corners in the order top-left, top-right, bottom-right,
        // bottom-left, which is why bottomEnd is passed before bottomStart. Start and end map to
        // left and right whatever the layout direction.
        Glide.with(view).load(url)
            .transform(CenterCrop(), GranularRoundedCorners(topStart, topEnd, bottomEnd, bottomStart))
            .into(view)
    }
}
