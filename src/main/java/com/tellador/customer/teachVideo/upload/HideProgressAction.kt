/*
 * Hides the upload progress view while keeping the close icon visible on the upload activity's
 * layout.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

class HideProgressAction(
    private val activity: DamagedGoodsVideoUploadActivity
) : () -> Unit {
    override fun invoke() {
        activity.rootBinding.arvProgressView.visibility = View.GONE
        activity.rootBinding.uploadCloseIv.visibility = View.VISIBLE
    }

}
