/*
 * Opens the video detail screen for a lesson item, putting the whole LessonContentModel into the
 * extras under the key "LessonContentModel".
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import androidx.core.os.bundleOf
import com.tellador.customer.model.entity.res.LessonContentModel
import com.ixsatix.bclient.stores.enhance.isFragmentReady
import com.ixsatix.bclient.stores.util.ActivityLauncher

internal class DetailClickListener(
        private val binder: OnItemBindCallback,
        private val model: LessonContentModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = binder.fragment
        val extras = bundleOf("LessonContentModel" to model)
        com.tellador.customer.util.SafeUtils.runSafely {
            // The launch is skipped unless isFragmentReady holds. After that the activity is taken
            // with !!, so it must be non-null at this point, and the final true goes to
            // ActivityLauncher unchanged.
            if (fragment.isFragmentReady) ActivityLauncher.startActivityWithOptions(
                    fragment.activity!!,
                    com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity::class.java,
                    extras,
                    true
            )
        }
    }
}
