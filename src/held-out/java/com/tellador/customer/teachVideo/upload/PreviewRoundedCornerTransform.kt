package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.x
import com.tellador.customer.app.GlideRequestBuilder
import com.ixsatix.bclient.stores.widget.DensityUtil

/**
 * Same two-step transform with an 8dp radius as the upload thumbnail, used for the preview.
 */
object PreviewRoundedCornerTransform : (GlideRequestBuilder<Drawable>) -> Unit {
    override fun invoke(request: GlideRequestBuilder<Drawable>) {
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
