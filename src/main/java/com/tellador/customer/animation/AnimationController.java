/*
 * Starts and stops the frame animation set as an ImageView's background. stopAnimation acts only
 * on the drawable captured by the last startAnimation, so before any start it does nothing.
 */
package com.tellador.customer.animation;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class AnimationController {

    private ImageView imageView;
    private AnimationDrawable animationDrawable;

    public AnimationController(ImageView imageView) {
        this.imageView = imageView;
    }

    public void startAnimation() {
        if (imageView != null) {
            // The background is read again on each start, and a background that is not an
            // AnimationDrawable throws ClassCastException here.
            animationDrawable = (AnimationDrawable) imageView.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
            }

        }
    }

    public void stopAnimation() {
        if (imageView != null && animationDrawable != null) {
            animationDrawable.stop();
        }
    }

}
