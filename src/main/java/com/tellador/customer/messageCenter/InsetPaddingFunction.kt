/*
 * Turns a divider GradientDrawable into one with 15 dp of space on its left and right, and is
 * passed as the transform to ViewUtils.createVerticalDivider.
 */
package com.tellador.customer.messageCenter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import androidx.arch.core.util.Function
import com.ixsatix.bclient.stores.widget.DensityUtil

internal object InsetPaddingFunction : Function<GradientDrawable, Drawable> {
    override fun apply(input: GradientDrawable): Drawable {
        var resultDrawable: Drawable = input
        val paddingApp = DensityUtil.dp2px(15.0f)
        // GradientDrawable.setPadding exists only from API 29, so older versions wrap the drawable
        // in an InsetDrawable instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            resultDrawable = InsetDrawable(
                input, paddingApp, 0, paddingApp, 0
            )
        } else {
            input.setPadding(paddingApp, 0, paddingApp, 0)
        }
        return resultDrawable
    }
}
