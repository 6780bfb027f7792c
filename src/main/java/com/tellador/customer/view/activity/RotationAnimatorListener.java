/*
 * Sets ProductAllActivity's rotationIdle flag from false back to true when the distance-arrow
 * rotation ends or is cancelled, so onDistanceArrowClick accepts clicks again.
 */
package com.tellador.customer.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RotationAnimatorListener extends AnimatorListenerAdapter {

    final ProductAllActivity activity;

    RotationAnimatorListener(ProductAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        activity.rotationIdle.compareAndSet(false, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.rotationIdle.compareAndSet(false, true);
    }
}
