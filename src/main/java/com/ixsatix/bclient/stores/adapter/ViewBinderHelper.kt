/*
 * Holds one image view and two text views for a row and fills them. Text setters write to
 * whichever view was registered, and the image loaders skip null or empty URLs and pass the work
 * to ImageLoaderProxy with plain, uniformly rounded or per-corner rounding. Register the views
 * with the setters before calling the fill methods. The text and rounded-image calls do nothing
 * while their view is unset.
 */
package com.ixsatix.bclient.stores.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.util.SafeUtils

class ViewBinderHelper {

    private var primaryTextView: TextView? = null
    private var secondaryTextView: TextView? = null
    private var imageView: ImageView? = null

    fun loadImage(url: String?) {
        if (url.isNullOrEmpty()) return
        ImageLoaderProxy.loadImage(imageView!!, url)
    }

    fun loadImageWithCorner(url: String?, cornerRadius: Float) {
        if (url.isNullOrEmpty()) return
        imageView?.let {
            ImageLoaderProxy.loadRoundedImage(it, url, cornerRadius)
        }
    }

    /**
     * The corner radii reach the proxy clockwise, starting from the top left.
     */
    fun loadImageWithCorners(url: String?, topLeft: Float, topRight: Float,
                           bottomRight: Float, bottomLeft: Float) {
        if (url.isNullOrEmpty()) return
        imageView?.let {
            ImageLoaderProxy.loadImageWithCorners(it, url,
                topLeft, topRight, bottomRight, bottomLeft)
        }
    }

    fun setImageResource(@DrawableRes imageResource: Int) {
        // A resource id of 0 is skipped, and the call runs inside SafeUtils.runSafely.
        SafeUtils.runSafely {
            if (imageResource != 0) {
                imageView?.setImageResource(imageResource)
            }
        }
    }

    /**
     * 自动适配 ImageView 或普通 View
     */
    fun loadImageAuto(url: String?) {
        if (url.isNullOrEmpty()) return
        // Branches on the held view: an ImageView goes to loadImage, and any other non-null view
        // goes to loadIntoView.
        when (val v = imageView) {
            is ImageView -> ImageLoaderProxy.loadImage(v, url)
            else -> v?.let {
                ImageLoaderProxy.loadIntoView(it, url)
            }
        }
    }

    fun setImageView(v: ImageView) {
        imageView = v
    }

    fun setSecondaryTextView(v: TextView) {
        secondaryTextView = v
    }

    fun setPrimaryTextView(v: TextView) {
        primaryTextView = v
    }

    fun setSecondaryText(text: CharSequence) {
        secondaryTextView?.text = text
    }

    fun setPrimaryText(text: CharSequence) {
        primaryTextView?.text = text
    }
}
