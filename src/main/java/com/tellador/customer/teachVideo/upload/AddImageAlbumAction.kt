/*
 * Records the tapped certificate item as the activity's current view, then opens the album picker
 * for it.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

internal class AddImageAlbumAction(
    private val activity: UserVideoEditCommonInfoActivity,
    private val itemView: View
) : () -> Unit {
    override fun invoke() {
        activity.currentView = itemView
        activity.openAlbums()
    }
}
