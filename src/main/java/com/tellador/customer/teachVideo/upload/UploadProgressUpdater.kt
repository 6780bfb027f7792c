/*
 * Feeds upload progress percentages into the progress view, scheduling it to be shown while it is
 * hidden and scheduling it to be hidden once progress reaches 100.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.util.ThreadUtils

class UploadProgressUpdater(
    private val activity: DamagedGoodsVideoUploadActivity
) : (Int) -> Unit{
    override fun invoke(progress: Int) {
        // Values outside 0 to 100 are dropped; for example, -1 or 101 leave the view unchanged.
        if (progress in 0..100) {
            if (activity.rootBinding.arvProgressView.visibility != View.VISIBLE) {
                ThreadUtils.runOnComputation(ShowProgressAction(activity))
            }
            activity.rootBinding.arvProgressView.setPercent(progress)
            if (progress == 100) {
                ThreadUtils.runOnComputation(HideProgressAction(activity))
            }
        }
    }

}
