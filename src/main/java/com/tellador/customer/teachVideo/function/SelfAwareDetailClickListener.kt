/*
 * Opens the video detail screen and chooses the extras by ownership. When the lesson's userId
 * equals the stored current user id, the screen starts with no extras. Otherwise the lesson model
 * is passed under "LessonContentModel".
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import androidx.core.os.bundleOf
import com.tellador.customer.model.entity.res.LessonContentModel
import com.ixsatix.bclient.stores.enhance.isFragmentReady
import com.ixsatix.bclient.stores.util.ActivityLauncher

internal class SelfAwareDetailClickListener(
        private val binder: OnItemBindCallback,
        private val model: LessonContentModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Own video: the started activity gets no LessonContentModel extra from this branch.
        if (model.userId == com.tellador.customer.persist.PersistKeys.userId) {
            val fragment = binder.fragment
            com.tellador.customer.util.SafeUtils.runSafely {
                // Both branches launch only while isFragmentReady holds and only inside runSafely.
                // They take the activity with !!, so it must be non-null when the check passes.
                if (fragment.isFragmentReady) ActivityLauncher.startActivityWithOptions(
                        fragment.activity!!,
                        com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity::class.java,
                        null,
                        true
                )
            }
        } else {
            // Another user's video: the model is bundled so the detail screen receives the lesson
            // that was tapped.
            val fragment = binder.fragment
            val extras = bundleOf("LessonContentModel" to model)
            com.tellador.customer.util.SafeUtils.runSafely {
                if (fragment.isFragmentReady) ActivityLauncher.startActivityWithOptions(
                        fragment.activity!!,
                        com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity::class.java,
                        extras,
                        true
                )
            }
        }
    }
}
