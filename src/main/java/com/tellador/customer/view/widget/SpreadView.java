/*
 * Draws rings that spread from the view's center and fade as they grow, redrawing every interval
 * milliseconds. Color, interval, spacing and fill come from styled attributes. onMeasure sets the
 * drawing size, using 200 px for wrap_content, and onLayout seeds rings for each new size. Each
 * onDraw grows every ring by one pixel, lowers its alpha, drops faded rings and adds a center ring
 * once the newest has moved far enough.
 */
package com.tellador.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellador.customer.R;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {

    private int color = Color.BLUE;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 圈圈集合
     */
    private List<Circle> circles;
    /**
     * 扩散的时间间隔
     */
    private int interval = 20;
    /**
     * 圈圈之间的间距 单位dp
     */
    private float maxRadius = 10;

    /**
     * 用于重新设置width,height。
     */
    private float width, height;
    /**
     * 圈圈是实心的，还是空心的
     */
    private boolean filled = true;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SpreadView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Each attribute keeps the field default when it is not set, and initPaint must come after
        // these reads because it uses color and filled.
        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.mSpreadView);
        color = arr.getColor(R.styleable.mSpreadView_spreadColor, color);
        interval = arr.getInt(R.styleable.mSpreadView_spreadInterval, interval);
        maxRadius = arr.getFloat(R.styleable.mSpreadView_spreadMaxRadius, maxRadius);
        filled = arr.getBoolean(R.styleable.mSpreadView_spreadFilled, filled);
        arr.recycle();
        initPaint();
    }

    private int dpToPx(float dpVal) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dpVal);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            //描边宽度
            paint.setStrokeWidth(dpToPx(1));
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        circles = new ArrayList<SpreadView.Circle>();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Seeds rings spaced dpToPx(maxRadius) apart out to half the width, with alpha falling
     * linearly under integer math. Example: width 200 px and a 20 px spacing give num = 100 / 20 =
     * 5 and step 255 / 100 = 2, so rings at 20 to 100 px start at alpha 215, 175, 135, 95, 55.
     * Past 255 px of half width the step is 0, so every ring starts opaque.
     */
    private void initCircles() {
        /*
         初始的时候绘制最里面圈圈 半径为原始半径
         然后依次按照每次扩散的基础半径递增到 width / 2,然后每次减少透明度
         */
        int num = (int) width / 2 / dpToPx(maxRadius);
        //初始化
        Circle tempCircle = new Circle(0, 255);
        circles.add(tempCircle);
        for (int i = 1; i <= num; i++) {
            //依次生成圈圈
            tempCircle = new Circle(dpToPx(maxRadius) * i, 255 - dpToPx(maxRadius) * i * (255 / ((int) width / 2)));
            circles.add(tempCircle);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircles(canvas);
    }

    /**
     * Example: width 200 px gives a 100 px fade distance, so a ring at radius 50 gets alpha
     * (int)(255 - 127.5) = 127 and reaches 0 from radius 100 on.
     */
    private void drawCircles(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < circles.size(); i++) {
            // A faded ring shrinks one pixel per frame, unseen, while its radius exceeds maxRadius
            // as stored (not converted to pixels), and is then removed.
            Circle circle = circles.get(i);
            /*
              刷新一次，半径就增加一次 通透一次
             */
            paint.setAlpha(circle.alpha);
            //用半径减去paint本身的宽度 防止与其他圈圈重叠在一块
            canvas.drawCircle(width / 2, height / 2, circle.radius - paint.getStrokeWidth(), paint);
            //依次递减 透明，到剩余的是透明的后 删除集合
            if (circle.alpha == 0) {
                //如果透明了
                if (circle.radius > maxRadius) {
                    //并且超出了最大半径 则半径回缩
                    circle.radius--;
                    circle.alpha = 0;
                } else {
                    //否则移除
                    circles.remove(i);
                }
            } else {
                //如果没有透明 继续扩散
                //依次减少透明度 width / 2 是扩散圈圈的最大半径
                circle.alpha = Math.max(0, (int) (255d - circle.radius * (255d / (width / 2d))));
                //扩散半径随着时间 依次递增
                circle.radius++;
            }
        }
        // A new center ring starts once the newest visible ring has passed the pixel spacing, or
        // when the list is empty; 20 px spacing at a 20 ms interval gives one about every 21
        // frames.
        if (circles.size() > 0 && circles.get(circles.size() - 1).alpha != 0
                && circles.get(circles.size() - 1).radius > dpToPx(maxRadius)) {
            circles.add(new Circle(0, 255));
        } else if (circles.size() <= 0) {
            circles.add(new Circle(0, 255));
        }
        /* 隔一定时间重新绘制View */
        postInvalidateDelayed(interval);
        // The next frame is scheduled from inside onDraw, so the rings keep moving as long as the
        // view keeps being drawn.
        canvas.restore();
    }

    /**
     * Last laid-out size, so rings are seeded only for a new nonzero size, not on every layout
     * pass.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int vHeight = bottom - top;
        if (vHeight <= 0) {
            return;
        }
        int vWidth = right - left;
        if (vWidth <= 0) {
            return;
        }
        if (vWidth == lastWidth && vHeight == lastHeight) {
            return;
        }
        // initCircles reads the width set by onMeasure, not vWidth.
        initCircles();
        lastWidth = vWidth;
        lastHeight = vHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int expectWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int expectHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        this.width = expectWidth;
        this.height = expectHeight;
        // AT_MOST stands for wrap_content here and becomes 200 px per axis, while EXACTLY and
        // UNSPECIFIED keep the spec size.
        if (measureWidthMode == MeasureSpec.AT_MOST && measureHeightMode == MeasureSpec.AT_MOST) {
            this.width = 200;
            this.height = 200;
        } else if (measureWidthMode == MeasureSpec.AT_MOST) {//wrap_content
            this.width = 200;
            this.height = expectHeight;
        } else if (measureHeightMode == MeasureSpec.AT_MOST) {//wrap_content
            this.width = expectWidth;
            this.height = 200;
        }
        setMeasuredDimension((int) width, (int) height);
    }

    /**
     * Ring radius in pixels and alpha from 0 to 255, both changed in place by drawCircles each
     * frame.
     */
    static class Circle {
        private int radius;
        private int alpha;

        Circle(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
