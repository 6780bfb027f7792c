/*
 * Listener for a cover image fade. When the animation ends, the hideOnEnd image is hidden. On
 * cancel, fadeView goes back to full opacity and is hidden, so a later fade starts from opaque.
 */
package com.tellador.customer.teachVideo

import android.animation.Animator
import android.widget.ImageView
import androidx.core.view.isVisible

internal class CoverFadeListener(private val hideOnEnd: ImageView?, private val fadeView: ImageView?) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        hideOnEnd?.isVisible = false
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        fadeView?.alpha = 1f
        fadeView?.isVisible = false
    }
}
