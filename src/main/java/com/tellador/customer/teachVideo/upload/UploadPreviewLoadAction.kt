/*
 * Shows a thumbnail of the video picked for a request code: it switches the layout from the picker
 * to the preview, records the path as the pending upload's local path, and loads a 70 by 70 dp
 * center-cropped, rounded thumbnail into the image view.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import android.widget.ImageView
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.tellador.customer.teachVideo.VideoThumbHelper

class UploadPreviewLoadAction(
    private val activity: DamagedGoodsVideoUploadActivity,
    private val reqCode:Int,
    val imageView: ImageView
) : () -> Unit{
    override fun invoke() {
        val videoUri = activity.videoUploadHelper.getRealPath(reqCode)
        // On a null or empty path nothing changes, so the picker layout stays shown and the
        // pending path keeps its old value.
        if (!videoUri.isNullOrEmpty()) {
            activity.rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            activity.rootBinding.selectVideoLayout.visibility = View.GONE
            val w = 70f.dpToPx()
            val h = 70f.dpToPx()
            activity.pendingUploadVideoItem.localPath = videoUri
            VideoThumbHelper.instance.loadInto(
                activity,
                videoUri,
                w,
                h,
                UploadRoundedCornerTransform,
                ShowLoadedDrawable(this),
                IgnoreDrawable
            )
        }
    }

}
