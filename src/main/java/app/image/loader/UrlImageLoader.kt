/*
 * Lists the image operations callers use without depending on a loading library. Only loadImage
 * takes a nullable view, and only loadImage and loadThumbnail take a nullable url, so every other
 * call needs both present.
 */
package app.image.loader

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

/**
 * Image loading contract; ImageLoaderProxy forwards every call to the implementation set with
 * setDelegate.
 */
interface UrlImageLoader {
    /**
     * Both arguments are nullable, and the proxy skips the call when either is null or the url is
     * empty.
     */
    fun loadImage(view: ImageView?, url: String?)
    fun loadIntoView(view: View, url: String)
    fun loadCircleImage(view: ImageView, url: String)
    /**
     * blocking receives the decoded bitmap, possibly after this call has returned.
     */
    fun loadBitmap(url: String, blocking: (Bitmap) -> Unit)
    fun loadRoundedImage(view: ImageView, url: String, radius: Float)
    fun loadThumbnail(view: ImageView, url: String?)
    fun loadImageWithCorners(
        view: ImageView,
        url: String,
        topStart: Float,
        topEnd: Float,
        bottomStart: Float,
        bottomEnd: Float
    )
}
