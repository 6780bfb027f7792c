/*
 * Provides a banner image loader that creates plain ImageViews and fills them from a string path
 * with Glide, or shows a bundled placeholder image when there is no usable path.
 */
package com.tellador.customer.view.fragment

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tellador.customer.R
import com.tellador.customer.util.SafeUtils
import com.youth.banner.loader.ImageLoader

class SpecialFestivalImageLoader : ImageLoader() {
    override fun createImageView(context: Context): ImageView {
        return ImageView(context)
    }

    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        // A null path, an empty string or any value that is not a String skips Glide and falls
        // through to the placeholder.
        if (path is String && path.isNotEmpty()) {
            SafeUtils.runSafely {
                Glide.with(imageView).load(path).into(imageView)
            }
        } else {
            imageView.setImageResource(R.mipmap.default_image_load)
        }
    }
}
