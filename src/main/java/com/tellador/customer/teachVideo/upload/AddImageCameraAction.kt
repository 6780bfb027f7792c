/*
 * Sets the tapped certificate item as the activity's current view first, so currentView already
 * names it when openCamera runs.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

internal class AddImageCameraAction(
    private val activity: UserVideoEditCommonInfoActivity,
    private val itemView: View
) :
    () -> Unit {
    override fun invoke() {
        activity.currentView = itemView
        activity.openCamera()
    }
}
