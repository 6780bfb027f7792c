package view.style.builder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/**
 * Builders of two-state (normal / selected) looks for a text button: [textStateBuilder] gives its
 * background and text colour, [colorStateBuilder] the tint of its icons.
 */
object StyleBuilders {
    fun textStateBuilder() = TextStateBuilder()

    fun colorStateBuilder() = ColorStateBuilder()

    private val selected = intArrayOf(android.R.attr.state_selected)

    class TextStateBuilder {
        private var normalBg = 0
        private var selectedBg = 0
        private var normalText = Color.BLACK
        private var selectedText = Color.BLACK
        private var radius = 0f

        fun setNormalBgRes(@ColorRes res: Int) = apply { normalBg = res }
        fun setSelectedBgRes(@ColorRes res: Int) = apply { selectedBg = res }
        fun setNormalTextColor(color: String) = apply { normalText = Color.parseColor(color) }
        fun setSelectedTextColor(color: String) = apply { selectedText = Color.parseColor(color) }
        fun setCornerRadius(radius: Float) = apply { this.radius = radius }

        fun into(view: TextView) {
            val density = view.resources.displayMetrics.density
            fun shape(@ColorRes res: Int) = GradientDrawable().apply {
                if (res != 0) setColor(ContextCompat.getColor(view.context, res))
                cornerRadius = radius * density
            }
            view.background = StateListDrawable().apply {
                addState(selected, shape(selectedBg))
                addState(intArrayOf(), shape(normalBg))
            }
            view.setTextColor(ColorStateList(arrayOf(selected, intArrayOf()), intArrayOf(selectedText, normalText)))
        }
    }

    class ColorStateBuilder {
        private var normal = Color.BLACK
        private var selectedColor = Color.BLACK
        private var normalRes = 0

        fun setSelectedColor(color: String) = apply { selectedColor = Color.parseColor(color) }
        fun setNormalColorRes(@ColorRes res: Int) = apply { normalRes = res }

        fun into(view: TextView) {
            if (normalRes != 0) normal = ContextCompat.getColor(view.context, normalRes)
            TextViewCompat.setCompoundDrawableTintList(
                view, ColorStateList(arrayOf(selected, intArrayOf()), intArrayOf(selectedColor, normal))
            )
        }
    }
}
