/*
 * Glide loader factory that returns a new ObsModelLoader on every build call and ignores the
 * multi-factory; teardown has nothing to release.
 */
package com.tellador.customer.teachVideo

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class ObsModelLoaderFactory : ModelLoaderFactory<String, Bitmap> {
    override fun teardown() {

    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> {
        return ObsModelLoader()
    }

}
