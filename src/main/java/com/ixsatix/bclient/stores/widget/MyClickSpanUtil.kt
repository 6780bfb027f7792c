/*
 * Makes chosen character ranges of a TextView tappable, with each range running its own callback.
 * setClickSpan copies the current text into a spannable, attaches one CallbackClickSpan per
 * SpanItem and installs SpanMovementMethod. The movement method maps each touch to a character
 * offset, highlights the span under the finger on press and fires its click on release. Spans take
 * the accent colour with no underline.
 */
package com.ixsatix.bclient.stores.widget

import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ixsatix.bclient.stores.enhance.IdFetcherEt

object MyClickSpanUtil {
    fun setClickSpan(
        textView: TextView,
        clickSpans: Array<SpanItem>,
    ) {
        val text = textView.text
        // The copy keeps any spans already present in the text, and the new click spans are added
        // on top.
        val sb = SpannableStringBuilder(text)
        clickSpans.forEach {
            // Start and end must lie within the text length, or setSpan throws. With
            // inclusive-exclusive flags, text inserted at a range's start joins the span, while
            // text inserted at its end does not.
            sb.setSpan(CallbackClickSpan {
                it.callback?.invoke()
            }, it.start, it.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        textView.text = sb
        // Without this movement method, touches would not reach the click spans.
        textView.movementMethod = SpanMovementMethod()
    }

    class SpanMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(
            widget: TextView, buffer: Spannable, event: MotionEvent
        ): Boolean {
            val currentLineY = event.getY().toInt()
            val currentLineX = event.getX().toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    // Subtracting total padding and adding scroll turns view-relative touch
                    // coordinates into text-layout coordinates.
                    val x = currentLineX - widget.totalPaddingLeft + widget.scrollX
                    val y = currentLineY - widget.totalPaddingTop + widget.scrollY
                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())
                    // Only the first click span that covers the touched offset is used, even when
                    // several overlap.
                    val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                    if (links.isNotEmpty()) {
                        when (event.action) {
                            MotionEvent.ACTION_UP -> {
                                // The click fires on release only; a press followed by a move
                                // leaves the span unclicked.
                                links[0].onClick(widget)
                                buffer.setSpan(
                                    BackgroundColorSpan(Color.TRANSPARENT), // 移除背景
                                    buffer.getSpanStart(links[0]),
                                    buffer.getSpanEnd(links[0]),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                Selection.removeSelection(buffer)
                            }

                            MotionEvent.ACTION_DOWN -> {
                                // On press, the span's range is given a grey background and
                                // selected as visual feedback.
                                buffer.setSpan(
                                    BackgroundColorSpan(Color.GRAY), // 设置背景颜色
                                    buffer.getSpanStart(links[0]),
                                    buffer.getSpanEnd(links[0]),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                Selection.setSelection(
                                    buffer,
                                    buffer.getSpanStart(links[0]),
                                    buffer.getSpanEnd(links[0])
                                )
                            }

                            MotionEvent.ACTION_MOVE -> {
                                buffer.setSpan(
                                    BackgroundColorSpan(Color.TRANSPARENT), // 移除背景
                                    buffer.getSpanStart(links[0]),
                                    buffer.getSpanEnd(links[0]),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                Selection.removeSelection(buffer)
                            }
                        }
                        // Touches on a span are consumed; all other touches return false and are
                        // never passed to the parent movement method.
                        return true
                    } else {
                        Selection.removeSelection(buffer)
                    }
                }
            }
            return false
        }
    }

    /**
     * Describes one clickable range as character offsets, with end exclusive. A null callback
     * still makes the range clickable but does nothing.
     */
    class SpanItem(
        val start: Int,
        val end: Int,
        val callback: (() -> Unit)?,
    )

    class CallbackClickSpan(
        private val blocking: () -> Unit,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            blocking()
        }

        override fun updateDrawState(ds: TextPaint) {
            // The text colour comes from the value looked up under "colorAccent", and the
            // underline is turned off.
            ds.color = IdFetcherEt.fetchId("colorAccent").toColor()
            ds.isUnderlineText = false
        }
    }
}
