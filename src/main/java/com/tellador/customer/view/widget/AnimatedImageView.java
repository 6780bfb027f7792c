/*
 * Spins its image continuously while a caller-set flag is on and the view is visible. One infinite
 * linear rotation animator is built per instance. Attach and visibility changes resume or pause
 * it, detaching cancels it, and a new image cancels it and starts over from 0 degrees.
 */
package com.tellador.customer.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 用于显示带旋转动画的图标，支持播放、暂停等.
 */
public class AnimatedImageView extends AppCompatImageView {

    private ObjectAnimator animator;

    /**
     * 记录参数，由用户设置.
     */
    private boolean animating;

    public AnimatedImageView(Context context) {
        super(context);
        initAnimator();
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    private void initAnimator() {
        // Each turn runs from 0 to 359 degrees in 800 ms, then restarts at 0 without end.
        ObjectAnimator temp = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 359f);
        temp.setInterpolator(new LinearInterpolator());
        temp.setRepeatMode(ObjectAnimator.RESTART);
        temp.setRepeatCount(ObjectAnimator.INFINITE);
        temp.setDuration(2 * 400);
        animator = temp;
    }

    private void updateAnimation() {
        if (animator == null) {
            return;
        }
        if (getVisibility() == View.VISIBLE && animating) {
            // Resume keeps the angle reached before a pause, while start() runs from 0 and is used
            // only when the animator is not paused.
            if (animator.isPaused()) {
                animator.resume();
            } else {
                animator.start();
            }
        } else {
            // Pausing instead of cancelling lets the next visible, animating state continue from
            // the same angle.
            animator.pause();
        }
    }

    private void restartAnimation() {
        if (isShown()) {
            if (animator != null) {
                animator.cancel();
            }
        }
        // With no drawable the animation stays stopped, and when the view is not shown the
        // animator is left as it was.
        if (getDrawable() == null || !isShown()) {
            return;
        }
        if (animating) {
            animator.start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled rather than paused, so a later reattach finds it unpaused and starts it again
        // from 0 degrees.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
        updateAnimation();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        restartAnimation();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        restartAnimation();
    }
}
