/*
 * Converts dp and sp to pixels, reads colours, dimensions, drawables and strings through the
 * context that AppContextHolder returns, and builds plain views and layouts in code. Most members
 * are aliases that call one of a few core functions: px for dp, sp, getColor, getDrawable and
 * getString. Every lookup without a Context argument reads the holder again on each call, so its
 * result follows whatever context the holder returns at that moment.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import kotlin.math.ceil

/**
 * Dimensions, colours, drawables and strings of the app's resources, and small views built in code.
 * The code calls this one helper under several names (enhance.ResourceHelper, DimenUtil,
 * widget.ResourceUtil, StringProvider, ...): those are type aliases of this object.
 */
object DensityUtil {
    /**
     * The object itself, so that Java callers can read it as a static field.
     */
    @JvmField
    val instance: DensityUtil = this
    /**
     * Both getters return this same object, so callers reach the helper through these names as
     * well.
     */
    val stringFormatter: DensityUtil get() = this
    val layoutParamsHelper: DensityUtil get() = this

    /**
     * Read again on every use rather than kept, so each lookup uses the context the holder returns
     * at that moment.
     */
    private val context: Context get() = AppContextHolder.getContext()

    /**
     * Gives unrounded pixels at the display's density. The Int variants round this value, and the
     * Float variants return it as it is.
     */
    private fun px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10 dp at
     * density 2.625 is 26.25 px, which gives 26, and 2 dp at density 1.75 is 3.5 px, which gives
     * 4.
     */
    @JvmStatic fun dp2px(dp: Float): Int = (px(context, dp) + 0.5f).toInt()
    @JvmStatic fun dp2px(context: Context, dp: Float): Int = (px(context, dp) + 0.5f).toInt()
    @JvmStatic fun dp2pxInt(dp: Int): Int = dp2px(dp.toFloat())
    @JvmStatic fun dp2pxF(dp: Float): Float = px(context, dp)
    /**
     * Rounds up instead, so 26.25 px gives 27 and the size never falls below the exact value.
     */
    @JvmStatic fun dp2PxCeil(dp: Float): Int = ceil(px(context, dp)).toInt()
    @JvmStatic fun dpToPx(dp: Float): Int = dp2px(dp)
    @JvmStatic fun dpToPxInt(dp: Float): Int = dp2px(dp)
    @JvmStatic fun dpToFloat(dp: Float): Float = px(context, dp)
    @JvmStatic fun dpToPxF(dp: Float): Float = px(context, dp)
    @JvmStatic fun dipToPx(context: Context, dp: Float): Int = dp2px(context, dp)
    @JvmStatic fun dip2px(dp: Float): Int = dp2px(dp)
    @JvmStatic fun dp(dp: Float): Int = dp2px(dp)
    @JvmStatic fun dp(context: Context, dp: Float): Int = dp2px(context, dp)
    @JvmStatic fun toPx(dp: Float): Int = dp2px(dp)
    /**
     * Takes dp, not pixels, and returns the same rounded result as dp2px.
     */
    @JvmStatic fun px(dp: Float): Int = dp2px(dp)

    /** Scaled pixels of [sp] at the context's font scale. */
    @JvmStatic fun sp(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    /**
     * Unlike the dp functions, returns an unrounded Float. The result also follows the user's font
     * scale.
     */
    @JvmStatic fun sp2px(sp: Float): Float = sp(context, sp)

    /**
     * An offset truncates the fraction, while getDimensionPixelSize rounds it and keeps any
     * non-zero size at 1 px or more. For example, 10.6 px gives 10 here and 11 there.
     */
    @JvmStatic fun getDimension(@DimenRes resId: Int): Int = context.resources.getDimensionPixelOffset(resId)
    @JvmStatic fun getDimensionPixelSize(@DimenRes resId: Int): Int = context.resources.getDimensionPixelSize(resId)
    @JvmStatic fun getDimenPx(@DimenRes resId: Int): Int = getDimensionPixelSize(resId)

    /**
     * An id that does not exist throws Resources.NotFoundException.
     */
    @JvmStatic fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)
    @JvmStatic fun color(@ColorRes resId: Int): Int = getColor(resId)
    @JvmStatic fun colorDrawable(color: Int): ColorDrawable = ColorDrawable(color)
    @JvmStatic fun fromColor(color: Int): ColorDrawable = ColorDrawable(color)
    /** The colour written as "#RRGGBB" or "#AARRGGBB". */
    @JvmStatic fun fromColorString(color: String): ColorDrawable = ColorDrawable(Color.parseColor(color))

    /** Id 0 (no drawable) gives a transparent drawable, as used to clear a background. */
    @JvmStatic fun getDrawable(@DrawableRes resId: Int): Drawable =
        if (resId == 0) ColorDrawable(Color.TRANSPARENT) else ContextCompat.getDrawable(context, resId)!!
    /**
     * drawable and drawableOf forward to getDrawable, so they share its non-null result and its
     * handling of id 0.
     */
    @JvmStatic fun drawable(@DrawableRes resId: Int): Drawable = getDrawable(resId)
    @JvmStatic fun drawableOf(@DrawableRes resId: Int): Drawable = getDrawable(resId)
    /**
     * Unlike getDrawable, returns null for id 0, which lets callers tell "no drawable" apart from
     * a transparent one.
     */
    @JvmStatic fun getDrawableById(@DrawableRes resId: Int): Drawable? =
        if (resId == 0) null else ContextCompat.getDrawable(context, resId)

    /**
     * Without arguments the plain lookup is used, so a literal % is never passed to the formatter.
     * With arguments the string is formatted: "%1$d items" with 3 gives "3 items".
     */
    @JvmStatic fun getString(@StringRes resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    @JvmStatic fun string(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)
    @JvmStatic fun formatString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)
    @JvmStatic fun getFormattedString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)
    /**
     * Returns the CharSequence with any styling spans kept, and no format arguments are applied.
     */
    @JvmStatic fun getText(@StringRes resId: Int): CharSequence = context.getText(resId)

    /** Layout params of the type that [group] gives its children. */
    @JvmStatic fun createLayoutParams(group: ViewGroup, width: Int, height: Int): ViewGroup.LayoutParams =
        when (group) {
            is FrameLayout -> FrameLayout.LayoutParams(width, height)
            is LinearLayout -> LinearLayout.LayoutParams(width, height)
            is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
            else -> ViewGroup.MarginLayoutParams(width, height)
        }

    @JvmStatic fun createFrameLayout(context: Context, init: (FrameLayout) -> Unit): FrameLayout =
        FrameLayout(context).also(init)
    @JvmStatic fun createContentView(context: Context, init: (FrameLayout) -> Unit): FrameLayout =
        createFrameLayout(context, init)
    @JvmStatic fun createLinearLayout(context: Context, init: (LinearLayout) -> Unit): LinearLayout =
        LinearLayout(context).also(init)

    /** A text view with [textSizeSp] and [textColor]. */
    @JvmStatic fun createTextView(context: Context, textSizeSp: Float, textColor: Int): TextView =
        TextView(context).apply {
            // Sets the size in sp so that it scales with the user's font setting. textSizeSp is
            // not converted to pixels first.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            setTextColor(textColor)
        }

    /** An image view on a [backgroundColor] ground. */
    @JvmStatic fun createImageView(context: Context, backgroundColor: Int): ImageView =
        ImageView(context).apply { setBackgroundColor(backgroundColor) }

    /** An input field with [textSizeSp], handed to [init] before it is returned. */
    @JvmStatic fun withDensity(context: Context, textSizeSp: Float, init: (EditText) -> Unit): EditText =
        EditText(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp) }.also(init)
}
