/*
 * On click, shows the picture-source dialog and binds its album and camera choices to actions for
 * the fixed layout, not the clicked view.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.dialog.UserSelectGetPicDialog

internal class SelectPicClickListener(
    private val activity: UserVideoEditCommonInfoActivity,
    private val layout: SwipeLeftLayout
) : View.OnClickListener {
    override fun onClick(it: View) {
        val dialog = UserSelectGetPicDialog()
        dialog.show(activity.supportFragmentManager, null)

        dialog.setAlbumAction(SelectImageAlbumAction(activity, layout))

        dialog.setCameraAction(SelectImageCameraAction(activity, layout))
    }
}
