/*
 * Sends a positive vote for the lesson's video. When the reply is a JSON object, it refreshes the
 * row's vote counts and selection through the fragment and marks the model as voted up.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel

internal class DeserveClickListener(
        private val binder: OnItemBindCallback,
        private val model: LessonContentModel,
        private val binding: RecyclerviewItemSlightFlowsBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The third argument 1 selects the positive vote. The last lambda is empty, so nothing
        // changes on the row in that path.
        VideoModel.deserve(
                v.context,
                model.vid,
                1,
                {
                    if (it.isJsonObject) {
                        binder.fragment.setDeserveCountUI(
                                binding,
                                it
                        )
                        // The two flags are set as a pair so the model holds exactly one choice
                        // before updateDeserveSelection redraws the row from it.
                        model.hasDeserve = 1
                        model.hasNoDeserve = 0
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
