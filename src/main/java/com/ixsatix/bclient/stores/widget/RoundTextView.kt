/*
 * Text view with a solid or stroked rounded background and a ripple, configured from XML radius
 * and colour attributes. init builds the background once; changing colours through the setters
 * takes effect only after refreshBackground. Toggling enabled either rebuilds the background or
 * tints the stored drawable with disableColorTint.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.res.StyleableAttrs
import com.google.android.material.textview.MaterialTextView
import com.ixsatix.bclient.stores.util.DrawableHelper

class RoundTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    private var backgroundDrawable: Drawable? = null

    /**
     * -1 marks a colour as unset. Because -1 is also opaque white as ARGB, a white stroke counts
     * as no stroke.
     */
    private var appSolidColor = -1 // 填充颜色
    private var appStrokeColor = -1 // 描边颜色
    var disableColorTint = Color.LTGRAY
    var roundRadius = 0F

    fun getAppSolidColor(): Int {
        return appSolidColor
    }

    fun setAppSolidColor(appSolidColor: Int) {
        this.appSolidColor = appSolidColor
    }

    fun getAppStrokeColor(): Int {
        return appStrokeColor
    }

    fun setAppStrokeColor(appStrokeColor: Int) {
        this.appStrokeColor = appStrokeColor
    }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleableAttrs.RoundTextView)
            roundRadius = a.getDimension(StyleableAttrs.RoundTextView_roundRadius, roundRadius)
            appSolidColor = a.getColor(StyleableAttrs.RoundTextView_solidColor, appSolidColor)
            appStrokeColor = a.getColor(StyleableAttrs.RoundTextView_strokeColor, appStrokeColor)
            a.recycle()
        }
        // With no radius, the plain colour fill is used, which is white when no solid colour was
        // given. applyBackground and the disabled tint then do nothing, because backgroundDrawable
        // stays null.
        if (roundRadius > 0) {
            applyBackground()
        } else {
            setBackgroundColor(appSolidColor)
        }
    }

    private fun applyBackground() {
        if (roundRadius > 0) {
            // 如果设置了描边颜色，使用带描边的 GradientDrawable
            var drawable: Drawable
            // The helper's result is cast to GradientDrawable so the XML radius can override its
            // corners; a different drawable type would throw here.
            drawable = if (appStrokeColor != -1) {
                DrawableHelper.createStrokedRect(appSolidColor, appStrokeColor, roundRadius)
            } else {
                DrawableHelper.createRoundedRectPx(appSolidColor, -1f)
            }
            (drawable as GradientDrawable).cornerRadius = roundRadius

            // Android 5.0 以上添加 ripple 效果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The mask limits the ripple to the rounded shape; only its alpha matters, not its
                // colour.
                val mask = DrawableHelper.createRoundedRectPx(0xAF000000.toInt(), roundRadius)
                val rippleColor = ColorStateList.valueOf((Color.DKGRAY))
                drawable = RippleDrawable(rippleColor, drawable, mask)
            }

            background = drawable
            // The drawable is stored so that disabling can tint the same background later.
            backgroundDrawable = background
        }
    }

    fun refreshBackground() {
        applyBackground()
    }

    /**
     * Tints the stored drawable through DrawableCompat and sets it as the background; the rounded
     * shape is kept and only the colour changes.
     */
    fun setDisableBackGround(@ColorInt colorTint: Int) {
        backgroundDrawable?.run {
            val wrapped = DrawableCompat.wrap(this@run)
            DrawableCompat.setTint(wrapped, colorTint)
            background = wrapped
        }
    }

    /**
     * Enabling rebuilds the drawable from the current colours, which clears the disabled tint.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            refreshBackground()
        } else {
            setDisableBackGround(disableColorTint)
        }
    }
}
