package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for RangeSeekBar (com.github.jaygoo:rangeseekbar, not served): a bar with a left and a
 * right thumb over a range [min, max]; dragging moves the nearer thumb, the two staying at least
 * minInterval apart, and each move is reported to the listener.
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private float min = 0f, max = 100f, minInterval = 0f;
    private OnRangeChangedListener listener;
    private boolean draggingLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes go only to View, so the library's own attributes, such as range, mode and
     * colours, have no effect here: the bar always starts with two thumbs on [0, 100].
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightSeekBar.progress = max;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * No argument is checked here, while the library's setRange throws IllegalArgumentException
     * when max is not above min, or when minInterval is negative or not below max minus min.
     */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public void setProgress(float left, float right) {
        float l = Math.max(min, Math.min(left, max));
        float r = Math.max(l, Math.min(right, max));
        if (r - l < minInterval) r = Math.min(max, l + minInterval);
        leftSeekBar.progress = l;
        rightSeekBar.progress = r;
        if (listener != null) listener.onRangeChanged(this, l, r, false);
        invalidate();
    }

    private float valueAt(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return min + (max - min) * Math.max(0, Math.min(1, (x - getPaddingLeft()) / width));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - leftSeekBar.progress) <= Math.abs(value - rightSeekBar.progress);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    leftSeekBar.progress = Math.max(min, Math.min(value, rightSeekBar.progress - minInterval));
                } else {
                    rightSeekBar.progress = Math.min(max, Math.max(value, leftSeekBar.progress + minInterval));
                }
                if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        float span = max - min == 0 ? 1 : max - min;
        float lx = getPaddingLeft() + width * (leftSeekBar.progress - min) / span;
        float rx = getPaddingLeft() + width * (rightSeekBar.progress - min) / span;
        paint.setStrokeWidth(cy / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddingLeft(), cy, getPaddingLeft() + width, cy, paint);
        paint.setColor(Color.rgb(0xFF, 0x63, 0x63));
        canvas.drawLine(lx, cy, rx, cy, paint);
        canvas.drawCircle(lx, cy, cy * 0.8f, paint);
        canvas.drawCircle(rx, cy, cy * 0.8f, paint);
    }
}
