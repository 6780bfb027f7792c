/*
 * A drawable callback that ignores its argument, including null, and does nothing.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable

object IgnoreDrawable : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
    }
}
