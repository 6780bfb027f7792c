/*
 * A null-safe binder that passes a row's content TextView to the adapter along with a normal and a
 * highlight colour resource, so the adapter chooses that row's text colour.
 */
package com.tellador.customer.teachVideo.chat

import android.widget.TextView
import com.tellador.customer.R
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter

internal class ItemColorBinder(
    private val adapter: ListSimpleAdapter<String>,
) : (ViewHolder?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, position: Int) {
        holder ?: return
        adapter.bindSelectableTextColor(
            holder.itemView.findViewById<TextView>(R.id.content),
            R.color.main_text_color,
            R.color.color_highlight_red
        )
    }
}
