/*
 * Linear layout whose own height the user drags between minHeight and maxHeight; on release the
 * height animates to one of two docked states, 1 at minHeight or 2 at maxHeight. A touch listener
 * set in every constructor records the Y on DOWN, changes the layout-params height on each MOVE,
 * and picks and animates the target on UP. switchState animates to a requested state from code. An
 * OnStickyListener hears drag progress, the target before each animation starts, and the settled
 * state when it ends. A maxHeight of 0 turns off the upper bound, so the bounds should be set
 * before the user drags.
 */
package com.tellador.customer.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

/**
 * description ： 可实现特定区域滑动停靠的view
 */
public class StickyView extends LinearLayout {
    /**
     * 初始化高度
     */
    private int initialHeight = 0;

    /**
     * 底部留空高度
     */
    private int marginHeight = 0;

    /**
     * 最大高度
     */
    private int maxHeight = 0;

    /**
     * 最小高度
     */
    private int minHeight = 0;

    /**
     * 当前停靠状态：1 为最小高度，2 为最大高度
     */
    private int currentState = 1;

    /**
     * 按下时的触摸Y坐标
     */
    private float touchStartY;

    private OnStickyListener listener;

    public StickyView(final Context context) {
        super(context);
        initTouchListener(context);
    }

    public StickyView(final Context context,
                      final AttributeSet attrs) {
        super(context, attrs);
        initTouchListener(context);
    }

    public StickyView(final Context context, final AttributeSet attrs,
                      final int defStyle) {
        super(context, attrs, defStyle);
        initTouchListener(context);
    }

    private void initTouchListener(final Context context) {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the DOWN position is stored, and each MOVE is measured against it
                        // rather than against the previous MOVE.
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dragHeight(event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        settleHeight(event.getY());
                        break;
                }
                // Returning true keeps the MOVE and UP events of the gesture coming to this
                // listener after DOWN.
                return true;
            }
        });
    }

    /**
     * 根据状态，判断要滑到最大还是最小，并执行滑动
     */
    private void settleHeight(final float event) {
        // The height the drag has already set; each MOVE applied its delta, so the lift adds none.
        int scrollViewHeight = ((LayoutParams) getLayoutParams()).height;
        //固定高度不能超过最小和最大
        if (scrollViewHeight < minHeight) {
            scrollViewHeight = minHeight;
        }
        if (maxHeight > 0 && scrollViewHeight > maxHeight) {
            scrollViewHeight = maxHeight;
        }

        // The target is chosen from the height already applied by the drag after clamping;
        // currentState plays no part in it.
        int newCurrentState = 1;
        ValueAnimator animator;
        // With no minimum set, every release expands to maxHeight.
        if (minHeight == 0) {
            animator = ValueAnimator.ofInt(scrollViewHeight, maxHeight);
            newCurrentState = 2;
        }
        else {
            // Midpoint threshold: with minHeight 200 and maxHeight 800, middleHeight is 500, so a
            // release at 500 collapses and one at 501 expands.
            int middleHeight = (maxHeight - minHeight) / 2 + minHeight;
            if (scrollViewHeight <= middleHeight) {
                animator = ValueAnimator.ofInt(scrollViewHeight, minHeight);
                newCurrentState = 1;
            } else {
                animator = ValueAnimator.ofInt(scrollViewHeight, maxHeight);
                newCurrentState = 2;
            }
        }
        final int finalState = newCurrentState;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The height is written into the existing params in place, so requestLayout is
                // what makes each frame take effect.
                int height = (int) (Integer) animation.getAnimatedValue();
                ((LayoutParams) getLayoutParams()).height = height;
                requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // currentState changes only when the animation ends, so a switchState call made
                // during the 400 ms compares against the previous state.
                currentState = finalState;
                if (listener != null) {
                    listener.onStateSettled(finalState);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(400);

        // Fires with the target state before the animation starts, so listeners can react while
        // the height moves.
        if (listener != null) {
            listener.onStateChanging(newCurrentState);
        }

        animator.start();
    }

    /**
     * 滑动
     */
    private void dragHeight(final float touchY) {
        LayoutParams scrollParam = (LayoutParams) getLayoutParams();
        // Dragging up grows the view: with height 300, start Y 100 and touch Y 60, the height
        // becomes 300 - (60 - 100) = 340 before clamping.
        scrollParam.height = (int) (scrollParam.height - (touchY - touchStartY));
        if (scrollParam.height < minHeight) {
            scrollParam.height = minHeight;
        }
        // As in settleHeight, the upper clamp applies only when maxHeight is positive.
        if (maxHeight > 0 && scrollParam.height > maxHeight) {
            scrollParam.height = maxHeight;
        }
        setLayoutParams(scrollParam);

        if (listener != null) {
            // Reports both bounds with the clamped height, so a listener can work out the drag
            // progress.
            listener.onDragged(maxHeight, minHeight, scrollParam.height);
        }
    }

    /**
     * State 1 targets minHeight and any other value targets maxHeight. A request equal to
     * currentState does nothing, and the start height is used without clamping.
     */
    public void switchState(final int state) {
        if (state != currentState) {
            int startHeight = getLayoutParams().height;
            ValueAnimator animator;
            if (state == 1) {
                animator = ValueAnimator.ofInt(startHeight, minHeight);
            } else {
                animator = ValueAnimator.ofInt(startHeight, maxHeight);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) (Integer) animation.getAnimatedValue();
                    // Writes the params in place, like settleHeight, and relies on requestLayout
                    // to apply each frame.
                    getLayoutParams().height = height;
                    requestLayout();
                }
            });
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // currentState is set only when the animation ends, just as in settleHeight.
                    currentState = state;
                    if (listener != null) {
                        listener.onStateSettled(state);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            animator.setDuration(400);

            if (listener != null) {
                listener.onStateChanging(state);
            }

            animator.start();
        }
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        final int count = getChildCount();
        if (count == 1) {
            // The casts assume the first child is a RelativeLayout whose second child is a
            // NestedScrollView; any other layout throws ClassCastException here.
            RelativeLayout content = (RelativeLayout) getChildAt(0);
            NestedScrollView scrollView = (NestedScrollView) content.getChildAt(1);
        }
    }

    /**
     * 设置能最大展开的高度
     */
    public void setMaxHeight(int maxHeight) {
        // 0 or less disables the upper clamp in both drag and release.
        this.maxHeight = maxHeight;
    }

    /**
     * 设置距离底部的距离，并以当前测量高度作为最大高度
     */
    public void setMaxMargin(int marginHeight) {
        this.marginHeight = marginHeight;
        // maxHeight is taken from the last measure pass, so this must run after the view has been
        // measured; before that it reads 0.
        this.maxHeight = getMeasuredHeight();
    }

    /**
     * 设置能最小收缩的高度
     */
    public void setMinHeight(int minHeight) {
        // 0 makes every release expand to maxHeight.
        this.minHeight = minHeight;
    }

    public void setOnStickyListener(OnStickyListener listener) {
        this.listener = listener;
    }

    /**
     * onDragged fires on each MOVE, onStateChanging once before each animation, and onStateSettled
     * when that animation ends.
     */
    public static interface OnStickyListener {
        void onDragged(int maxHeight, int minHeight, int currentHeight);

        void onStateChanging(int state);

        void onStateSettled(int state);
    }
}
