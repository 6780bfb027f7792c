/*
 * Marks the given swipe item as the activity's current view, then opens the album picker.
 */
package com.tellador.customer.teachVideo.upload

internal class SelectImageAlbumAction(
    private val activity: UserVideoEditCommonInfoActivity,
    private val layout: SwipeLeftLayout
) :
    () -> Unit {
    override fun invoke() {
        activity.currentView = layout
        activity.openAlbums()
    }
}
