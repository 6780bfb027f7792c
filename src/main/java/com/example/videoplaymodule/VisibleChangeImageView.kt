/*
 * Image view that tells a callback whether it is VISIBLE, both on each visibility change and once
 * when the callback is assigned.
 */
package com.example.videoplaymodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可见性变化 image view
 */
class VisibleChangeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =  0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    var visibleChangedCallback: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(visibility == VISIBLE)
        }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Android also calls this when an ancestor changes; the flag then reflects that ancestor's
        // new visibility.
        visibleChangedCallback?.invoke(visibility == VISIBLE)
    }
}
