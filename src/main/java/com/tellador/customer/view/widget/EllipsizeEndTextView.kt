package com.tellador.customer.view.widget

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tellador.customer.R
import app.ui.res.StyleableAttrs
import kotlin.math.min

/**
 * Custom view which expands and collapses a [TextView].
 */
class EllipsizeEndTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /*
    The text view's original "maxLine" property.
     */
    private var collapsedMaxLines = 0

    /*
    The text the last layout was built from.
     */
    private var layoutText: CharSequence = ""
    /*
    Share of the layout width available to the ellipsized last line.
     */
    private var ellipsizeWidthRatio = 1.0f

    /*
    The text last set from outside, before any ellipsizing.
     */
    private var originalText: CharSequence? = null

    /*
    Indicates if setText is called by the internal functions
     */
    private var settingText = false

    /*
    Indicates whether we need to recalculate the ellipsized text on the next call to onDraw
     */
    private var needsRecalculate = false

    /*
    Variable to save line spacing sets, so the ellipsized text can use the same line spacing.
     */
    private var lineSpacingMult = 1.0f
    private var lineSpacingAdd = 0f

    /*
    Convenience callback to notify the caller about ellipsization updates.
     */
    var onEllipsizedChangedCallback: ((Boolean) -> Unit)? = null

    /*
    Variable to save if the text view was ellipsized on the last calculation
     */
    private var ellipsized = false

    /** Whether the text shown is cut short with the ellipsis. */
    fun hasEllipsis(): Boolean = ellipsized

    private var cachedLayout: Layout? = null

    /**
     * Builds the measuring layout at the content width (view width minus horizontal padding) with
     * the stored line spacing. It records originalText as the layout's source, whatever sequence
     * is passed in, so applyEllipsis can tell whether the layout is out of date.
     */
    private fun createLayout(sequence: CharSequence): Layout {
        val org: CharSequence = originalText ?: ""
        layoutText = org

        val textPaint = paint
        val widthMinus = width - paddingLeft - paddingRight
        val layout: Layout =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DynamicLayout.Builder.obtain(sequence, textPaint, widthMinus)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(lineSpacingAdd, lineSpacingMult)
                    .build()
            } else {
                DynamicLayout(
                    sequence,
                    textPaint,
                    widthMinus,
                    Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMult,
                    lineSpacingAdd,
                    false
                )
            }
        return layout
    }

    /*
    Helper function that reads custom custom XML attributes and saves them.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.EllipsizeEndTextView, 0, R.style.EllipsizeTextView_Default)
        ellipsizeWidthRatio = typedArray.getFloat(R.styleable.EllipsizeEndTextView_ellipsizeWidthRatio, 1.0f)
        typedArray.recycle()
    }

    /**
     * Ellipsize the text manually.
     *
     * Called in onDraw when the measured height has been set and we know what
     * text we should ellipsize at.
     */
    private fun applyEllipsis() {
        val maxLines = maxLineCountCompat
        if (maxLines == -1) {
            // This is not a limited text view, no more work needed
            return
        }

        //获取原始内容
        val textToWorkWith: CharSequence = originalText ?: return

        if (textToWorkWith.isEmpty()) {
            // No text to ellipsize
            return
        }

        //构建内容布局
        var layout: Layout? = cachedLayout
        // A layout is rebuilt when none exists yet or when the text it was built from no longer
        // matches originalText.
        if (null == layout ||
            layoutText != originalText
        ) {
            //布局没构建,或者内容已改变,重构布局
            layout = createLayout(textToWorkWith)
            cachedLayout = layout
        }

        //获取布局行
        val lineCount = layout.lineCount
        // The text already fits in maxLines, so there is nothing to cut. A pending expand or
        // collapse sets forceRecalc, which still runs the rewrite so the displayed text follows
        // the new limit.
        if (maxLines >= lineCount && !forceRecalc) {
            //不能再多了
            if (this.ellipsized) {
                this.ellipsized = false
                onEllipsizedChangedCallback?.invoke(false)
            }
            return
        }

        //获取允许最大值使用的行数
        val lastLineIndex = min(maxLines, lineCount) - 1
        val startIndexOfLastLine = layout.getLineStart(lastLineIndex)

        //已经最后了
        if (startIndexOfLastLine >= textToWorkWith.length) {
            return
        }

        val textSegmentOfLastLine: CharSequence = textToWorkWith.subSequence(
            startIndexOfLastLine,
            textToWorkWith.length
        )
        // Only the tail from the last allowed line onward is ellipsized, within a share of the
        // layout width. For example, a 600 px layout with a ratio of 0.8 gives 480 px for that
        // line.
        val ellipsizedText: String =
            TextUtils.ellipsize(
                textSegmentOfLastLine,
                paint,
                layout.width * ellipsizeWidthRatio,
                TextUtils.TruncateAt.END
            ).toString()

        val out = SpannableStringBuilder()
        out.append(textToWorkWith.toString(), 0, startIndexOfLastLine)
        if (!TextUtils.isEmpty(ellipsizedText)) {
            out.append(ellipsizedText)
        }

        if (textToWorkWith is Spanned) {
            val spans = textToWorkWith.getSpans(0, textToWorkWith.length, Any::class.java)
            val removedEllipsizedLimit = out.length
            for (span in spans) {
                val start = textToWorkWith.getSpanStart(span)
                val end = textToWorkWith.getSpanEnd(span)
                val flags = textToWorkWith.getSpanFlags(span)
                // Spans are copied only if they start inside the shortened text, and their end is
                // clipped to its length. This keeps setSpan from going past the end of out.
                if (start <= removedEllipsizedLimit) {
                    out.setSpan(
                        span,
                        start,
                        min(end, removedEllipsizedLimit),
                        flags
                    )
                }
            }
        }

        // The settingText flag tells onTextChanged that this is an internal write, so originalText
        // keeps the full text. The finally block clears the flag even if setting the text throws.
        if (out != text) {
            settingText = true
            try {
                text = out
            } finally {
                settingText = false
            }
        }

        needsRecalculate = false

        // The text counts as ellipsized when the shown string differs from the full text. The
        // callback receives this on every pass, not only when the value changes.
        val ellipsized = out.toString() != textToWorkWith.toString()

        if (ellipsized != this.ellipsized) {
            this.ellipsized = ellipsized
        }
        forceRecalc = false
        onEllipsizedChangedCallback?.invoke(ellipsized)
    }

    /**
     * Obtains the maximum number of lines displayed in this TextView.
     *
     * @return The maximum number of lines displayed in this TextView, or -1
     * if the maximum has not been specified or if it has been specified
     * using [.setHeight] or [.setLines].
     * @see .setMaxLines
     */
    @get:TargetApi(16)
    private val maxLineCountCompat: Int
        get() = maxLines

    init {
        if (attrs != null) {
            readAttributes(context, attrs)
        }
        // This runs after the superclass has applied the XML attributes, so it captures the
        // maxLines set in XML. collapse() restores this value.
        collapsedMaxLines = maxLineCountCompat
        layoutText = ""
    }

    /*
    Override ellipsize so we can ensure to never ellipsize using the TextView's methods.
     */
    override fun setEllipsize(where: TextUtils.TruncateAt?) {
        // Ignore call to reset the ellipsize State back to null
    }

    /**
     * Restores the original max line count.
     */
    fun collapse() {
        needsRecalculate = true
        // forceRecalc makes the next applyEllipsis rewrite the text even when it already fits the
        // restored limit.
        forceRecalc = true
        if (null == cachedLayout) {
            cachedLayout = createLayout(originalText ?: "")
        }
        maxLines = collapsedMaxLines
        requestLayout()
    }

    private var forceRecalc = false

    /**
     * Reset the view's height to be large enough to display the entire text.
     */
    fun expand() {
        needsRecalculate = true
        forceRecalc = true
        if (null == cachedLayout || layoutText != originalText) {
            cachedLayout = createLayout(originalText ?: "")
        }
        val layout: Layout = cachedLayout!!
        val lineCount = layout.lineCount
        // maxLines is only ever raised here, to the full line count of the measuring layout, never
        // lowered.
        if (maxLineCountCompat < lineCount) {
            maxLines = lineCount
        }
        requestLayout()
    }

    /**
     * Tells whether EllipsizeEndTextView is currently expanded or not.
     *
     * @return whether EllipsizeEndTextView is currently expanded.
     */
    val isExpanded: Boolean
        get() = maxLineCountCompat > collapsedMaxLines

    /**
     * Make sure to recalculate the ellipsis on configuration changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can change the width or font, so the line split must be redone on
        // the next draw.
        needsRecalculate = true
    }

    /*
       Override onDraw to perform any ellipsize work necessary.
        */
    override fun onDraw(canvas: Canvas) {
        // Ellipsizing waits for a measured width, because a layout built at zero width would give
        // a meaningless line split.
        if (needsRecalculate && measuredWidth > 0) {
            // Ellipsize before draw
            super.setEllipsize(null)
            applyEllipsis()
        }
        super.onDraw(canvas)
    }

    /**
     * We simply want to know when the text changed.
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)

        // Only touch text if we're not inside our internal setText call
        if (!settingText) {
            // Only text set from outside is stored as the source; ellipsized results written
            // internally are skipped.
            originalText = text
            // On next onDraw we need to recalculate the text to show in our composite view
            needsRecalculate = true
        }
    }

    /**
     * Remembers the line spacing so the measuring layout uses the same values.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        // The values are stored so that createLayout measures with the same spacing the view draws
        // with.
        lineSpacingAdd = add
        lineSpacingMult = mult
        super.setLineSpacing(add, mult)
    }
}
