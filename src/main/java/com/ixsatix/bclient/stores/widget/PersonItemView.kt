/*
 * Builds a settings-style row: a RelativeLayout that inflates a fixed child layout with a main
 * text, a secondary text, an icon, a right arrow and a bottom line, and that can add an extra
 * image and an input field while it is being built. Every constructor calls initAttributes. That
 * method first copies XML attributes into the public properties, then inflates and binds the
 * layout, and then pushes the stored values into the child views. Setters that touch views first
 * check that the binding exists, so values assigned while attributes are read are only stored, and
 * the later steps apply them. After construction, callers reach the children through the setters,
 * withEditText, getSubText and the margin helpers.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import app.ui.res.DimenIds
import app.ui.res.LayoutIds
import app.ui.res.StyleableAttrs
import app.ui.res.ViewIds

import com.example.commonModel.databinding.LayoutPersonCenterItemBinding

class PersonItemView : RelativeLayout {

    /**
     * Assigned only inside initAttributes after inflation. The setters check
     * this::binding.isInitialized because initAttributes assigns properties before this exists.
     */
    private lateinit var binding: LayoutPersonCenterItemBinding

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    /**
     * A null title leaves the text view unchanged, and a non-null one both sets and reveals it.
     * For example, title = "Name" after construction shows "Name" at once, while the same
     * assignment during attribute reading is stored and shown later by initAttributes.
     */
    var title: String? = null
        set(value) {
            field = value
            if (value != null && this::binding.isInitialized) {
                binding.text.text = value
                binding.text.visibility = View.VISIBLE
            }
        }
    var subTitleString: String? = null
        set(value) {
            field = value
            if (value != null && this::binding.isInitialized) {
                binding.subText.text = value
                binding.subText.visibility = View.VISIBLE
            }
        }
    /**
     * Only changes the image here. The icon view is made visible once, inside initAttributes, when
     * the value is neither null nor -1 (the getResourceId default meaning no resource).
     */
    var iconRes: Int? = null
        set(value) {
            field = value
            if (value != null && this::binding.isInitialized) {
                binding.subIconIv.setImageResource(value)
            }
        }
    /**
     * Read only during initAttributes. subImageView then holds the extra image created there, or
     * stays null.
     */
    var subIconRes: Int? = null
    var subImageView: ImageView? = null
    /**
     * Plain flags read during initAttributes to choose layout rules and visibility. Changing them
     * afterwards does not move or hide views, although showBottomLine still gates the
     * bottomLineBackground and dividerMargin setters.
     */
    var showArrow = false
    var showBottomLine = false
    var bottomLineBackground: Drawable? = null
        set(value) {
            field = value
            if (showBottomLine && value != null && this::binding.isInitialized) {
                binding.bottomLineV.background = value
            }
        }
    /**
     * Used as both the start and end margin of the bottom line, and only applied while
     * showBottomLine is true.
     */
    var dividerMargin: Int = 0
        set(value) {
            field = value
            if (this::binding.isInitialized && showBottomLine) {
                updateBottomLineMargins()
            }
        }

    /**
     * Decides whether initAttributes adds an input field. editTextView stays null until then, and
     * stays null for good when the flag is false.
     */
    var showInputEt = false
    var editextHint: String? = ""
    var editTextView: EditText? = null

    /**
     * Read at click time by the listeners on the extra image and the secondary text, so it may be
     * assigned after construction. When it is null, those clicks fall back to performClick on the
     * whole row.
     */
    var subIconOnClickListener: View.OnClickListener? = null
    var subHintText: String = ""
    /**
     * A value of -1 in subHintColor and mainHintColor means no hint colour was given, and
     * initAttributes then leaves the layout's hint colour alone.
     */
    var subHintColor: Int = -1
    var mainHintText: String = ""
    var mainHintColor: Int = -1

    var subTextColor: Int = Color.parseColor("#FFCCCCCC")
        set(value) {
            field = value
            if (this::binding.isInitialized) {
                binding.subText.setTextColor(value)
            }
        }
    var mainTextColor: Int = Color.parseColor("#FF333333")
        set(value) {
            field = value
            if (this::binding.isInitialized) {
                binding.text.setTextColor(value)
            }
        }

    /**
     * Sizes are in pixels, and 0f means unset. initAttributes applies a size only when it is above
     * zero, so a row built without attributes keeps the layout's own text sizes.
     */
    var mainTextSize: Float = 0f
        set(value) {
            field = value
            if (this::binding.isInitialized) {
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }
    var subTextSize: Float = 0f
        set(value) {
            field = value
            if (this::binding.isInitialized) {
                binding.subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }
    /**
     * A value of -1 means none. Only createSubIcon uses it, as the first image of the extra icon.
     */
    var rightArrowDrawableRes: Int = -1

    /**
     * Values from XML are stored first, and the steps after inflation apply them, because the
     * setters skipped the views while the binding did not exist.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // The typed array is recycled once every read is done; nothing may read from it after
            // that.
            val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.PersonItemView)
            title = ta.getString(StyleableAttrs.PersonItemView_text)
            subTitleString = ta.getString(StyleableAttrs.PersonItemView_subText)
            mainTextColor = AttrReader.readColor(this, ta, StyleableAttrs.PersonItemView_mainTextColor, mainTextColor)
            subTextColor = AttrReader.readColor(this, ta, StyleableAttrs.PersonItemView_subTextColor, subTextColor)
            iconRes = ta.getResourceId(StyleableAttrs.PersonItemView_icon, -1)
            subIconRes = ta.getResourceId(StyleableAttrs.PersonItemView_subIcon, -1)
            showArrow = ta.getBoolean(StyleableAttrs.PersonItemView_showArrow, showArrow)
            showInputEt = ta.getBoolean(StyleableAttrs.PersonItemView_showEdit, showInputEt)
            editextHint = ta.getString(StyleableAttrs.PersonItemView_android_hint)
            showBottomLine = ta.getBoolean(StyleableAttrs.PersonItemView_showBottomLine, showBottomLine)
            subHintText = ta.getString(StyleableAttrs.PersonItemView_subHintText) ?: ""
            subHintColor = AttrReader.readColor(this, ta, StyleableAttrs.PersonItemView_subHintColor, subHintColor)
            mainHintText = ta.getString(StyleableAttrs.PersonItemView_mainHintText) ?: ""
            mainHintColor = AttrReader.readColor(this, ta, StyleableAttrs.PersonItemView_mainHintColor, mainHintColor)
            // The -1 default marks an unset colour. Only a given colour becomes a ColorDrawable
            // for the bottom line.
            val bgColor = ta.getColor(StyleableAttrs.PersonItemView_bottomLineColor, -1)
            if (bgColor != -1) {
                bottomLineBackground = ColorDrawable(bgColor)
            }
            val divMargin = DensityUtil.dp(context, 15f)
            dividerMargin =
                ta.getDimensionPixelOffset(StyleableAttrs.PersonItemView_dividerMargin, divMargin)
            // The default text size is 12sp converted to pixels, for example 24f on a screen whose
            // scaled density is 2.0.
            val defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
            mainTextSize = ta.getDimension(StyleableAttrs.PersonItemView_mainTextSize, defaultSize)
            subTextSize = ta.getDimension(StyleableAttrs.PersonItemView_subTextSize, defaultSize)
            rightArrowDrawableRes = ta.getResourceId(StyleableAttrs.PersonItemView_rightArrowDrawableRes, -1)
            ta.recycle()
        }
        // With this row as root, the layout is attached to it and the row itself is returned, so
        // bind finds the child ids beneath it.
        val view = View.inflate(context, LayoutIds.layout_person_center_item, this)
        binding = LayoutPersonCenterItemBinding.bind(view)
        // In the layout editor preview, both sizes are replaced and no input field is created.
        if (isInEditMode) {
            mainTextSize = DensityUtil.sp(context, 16f)
            subTextSize = DensityUtil.sp(context, 16f)
            showInputEt = false
        }
        // The !! is needed because a var with a custom setter cannot be smart-cast after a null
        // check.
        if (iconRes != null && iconRes != -1) {
            binding.subIconIv.visibility = View.VISIBLE
            binding.subIconIv.setImageResource(iconRes!!)
        }
        // createSubIcon reads showArrow and rightArrowDrawableRes, so it must run after both are
        // read. The subIconRes image set here then replaces any image it gave the icon.
        if (subIconRes != null && subIconRes != -1) {
            val iconSub = createSubIcon()
            addView(iconSub)
            subImageView = iconSub
            iconSub.setImageResource(subIconRes!!)
        }
        if (title != null) {
            binding.text.text = title
            binding.text.visibility = View.VISIBLE
        }
        if (subTitleString != null) {
            binding.subText.text = subTitleString
            binding.subText.visibility = View.VISIBLE
        }
        binding.text.setTextColor(mainTextColor)
        binding.subText.setTextColor(subTextColor)
        if (mainTextSize > 0f) binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize)
        if (subTextSize > 0f) binding.subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize)
        if (subHintColor != -1) {
            binding.subText.setHintTextColor(subHintColor)
        }
        // Empty hint strings keep whatever hint the layout defines.
        if (subHintText.isNotEmpty()) {
            binding.subText.hint = subHintText
        }
        if (mainHintColor != -1) {
            binding.text.setHintTextColor(mainHintColor)
        }
        if (mainHintText.isNotEmpty()) {
            binding.text.hint = mainHintText
        }
        val drawable = bottomLineBackground
        if (drawable != null && showBottomLine) {
            binding.bottomLineV.background = drawable
        }
        // Both listeners forward to subIconOnClickListener when one exists. Otherwise they call
        // performClick on the row, so the row's own click listener handles taps on these children.
        subImageView?.setOnClickListener {
            subIconOnClickListener?.onClick(it)
            if (subIconOnClickListener == null)
                performClick()
        }
        binding.subText.setOnClickListener {
            subIconOnClickListener?.onClick(it)
            if (subIconOnClickListener == null)
                performClick()
        }
        // Without the arrow, the secondary text is pinned to the parent end, loses its start
        // alignment and gets a 15 dp end margin. With the arrow, it sits to the start of the arrow
        // with no end margin and is always made visible, even when it has no text.
        if (!showArrow) {
            binding.rightArrowIv.visibility = View.GONE
            // The cast needs subText to carry RelativeLayout params; other params would throw
            // ClassCastException here.
            val params = binding.subText.layoutParams as LayoutParams
            params.addRule(ALIGN_PARENT_END)
            params.removeRule(ALIGN_START)
            params.marginEnd = DensityUtil.dp(context, 15f)
            binding.subText.layoutParams = params
        } else {
            binding.rightArrowIv.visibility = View.VISIBLE
            val params = binding.subText.layoutParams as LayoutParams
            params.removeRule(ALIGN_PARENT_END)
            params.addRule(START_OF, binding.rightArrowIv.id)
            params.marginEnd = 0
            binding.subText.layoutParams = params
            binding.subText.visibility = View.VISIBLE
        }
        // updateBottomLineMargins needs the binding, so it only runs here and from the
        // dividerMargin setter after inflation.
        if (showBottomLine) {
            binding.bottomLineV.visibility = View.VISIBLE
            updateBottomLineMargins()
        } else {
            binding.bottomLineV.visibility = View.GONE
        }
        // The lambda receives the new input field. It gives the field its id, default params, hint
        // and touch focus, then adds it as a child and stores it in editTextView.
        if (showInputEt) {
            DensityUtil.withDensity(context, 15f) { inputEt ->
                inputEt.id = ViewIds.cusInputEt
                // RelativeLayout's default params are wrap_content RelativeLayout.LayoutParams,
                // which the later cast to LayoutParams relies on.
                val gl = generateDefaultLayoutParams()
                inputEt.layoutParams = gl
                // If the row is already laid out with no pending layout, the height check runs
                // now. Otherwise it waits for the first layout change.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    val cl = layoutParams
                    // This only applies when the row has a fixed pixel height. Matching the parent
                    // height then lets the input fill the row and centre its text vertically.
                    if (cl != null && cl.height > 0) {
                        editTextView?.layoutParams?.apply {
                            height = LayoutParams.MATCH_PARENT
                        }?.also {
                            editTextView?.layoutParams = it
                            editTextView?.gravity = Gravity.CENTER_VERTICAL
                        }
                    }
                } else {
                    // 监听布局变化，处理EditText的布局问题
                    addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int,
                            bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // The listener removes itself first, so the height adjustment runs
                            // only once, after the first layout.
                            v.removeOnLayoutChangeListener(this)
                            layoutParams?.let {
                                if (it.height > 0) {
                                    editTextView?.layoutParams?.apply {
                                        height = LayoutParams.MATCH_PARENT
                                    }?.also {
                                        editTextView?.layoutParams = it
                                        editTextView?.gravity = Gravity.CENTER_VERTICAL
                                    }
                                }
                            }
                        }
                    })
                }
                val parent = inputEt.layoutParams as LayoutParams
                parent.marginStart =
                    resources.getDimensionPixelOffset(DimenIds.personal_item_view_margin_start)
                // The field is centred vertically, with its start margin taken from the dimension
                // resource.
                parent.addRule(CENTER_VERTICAL)
                editextHint?.let {
                    inputEt.hint = it
                }
                inputEt.isFocusableInTouchMode = true
                addView(inputEt)
                editTextView = inputEt
            }
        }
    }

    /**
     * 创建子图标视图
     */
    private fun createSubIcon(): ImageView {
        // Placement depends on showArrow. When the arrow is shown, the icon sits at the arrow's
        // start. Otherwise it goes to the parent end with the same 15 dp end margin the secondary
        // text gets. It is clickable so its listener receives taps.
        val subIcon = ImageView(context)
        val lp = generateDefaultLayoutParams() as LayoutParams
        lp.width = LayoutParams.WRAP_CONTENT
        lp.height = LayoutParams.WRAP_CONTENT
        if (showArrow) {
            lp.addRule(START_OF, ViewIds.rightArrowIv)
        } else {
            lp.addRule(ALIGN_PARENT_END)
            lp.marginEnd = DensityUtil.dp(context, 15f)
        }
        lp.addRule(CENTER_VERTICAL)
        subIcon.layoutParams = lp
        subIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        subIcon.adjustViewBounds = false
        subIcon.isClickable = true
        if (rightArrowDrawableRes != -1) {
            // If loading the resource fails, the error is printed and the icon is still returned,
            // just without that image.
            try {
                subIcon.setImageResource(rightArrowDrawableRes)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return subIcon
    }

    /**
     * 更新底部线的边距
     */
    private fun updateBottomLineMargins() {
        val params = binding.bottomLineV.layoutParams as MarginLayoutParams
        params.marginEnd = dividerMargin
        params.marginStart = dividerMargin
        binding.bottomLineV.layoutParams = params
    }

    /**
     * 输入框存在时对其执行操作
     */
    fun withEditText(block: EditText.() -> Unit) {
        // Does nothing when no input field was created.
        editTextView?.let { block.invoke(it) }
    }

    fun setEditTextMarginStart(margin: Float) {
        // The as? cast and ?.let make this do nothing when there is no input field. Otherwise the
        // field is anchored after the main text, replacing any earlier END_OF rule, with the
        // margin passed through DensityUtil.dp.
        val editParams = editTextView?.layoutParams as? LayoutParams
        editParams?.let {
            it.removeRule(END_OF)
            it.addRule(END_OF, binding.text.id)
            it.marginStart = DensityUtil.dp(context, margin)
        }
    }

    fun setSubTextMarginStart(margin: Float) {
        // Drops the end and start alignment and places the secondary text after the main text. A
        // START_OF rule added for the arrow stays, so the text then sits between the main text and
        // the arrow.
        val params = binding.subText.layoutParams as LayoutParams
        params.removeRule(ALIGN_PARENT_END)
        params.removeRule(ALIGN_START)
        params.addRule(END_OF, binding.text.id)
        params.marginStart = DensityUtil.dp(context, margin)
        binding.subText.layoutParams = params
    }

    /**
     * @return 副文本控件，获取后可以通过此控件修改其样式
     */
    fun getSubText(): TextView {
        return binding.subText
    }

    /**
     * @return 子控件中的CheckBox，没有则返回null
     */
    fun getCheckBox(): CheckBox? {
        // Scans only direct children in index order and returns the first CheckBox it finds.
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is CheckBox) {
                return childAt
            }
        }
        return null
    }


    /**
     * 设置左侧标签文字颜色
     */
    fun setLabelTextColor(color: Int) {
        binding.text.setTextColor(color)
    }

    fun getEditText(): String {
        // Returns an empty string when the input field is turned off. Otherwise it returns the
        // field's current text as a string.
        if (showInputEt)
            return "${editTextView?.text}"
        return ""
    }

}
