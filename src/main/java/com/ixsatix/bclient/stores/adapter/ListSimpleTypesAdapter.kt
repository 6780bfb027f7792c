/*
 * A variant of ListSimpleAdapter for rows of several kinds. itemViewTypeGet gives each position a
 * view type, and layoutIdWithViewTypeUnit picks the layout to inflate for that type. Because
 * onCreateViewHolder is overridden, the -1 layout passed to the parent is never inflated.
 */
package com.ixsatix.bclient.stores.adapter

import android.content.Context
import android.view.ViewGroup
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder

class ListSimpleTypesAdapter<T>(
    ctx: Context,
    data: List<T>,
    private val layoutIdWithViewTypeUnit: (viewType: Int) -> Int,
    private val itemViewTypeGet: (pos: Int) -> Int
) : ListSimpleAdapter<T>(ctx, data, -1) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = layoutIdWithViewTypeUnit(viewType)
        val viewHolder = ViewHolder(ViewUtils.inflateLayout(parent.context, layoutId, parent))
        // The parent's create callback still runs once per new holder, now also given the view
        // type that chose the layout.
        getCreateCallback()?.invoke(viewHolder, viewType)
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return itemViewTypeGet(position)
    }
}
