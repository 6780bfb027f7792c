/*
 * Sets a fixed fill color on the GradientDrawable it receives and returns that same instance,
 * which is now changed.
 */
package com.ixsatix.bclient.stores.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.arch.core.util.Function

internal class ColorDrawableFunction(@param:ColorInt private val color: Int) :
    Function<GradientDrawable, Drawable> {
    override fun apply(input: GradientDrawable): Drawable {
        input.setColor(color)
        return input
    }
}
