/*
 * Applies a center crop followed by corner rounding with an 8 dp radius, converted to pixels, to a
 * Glide drawable request for upload thumbnails.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellador.customer.app.GlideRequestBuilder
import com.ixsatix.bclient.stores.widget.DensityUtil

object UploadRoundedCornerTransform : (GlideRequestBuilder<Drawable>) -> Unit {
    override fun invoke(request: GlideRequestBuilder<Drawable>) {
        // The crop runs before the rounding, so the rounded corners sit on the final cropped
        // bounds.
        request.transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(
                    DensityUtil.dp2px(8f)
                )
            )
        )
    }
}
