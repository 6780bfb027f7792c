/*
 * Click listener for the user video detail screen that shows a picture source dialog. The album
 * choice calls back into the activity's album opener and the camera choice into its camera opener.
 */
package com.tellador.customer.teachVideo.newwork

import android.view.View
import com.tellador.customer.dialog.UserSelectGetPicDialog

private fun detailLayoutClickListener(activity: ClickSeeUserVideoDetailActivity) = View.OnClickListener {
            val dialog = UserSelectGetPicDialog()
            dialog.show(activity.supportFragmentManager, null)
            dialog.setAlbumAction {
                activity.openAlbums()
            }
            dialog.setCameraAction {
                activity.openCamera()
            }
            // The upload processing starts as soon as the dialog is shown, not after the user
            // picks a source.
            activity.processUploadTask()
        }
