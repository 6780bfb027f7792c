/*
 * Loads banner images and records each image's vibrant color in the fragment's shared color map.
 * displayImage shows the image through ImageLoaderProxy, using a URL whose media bucket prefix is
 * swapped for ObsUploader.Endpoint. Unless the color map already holds the original URL, it then
 * fetches that original URL as a bitmap with Glide and extracts its color. It stores the color and
 * notifies the banner observable so observers can redraw.
 */
package com.tellador.customer.view.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.image.loader.ImageLoaderProxy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tellador.customer.app.GlideApp
import com.tellador.customer.helper.ObsUploader
import com.tellador.customer.util.AppUtils
import com.youth.banner.loader.ImageLoader

class BannerImageLoader(private val fragment: ConvenienceStoresFragment) : ImageLoader() {
    override fun createImageView(context: Context): ImageView {
        return ImageView(context)
    }

    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // path must be a String; any other type throws ClassCastException here, outside the try
        // block.
        var uri = path as String
        // This is parsed before the prefix swap, so the color lookup and the Glide request both
        // use the original URL.
        val uriContentStr = Uri.parse(uri)
        if (path.startsWith("https://media-bucket.example")) {
            uri =
                uri.replace("https://media-bucket.example", ObsUploader.Endpoint)
        } else if (path.startsWith("http://media-bucket.example")) {
            uri =
                uri.replace("http://media-bucket.example", ObsUploader.Endpoint)
        }
        ImageLoaderProxy.loadImage(imageView, uri)
        try {
            // Skips the bitmap fetch when a color is already recorded for this URL.
            if (fragment.getColorMap().containsKey(uriContentStr.toString())) return
            GlideApp.with(fragment.requireView()).asBitmap().load(uriContentStr)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        AppUtils.extractVibrantColor(resource) {
                            uriContentStr.toString().replace("[?]date=0311".toRegex(), "")
                                .let { url ->
                                    fragment.getColorMap().put(url, it)
                                }
                            fragment.getBannerObservable().setChanged()
                            fragment.getBannerObservable().notifyObservers()
                        }

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
