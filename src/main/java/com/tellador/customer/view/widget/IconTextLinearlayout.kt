/*
 * Shows one centered TextView inside a horizontal LinearLayout, with an optional icon drawn at the
 * start of the text as a compound drawable. All styling is read from XML attributes once in init
 * and applied to that TextView. After that, the two setters can change only the text and its size.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellador.customer.R
import app.ui.res.StyleableAttrs

class IconTextLinearlayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val iconDrawable: Drawable?
    private val text: CharSequence?
    private val textColor: Int
    private val textSize: Int
    private val iconPadding: Int
    private val textView: TextView = TextView(context)

    init {
        val typeArray =
            context.obtainStyledAttributes(attrs, StyleableAttrs.IconTextLinearlayout)
        iconDrawable = typeArray.getDrawable(R.styleable.IconTextLinearlayout_iconTextSrc)
        text = typeArray.getText(R.styleable.IconTextLinearlayout_android_text)
        textColor = typeArray.getColor(
            R.styleable.IconTextLinearlayout_android_textColor,
            ContextCompat.getColor(context, R.color.main_text_color)
        )
        // Falls back to 12sp converted to pixels, so the stored size is always in pixels.
        textSize = typeArray.getDimensionPixelSize(
            R.styleable.IconTextLinearlayout_android_textSize,
            com.blankj.utilcode.util.SizeUtils.sp2px(12.0f)
        )
        iconPadding = typeArray.getDimensionPixelSize(
            R.styleable.IconTextLinearlayout_iconTextPadding, 0
        )
        typeArray.recycle()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        textView.gravity = Gravity.CENTER
        // The stored size is already in pixels, so the unit must be PX; the default unit would
        // treat it as sp and scale it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        textView.setTextColor(textColor)
        textView.text = text
        // The padding is applied only when an icon exists; without one the text is shown alone.
        if (null != iconDrawable) {
            textView.compoundDrawablePadding = iconPadding
            // The relative start slot puts the icon on the left in left-to-right layouts and on
            // the right in right-to-left layouts.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                iconDrawable,
                null,
                null,
                null
            )
        }
        addView(textView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setText(str: CharSequence) {
        textView.text = str
    }

    /**
     * Unlike the XML size, this value is taken in sp, because the one-argument overload uses that
     * unit.
     */
    fun setTextSize(sp: Float) {
        textView.setTextSize(sp)
    }
}
