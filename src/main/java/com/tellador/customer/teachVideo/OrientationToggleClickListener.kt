/*
 * Toggles fullscreen on click. In portrait it sets restoreFlag, requests sensor landscape and
 * resets the subtitle view; in landscape it presses back instead.
 */
package com.tellador.customer.teachVideo

import android.content.pm.ActivityInfo
import android.view.View

internal class OrientationToggleClickListener(private val uiCallback: InitUiCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens once the fragment is no longer attached to an activity.
        uiCallback.fragment.activity?.apply {
            val fragmentActivity = uiCallback.fragment.requireActivity()
            val preOrientation = fragmentActivity.requestedOrientation
            //true表示是竖直的
            if (!uiCallback.fragment.isLandscape()) {
                uiCallback.fragment.restoreFlag = true
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                uiCallback.fragment.resetSubtitleView()
            } else {
                uiCallback.fragment.activity?.also { a ->
                    a.onBackPressed()
                }
            }
        }
    }
}
