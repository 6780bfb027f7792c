/*
 * Shows text with one colored range, set either from XML attributes or through setAccentText.
 * Every text assignment goes through the overridden setText. That override wraps the text in a
 * color span when accenting is enabled and the range is valid. clearAccent turns accenting off and
 * removes existing spans.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tellador.customer.R
import app.ui.res.StyleableAttrs

/**
 * 支持显示高亮文本的TextView
 */
class SpannableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {


    private var accentEnabled = false
    private var accentColor = Color.WHITE
    var accentStart = 0
    var accentEnd = 0

    init {
        val typeArray =
            context.obtainStyledAttributes(attrs, StyleableAttrs.SpannableTextView)
        accentEnabled = typeArray.getBoolean(
            R.styleable.SpannableTextView_enableAccent,
            accentEnabled
        )
        accentColor = typeArray.getColor(
            R.styleable.SpannableTextView_accentColor,
            accentColor
        )
        accentStart = typeArray.getInt(
            R.styleable.SpannableTextView_accentStart,
            accentStart
        )
        accentEnd = typeArray.getInt(
            R.styleable.SpannableTextView_accentEnd,
            accentEnd
        )
        typeArray.recycle()
        // The superclass constructor sets the XML text before these fields are read, so the accent
        // is reapplied after init through a posted call.
        post {
            refreshAccent()
        }
    }

    private fun refreshAccent() {
        text = applyAccent(text)
    }

    private fun applyAccent(text: CharSequence?): CharSequence? {
        // The range must satisfy 0 <= start <= end <= length; for "Hello" with start 1 and end 3,
        // "el" is colored, while an end of 6 leaves the text plain.
        if (accentEnabled && text != null && accentStart in 0..accentEnd && accentEnd <= text.length) {
            val spannable =
                SpannableStringBuilder(text)
            spannable.setSpan(
                ForegroundColorSpan(accentColor),
                accentStart, accentEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
        return text
    }

    private fun applyAccentText(start: Int, end: Int, text: String) {
        accentStart = start
        accentEnd = end
        this.text = applyAccent(text)
    }

    fun clearAccent() {
        accentEnabled = false
        accentStart = -1
        accentEnd = -1
        // toString drops all spans, and with accenting disabled setText adds none back.
        text = this.text?.toString()
    }

    fun setAccentText(text: String, start: Int, end: Int) {
        accentEnabled = true
        post {
            applyAccentText(start, end, text)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(applyAccent(text), type)
    }
}
