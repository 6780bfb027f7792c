/*
 * Forwards every image-loading request to one swappable UrlImageLoader backend, so callers can use
 * this object before and after the real loader is chosen. Until setDelegate installs a loader,
 * each call returns without doing anything.
 */
package app.image.loader

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

object ImageLoaderProxy: UrlImageLoader {
    /** Callers reach the proxy as ImageLoaderProxy.instance too. */
    @JvmField val instance: ImageLoaderProxy = this

    /**
     * Null until setDelegate runs; while it is null, the ?. on each forwarding call turns the
     * request into a no-op.
     */
    private var delegate: UrlImageLoader? = null
    override fun loadImage(view: ImageView?, url: String?) {
        // A null view or a null or empty url ends the call here, so the delegate only receives a
        // non-null view and a non-empty url.
        if(view == null){
            return
        }
        if(url.isNullOrEmpty()){
            return
        }
        delegate?.loadImage(view, url)
    }

    override fun loadIntoView(view: View, url: String) {
        delegate?.loadIntoView(view, url)
    }

    override fun loadCircleImage(view: ImageView, url: String) {
        delegate?.loadCircleImage(view, url)
    }

    override fun loadBitmap(url: String, blocking: (Bitmap) -> Unit) {
        delegate?.loadBitmap(url, blocking)
    }

    override fun loadRoundedImage(view: ImageView, url: String, radius: Float) {
        delegate?.loadRoundedImage(view, url, radius)
    }

    override fun loadThumbnail(view: ImageView, url: String?) {
        // Same url guard as loadImage, without a view check because the view parameter is non-null
        // here.
        if(url.isNullOrEmpty()){
            return
        }
        delegate?.loadThumbnail(view, url)
    }

    override fun loadImageWithCorners(
        view: ImageView,
        url: String,
        topStart: Float,
        topEnd: Float,
        bottomStart: Float,
        bottomEnd: Float
    ) {
        delegate?.loadImageWithCorners(view, url, topStart, topEnd, bottomStart, bottomEnd)
    }

    /**
     * Replaces any previous delegate, and later calls go to the new loader.
     */
    @JvmStatic fun setDelegate(imageLoader: UrlImageLoader){
        this.delegate = imageLoader
    }
}
