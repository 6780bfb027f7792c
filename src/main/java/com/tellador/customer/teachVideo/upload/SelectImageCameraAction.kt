/*
 * Marks the given swipe item as the current view before opening the camera for it.
 */
package com.tellador.customer.teachVideo.upload

internal class SelectImageCameraAction(
    private val activity: UserVideoEditCommonInfoActivity,
    private val layout: SwipeLeftLayout
) :
    () -> Unit {
    override fun invoke() {
        activity.currentView = layout
        activity.openCamera()
    }
}
