/*
 * Handles a tap on a certificate item's add-image area by showing the picture-source dialog and
 * binding its album and camera choices to actions aimed at that item.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.dialog.UserSelectGetPicDialog

internal class AddImageClickListener(
    private val listener: CertificateInflateListener,
    private val itemView: View
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view v is ignored. The activity comes from the inflate listener, and the
        // captured itemView is the target.
        listener.run {
            val dialog = UserSelectGetPicDialog()
            dialog.show(activity.supportFragmentManager, null)

            dialog.setAlbumAction(AddImageAlbumAction(activity, itemView))

            dialog.setCameraAction(AddImageCameraAction(activity, itemView))
        }
    }
}
