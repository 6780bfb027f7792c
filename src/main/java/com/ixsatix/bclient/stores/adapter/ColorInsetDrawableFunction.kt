/*
 * Colors the GradientDrawable it receives, then adds a horizontal inset to it: the inset in dp
 * becomes pixels through DensityUtil.dp2px.
 */
package com.ixsatix.bclient.stores.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.arch.core.util.Function
import com.ixsatix.bclient.stores.widget.DensityUtil

internal class ColorInsetDrawableFunction(
    @param:ColorInt private val color: Int,
    private val inset: Int
) :
    Function<GradientDrawable, Drawable> {
    override fun apply(input: GradientDrawable): Drawable {
        var drawable: Drawable = input
        input.setColor(color)
        val insetPx = DensityUtil.dp2px(inset.toFloat())
        // GradientDrawable.setPadding exists only from API 29, so older devices wrap the drawable
        // in an InsetDrawable to get the same left and right inset instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            input.setPadding(insetPx, 0, insetPx, 0)
        } else {
            drawable = InsetDrawable(input, insetPx, 0, insetPx, 0)
        }
        return drawable
    }
}
