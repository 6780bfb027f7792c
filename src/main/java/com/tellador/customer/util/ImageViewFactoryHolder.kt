/*
 * Keeps one app-wide factory that builds an ImageView for a Context; each call to the setter
 * replaces the previous factory.
 */
package com.tellador.customer.util

import android.content.Context
import android.widget.ImageView

object ImageViewFactoryHolder {
    private var imageViewFactory:((context: Context)-> ImageView)? = null

    /**
     * 设置用于创建ImageView的工厂
     */
    fun setImageViewFactory(imageViewFactory: (context: Context) -> ImageView) {
        this.imageViewFactory = imageViewFactory
    }
}
