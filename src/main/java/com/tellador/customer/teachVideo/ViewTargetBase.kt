/*
 * Abstract Glide CustomViewTarget that loads Drawables into a view and stores that view and a tag.
 */
package com.tellador.customer.teachVideo

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget

abstract class ViewTargetBase<T : View>(private val v: T, private val tag: Any?) :
    CustomViewTarget<T, Drawable>(v)
