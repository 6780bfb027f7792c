/*
 * Configures a Glide drawable request to center-crop the image and then round its corners with an
 * 8 dp radius converted to pixels.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellador.customer.app.GlideRequestBuilder
import com.ixsatix.bclient.stores.widget.DensityUtil

object PreviewRoundedCornerTransform : (GlideRequestBuilder<Drawable>) -> Unit {
    override fun invoke(request: GlideRequestBuilder<Drawable>) {
        // MultiTransformation applies its parts in order, so the corners are rounded on the
        // already-cropped bitmap.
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
