/*
 * Puts a loaded thumbnail drawable into the image view held by its UploadPreviewLoadAction owner.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable

class ShowLoadedDrawable(private val owner:UploadPreviewLoadAction) : (Drawable) -> Unit{
    override fun invoke(loadDr: Drawable) {
        owner.imageView.setImageDrawable(loadDr)
    }
}
