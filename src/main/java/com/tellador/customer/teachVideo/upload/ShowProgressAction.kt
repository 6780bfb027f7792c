/*
 * Makes the upload progress view and the close icon visible; UploadProgressUpdater schedules it
 * when progress arrives while the view is hidden.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

class ShowProgressAction(
    private val activity: DamagedGoodsVideoUploadActivity
) : () -> Unit {
    override fun invoke() {
        activity.rootBinding.arvProgressView.visibility = View.VISIBLE
        activity.rootBinding.uploadCloseIv.visibility = View.VISIBLE
    }

}
