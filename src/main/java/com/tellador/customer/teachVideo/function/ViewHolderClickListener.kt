/*
 * Forwards a click on a lesson row to the fragment's openMoreDialog with the row's view holder and
 * model, leaving the dialog's content and actions to the fragment.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

internal class ViewHolderClickListener(
        private val binder: OnItemBindCallback,
        private val holder: ViewHolder,
        private val model: LessonContentModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.fragment.openMoreDialog(
                holder,
                model
        )
    }
}
