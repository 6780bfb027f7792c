/*
 * Starts the video detail activity directly from the fragment with the lesson model in the extras.
 * It reuses an existing instance in the task instead of stacking a new one.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity

internal class OpenVideoDetailClickListener(
        private val binder: OnItemBindCallback,
        private val model: LessonContentModel
)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val args = bundleOf("LessonContentModel" to model)
        val fragment = binder.fragment
        // requireContext throws if the fragment is not attached, so a click after detach fails
        // here and no intent is built.
        Intent(
                fragment.requireContext(),
                ClickSeeUserVideoDetailActivity::class.java
        )
                .apply {
                    if (null != args) {
                        putExtras(args)
                    }
                    // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
                    // instance, and that instance then receives the intent through onNewIntent
                    // instead of being recreated.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                .also {
                    fragment.startActivity(it)
                }
    }
}
