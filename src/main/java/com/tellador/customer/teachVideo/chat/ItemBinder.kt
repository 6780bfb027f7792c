/*
 * Binds one row of a selectable string list by showing the item text, marking the content view
 * selected when the adapter reports that position selected, and, on tap, updating the adapter,
 * storing the index and passing it to the fragment.
 */
package com.tellador.customer.teachVideo.chat

import android.widget.TextView
import com.tellador.customer.R
import com.tellador.customer.util.AppUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter

internal class ItemBinder(
    private val adapter: ListSimpleAdapter<String>,
    private val fragment: SmConversationFragment,
) : (ViewHolder?, String?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, item: String?, position: Int) {
        // A null holder skips binding entirely.
        holder ?: return
        val contentTv = holder.itemView.findViewById<TextView>(R.id.content)
        contentTv.text = item
        contentTv.isSelected = adapter.isSelected(position)
        // 点击后选中该项，保存并应用所选的翻译语言
        holder.itemView.setOnClickListener {
            // The view flag is set directly as well as through the adapter, so the tapped row
            // shows as selected right away.
            adapter.selectPosition(position, false)
            contentTv.isSelected = true
            adapter.setItemSelected(position, true)
            AppUtils.saveTranslateLanguageIndex(position)
            fragment.applyTranslateLanguage(position)
        }
    }
}
