/*
 * Measures and draws the text it covers at a fixed sp size, then centres it vertically within the
 * line's top-to-bottom band. getSize and draw each make a fresh copy of the incoming paint through
 * createTextPaint, so the size change never touches the caller's paint. The sp value is converted
 * with the display metrics from AppContextHolder, not with the hosting view's context.
 */
package com.tellador.customer.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsatix.bclient.stores.enhance.AppContextHolder;

/**
 * 按指定的 sp 字号测量并绘制文字，并在行内垂直居中的 Span。
 */
public class DpSizeSpan extends ReplacementSpan {

    /**
     * The text size in sp (COMPLEX_UNIT_SP).
     */
    private final float textSizeSp;

    public DpSizeSpan(float textSizeSp) {
        super();
        this.textSizeSp = textSizeSp;
    }

    private TextPaint createTextPaint(Paint paint) {
        final TextPaint textPaint = new TextPaint(paint);
        // applyDimension scales sp by the display's font scaling, so 12 sp on a display with a
        // scale of 3 becomes 36 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, AppContextHolder.getResources().getDisplayMetrics()));
        return textPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        final CharSequence originTextSub = text.subSequence(start, end);
        final Paint textPaint = createTextPaint(paint);

        final Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Moves the baseline so the glyph box's midpoint meets the line's midpoint: with y=100,
        // ascent=-30, descent=10, top=70 and bottom=130, the box centre is 90 and the line centre
        // 100, so the text is drawn at baseline 110.
        canvas.drawText(originTextSub.toString(), x, y - ((y + fm.descent + y + fm.ascent) / 2f - (top + bottom) / 2f), textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        final CharSequence originTextSub = text.subSequence(start, end);
        final Paint textPaint = createTextPaint(paint);
        // The float width is truncated to int. fm is not written, so line height comes from the
        // surrounding paint.
        return (int) textPaint.measureText(originTextSub.toString());
    }

}
