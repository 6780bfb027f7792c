package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.x
import com.tellador.customer.app.GlideRequestBuilder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * Glide transform for the upload thumbnail: two transformations applied in order, the second given
 * an 8dp radius in pixels.
 */
object UploadRoundedCornerTransform : (GlideRequestBuilder<Drawable>) -> Unit {
    override fun invoke(request: GlideRequestBuilder<Drawable>) {
        // MultiTransformation runs its members in the order listed, so swapping them changes the
        // result.
        request.transform(
            MultiTransformation(
                com.bumptech.glide.load.resource.bitmap.i(),
                x(
                    DensityUtil.dp2px(8f)
                )
            )
        )
    }
}
