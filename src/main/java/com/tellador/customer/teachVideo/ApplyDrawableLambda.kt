/*
 * Sets the drawable on the view when it is an ImageView; a null or other view is left unchanged.
 */
package com.tellador.customer.teachVideo

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

val ApplyDrawableLambda: (View?, Drawable) -> Unit = { view, dr ->
    (view as? ImageView)?.setImageDrawable(dr)
}
