/*
 * On click, opens ClickSeeUserVideoDetailActivity for the given lesson, passing the model in a
 * bundle under the key "LessonContentModel".
 */
package com.tellador.customer.teachVideo

import android.view.View
import androidx.core.os.bundleOf
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.enhance.isContextValid
import com.ixsatix.bclient.stores.util.ActivityLauncher

internal class LessonContentClickListener(
    private val model: LessonContentModel,
    private val uiCallback: InitUiCallback
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = uiCallback.fragment
        val bundle = bundleOf(
            "LessonContentModel" to model
        )
        // The activity!! assertion is reached only after isContextValid passes, and the whole
        // launch runs inside SafeUtils.runBySafely.
        SafeUtils.runBySafely {
            if (fragment.isContextValid()) {
                ActivityLauncher.startActivityWithOptions(
                    fragment.activity!!,
                    ClickSeeUserVideoDetailActivity::class.java,
                    bundle, true
                )
            }
        }
    }

}
