/*
 * Sets a gradient drawable's fill to transparent and returns that same instance, so the caller's
 * drawable is changed in place.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.arch.core.util.Function

object ClearColorFunction: Function<GradientDrawable, Drawable> {
    override fun apply(input: GradientDrawable): Drawable {
        return input.apply {
            setColor(Color.TRANSPARENT)
        }
    }
}
