/*
 * Animator listener that sets the activity's distancePanelReady flag back to true when the arrow
 * rotation ends or is cancelled, so another panel toggle is accepted; compareAndSet makes a
 * repeated call harmless.
 */
package com.tellador.customer.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArrowAnimationUnlocker extends AnimatorListenerAdapter {
    final HotClassicActivity activity;

    ArrowAnimationUnlocker(HotClassicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //解锁
        activity.distancePanelReady.compareAndSet(false, true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        onAnimationEnd(animation);
    }
}
