/*
 * One stateless instance serves every row, since it keeps nothing between calls.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.databinding.LayoutPopwindowIndustryManagerBinding
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * Binds one row of the popup's action list to an entry's icon and text.
 */
object OprItemBinder : (ViewHolder, EditIndustryOprEntity) -> Unit {
    override fun invoke(holder: ViewHolder, t: EditIndustryOprEntity) {
        // The binding is rebuilt on every bind call from the holder's item view.
        val viewBinding = LayoutPopwindowIndustryManagerBinding.bind(holder.itemView)
        // Both the icon and the text are set on every bind, so a recycled row shows only the
        // current entry.
        viewBinding.imgResView.setImageResource(t.iconRes)
        viewBinding.text1.text = t.content
    }
}
