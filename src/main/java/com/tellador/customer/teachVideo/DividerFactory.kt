/*
 * Makes a divider drawable transparent, so it keeps its size as spacing but draws nothing; one
 * shared instance is exposed.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.arch.core.util.Function

internal class DividerFactory private constructor() : Function<GradientDrawable, Drawable> {
    /**
     * The same drawable is changed and returned, not a copy.
     */
    override fun apply(input: GradientDrawable): Drawable = input.apply {
        this.setColor(Color.TRANSPARENT)
    }

    companion object {
        val INSTANCE = DividerFactory()
    }
}
