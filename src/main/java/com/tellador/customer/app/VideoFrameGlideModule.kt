/*
 * Registers a String-to-Bitmap loader with Glide, so that string models can be decoded into video
 * frames.
 */
package com.tellador.customer.app

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.tellador.customer.teachVideo.ObsModelLoaderFactory

/**
 * The app's Glide components, which Glide finds through the manifest's meta-data (there is no
 * generated module): a frame of the video for the "ffmpeg##_" models, from [ObsModelLoaderFactory].
 */
class VideoFrameGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend places this factory ahead of Glide's built-in String loaders, so it is asked
        // first. Models it declines fall through to the default loaders.
        registry.prepend(String::class.java, Bitmap::class.java, ObsModelLoaderFactory())
    }
}
