/*
 * Builds a floating-label input in code from a TextView label and an EditText inside a
 * RelativeLayout, configured from XML attributes read in init. Each text or focus change runs
 * updateLabelPosition. It switches the label between a collapsed mode (16sp, centred or pinned by
 * collapseMarginTop) and an expanded mode (14sp at the top, input placed below it). The current
 * mode is stored as a view tag under R.id.layoutMode, so layout params are rewritten only when the
 * mode switches. Focus also drives isActivated on the layout and isSelected on the label.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.tellador.customer.R
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil

class CustomInputLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    private lateinit var labelTextView: TextView

    private lateinit var editView: EditText

    /**
     * These are the values stored in the R.id.layoutMode tag. A missing or non-Int tag reads as
     * -1, which matches neither.
     */
    private val MODE_EXPANDED = 0x01

    private val MODE_COLLAPSED = 0x02

    /**
     * Read from android:hint in init and copied to the label once, so assigning it later does not
     * change the label.
     */
    var hint: String = ""

    /**
     * Comes from android:maxLength and is -1 when that attribute is absent. Only a value of 0 or
     * more installs a LengthFilter; for example, 20 caps input at 20 characters.
     */
    var maxLength = 0

    var expandMarginTop = 0

    /**
     * Label top margin while collapsed. A value above 0 pins the label to the top instead of
     * centring it.
     */
    var collapseMarginTop = 0

    init {
        ctx.obtainStyledAttributes(attrs, R.styleable.CustomInputLayout).let {
            hint = it.getString(R.styleable.CustomInputLayout_android_hint) ?: ""

            maxLength = it.getInt(R.styleable.CustomInputLayout_android_maxLength, -1)

            expandMarginTop =
                it.getDimensionPixelSize(
                    R.styleable.CustomInputLayout_expandMarginTop,
                    DensityUtil.dp2px(ctx, 6F)
                )

            collapseMarginTop =
                it.getDimensionPixelSize(
                    R.styleable.CustomInputLayout_collapseMarginTop,
                    0
                )

            it.recycle()
        }

        initViews(ctx)
    }

    private fun initViews(context: Context) {
        labelTextView = TextView(context).apply {
            id = R.id.textView
            text = this@CustomInputLayout.hint
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            setTextColor(
                DrawableHelper.createColorStateList(Color.parseColor("#5F8EFF"), getColorCompat(R.color.gray_99))
            )
        }
        // Index 0 makes the label the first child. It is drawn beneath the background-less
        // EditText that fills the layout.
        addView(labelTextView, 0, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        editView = AppCompatEditText(context).apply {
            setPadding(0, DensityUtil.dp2px(context, 6F), 0, DensityUtil.dp2px(context, 6F))
            id = R.id.customEditTextView
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            setBackground(null)
            setTextColor(getColorCompat(R.color.main_text_color))
            gravity = Gravity.START or Gravity.TOP
            if (maxLength >= 0) {
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
        }
        addView(editView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Every text change, including one made through setText, re-runs updateLabelPosition, so
        // typing into an empty field expands it at once.
        editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateLabelPosition()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        // The mode tag is still unset here, so this first call always applies a mode; an empty,
        // unfocused field starts collapsed.
        updateLabelPosition()

        isActivated = editView.hasFocus()
        labelTextView.isSelected = editView.hasFocus()
        editView.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                updateLabelPosition()
                isActivated = hasFocus
                labelTextView.isSelected = hasFocus
            }
        // A tap anywhere on the layout moves focus into the input, and the focus listener then
        // expands the label.
        setOnClickListener {
            if (editView.isFocusable && !editView.hasFocus()) {
                editView.requestFocus()
            }
        }
    }

    /**
     * Expanded when there is text or focus, collapsed otherwise. Each branch touches layout params
     * only if the stored tag is not already that mode.
     */
    private fun updateLabelPosition() {
        //有输入或获得焦点的时候，变成展开模式
        if (editView.text.isNotEmpty() || editView.hasFocus()) {
            //没有变换成展开模式
            if (isExpandedMode().not() || isCollapsedMode()) {
                setTag(R.id.layoutMode, MODE_EXPANDED)
                (labelTextView.layoutParams as LayoutParams).let {
                    it.removeRule(CENTER_VERTICAL)
                    it.addRule(ALIGN_PARENT_TOP)
                    it.topMargin = expandMarginTop
                }
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                labelTextView.requestLayout()
                editView.let {
                    (it.layoutParams as LayoutParams).apply {
                        // Reassigning layoutParams after adding the BELOW rule makes the input
                        // relayout under the label.
                        addRule(BELOW, R.id.textView)
                        editView.layoutParams = this
                    }
                }
            }
        } else {//切换成为收缩模式
            if (isExpandedMode() || isCollapsedMode().not()) {
                setTag(R.id.layoutMode, MODE_COLLAPSED)
                (labelTextView.layoutParams as LayoutParams).let {
                    // For example, a collapseMarginTop of 8px keeps the label at the top with an
                    // 8px margin, while 0 centres it vertically.
                    if (collapseMarginTop > 0) {
                        it.addRule(ALIGN_PARENT_TOP, TRUE)
                    } else {
                        it.removeRule(ALIGN_PARENT_TOP)
                        it.addRule(CENTER_VERTICAL, TRUE)
                    }
                    it.topMargin = collapseMarginTop
                }
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                labelTextView.requestLayout()
            }
        }
    }

    /**
     * Re-applies the mode from the current text and focus. Nothing changes if the mode is already
     * correct, so margin edits within the same mode are not applied.
     */
    fun refreshLayout() {
        updateLabelPosition()
    }

    fun getColorCompat(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Blocks focus and keyboard input, and forwards taps on the input to this layout's click
     * listener. The listener from initViews then does nothing because the input is no longer
     * focusable, so a listener set on the layout afterwards handles taps on both.
     */
    fun makeReadOnly() {
        editTextView.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            inputType = InputType.TYPE_NULL
            setOnClickListener {
                this@CustomInputLayout.performClick()
            }
        }
    }

    val textView: TextView
        get() = labelTextView

    val editTextView: EditText
        get() = editView

    /**
     * 是否是折叠模式
     */
    fun isCollapsedMode(): Boolean {
        // Before the first update the tag is null and reads as -1, so both mode checks return
        // false.
        return (getTag(R.id.layoutMode) as? Int ?: -1) == MODE_COLLAPSED
    }

    /**
     * 是否是展开模式
     */
    fun isExpandedMode(): Boolean {
        return (getTag(R.id.layoutMode) as? Int ?: -1) == MODE_EXPANDED
    }

    val text: String get() = editTextView.text.toString()

    fun setText(charSeq: CharSequence?) {
        editTextView.setText(charSeq)
    }

    /** Leaves only the label, for a field that is picked rather than typed. */
    fun hideInputText() {
        editView.visibility = GONE
    }

    /** A right arrow after the label, for a field that opens a picker. */
    fun showArrow() {
        labelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_item_arrow_right, 0)
    }
}
