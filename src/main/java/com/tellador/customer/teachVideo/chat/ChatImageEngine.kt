/*
 * Loads chat images with Glide as the IM kit's KitImageEngine. The constructor is private, so the
 * only instance is the lazily created one returned by get().
 */
package com.tellador.customer.teachVideo.chat

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.rong.imkit.KitImageEngine

/**
 * The chat's picture loader (set as the IM kit's image engine): pictures as they are, portraits
 * cut to a circle.
 */
class ChatImageEngine private constructor() : KitImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadConversationPortrait(context: Context, url: String, imageView: ImageView) {
        // circleCropTransform crops portraits to a circle, while plain images keep Glide's default
        // loading.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls still create just one
         * instance.
         */
        private val instance by lazy { ChatImageEngine() }

        fun get(): ChatImageEngine = instance
    }
}
