package com.tellador.customer.teachVideo

import android.content.pm.ActivityInfo
import android.view.View

internal class OrientationToggleClickListener(private val uiCallback: UiCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        uiCallback.fragment.activity?.apply {
            // Non-null here, because the outer activity?.apply has already passed.
            val fragmentActivity = uiCallback.fragment.requireActivity()
            val preOrientation = fragmentActivity.requestedOrientation
            //true表示是竖直的
            if (uiCallback.fragment.isSupportedType(preOrientation)) {
                VideoFullFullPageFragmentNewStyle.setRestoreFlag(uiCallback.fragment, true)
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                VideoFullFullPageFragmentNewStyle.resetSubtitleViewOf(uiCallback.fragment)
            } else {
                uiCallback.fragment.activity?.also { a ->
                    a.onBackPressed()
                }
            }
        }
    }
}
