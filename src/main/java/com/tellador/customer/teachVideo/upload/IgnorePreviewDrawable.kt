/*
 * A preview drawable callback that discards whatever drawable or null it receives.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable

object IgnorePreviewDrawable : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
    }
}
