/*
 * Opens the detail screen for the tapped lesson through the fragment's result launcher, so the
 * result comes back to that launcher's callback.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity

class OpenDetailClickListener(
    private val item: ItemBindCallback,
    private val model: LessonContentModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        // bundleOf throws for values a Bundle cannot hold, so the model must stay Parcelable or
        // Serializable.
        val bundle = bundleOf(
            "LessonContentModel" to model
        )
        item.startClickSeeDetailLauncher.launch(
            Intent(item.fragment.requireContext(), ClickSeeUserVideoDetailActivity::class.java)
                .apply {
                    putExtras(bundle)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing detail activity in the task and
                    // clears the activities above it, instead of stacking a new one.
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
        )
    }
}
