/*
 * Sends a negative vote for the lesson's video. When the reply is a JSON object, it refreshes the
 * row's vote counts and selection through the fragment and marks the model as voted down.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel

internal class NoDeserveClickListener(
        private val binder: OnItemBindCallback,
        private val model: LessonContentModel,
        private val binding: RecyclerviewItemSlightFlowsBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The third argument 0 selects the negative vote. The last lambda is empty, so nothing
        // changes on the row in that path.
        VideoModel.deserve(
                v.context,
                model.vid,
                0,
                {
                    if (it.isJsonObject) {
                        binder.fragment.setDeserveCountUI(
                                binding,
                                it
                        )
                        // Both flags are set together so only the negative choice is recorded
                        // before updateDeserveSelection redraws the row from the model.
                        model.hasDeserve = 0
                        model.hasNoDeserve = 1
                        binder.fragment.updateDeserveSelection(
                                binding,
                                model
                        )
                    }
                },
                {

                }
        )
    }
}
