/*
 * Converts dp and sp values to pixels as floats.
 */
package com.ixsatix.bclient.stores.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.ixsatix.bclient.stores.enhance.AppContextHolder

object DimensionUtil {

    @JvmStatic
    fun dipToPx(ctx: Context, f: Float): Float {
        // Pixels are dp times density: 16 dp at density 2.75 gives 44 px.
        return f * ctx.resources.displayMetrics.density
    }

    @JvmStatic
    fun dipToPxGlobal(f: Float): Float {
        return AppContextHolder.getAppResources().run {
            f * displayMetrics.density
        }
    }

    /**
     * Uses the system's display metrics, not those of the app context.
     */
    fun spToPx(f: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            f,
            Resources.getSystem().displayMetrics
        )

}
