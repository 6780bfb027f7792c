/*
 * A click listener that opens the picture source dialog, connects its album and camera choices to
 * the activity, and then calls the activity's processUploadTask.
 */
package com.tellador.customer.teachVideo.manager

import android.view.View
import com.tellador.customer.dialog.UserSelectGetPicDialog

class DetailLayoutClickListener(val activity: MineAllVideoManagerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        UserSelectGetPicDialog().also {
            // The actions are set after show(), while the dialog is still waiting to be committed
            // by the fragment manager.
            it.show(activity.supportFragmentManager, null)
            it.setAlbumAction(DetailLayoutShowAction(this))
            it.setCameraAction(DetailLayoutSetAction(this))
        }
        activity.processUploadTask()
    }

}
