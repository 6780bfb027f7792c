/*
 * Wires three lambdas into a ListSimpleAdapter's create and bind callbacks, skipping null holders
 * and values, and re-attaching the item click handler on every bind so a reused holder reports the
 * value it now shows.
 */
@file:JvmName("ListSimpleAdapterEtKt")

package com.ixsatix.bclient.stores.adapter

import com.tellador.customer.view.adapter.base.ViewHolder

fun <T> ListSimpleAdapter<T>.buildAdapterLayout(
  viewHolderCreateFunc: (ViewHolder, Int) -> Unit,
  viewHolderFunc: (ViewHolder, T) -> Unit,
  itemClickFunc: ((ViewHolder, T) -> Unit)?
) {
  setCreateCallback { holder, viewType -> if (holder != null) viewHolderCreateFunc(holder, viewType) }
  setBindCallback bind@{ holder, value, position ->
    if (holder == null || value == null) return@bind
    if (itemClickFunc != null) {
      holder.itemView.setOnClickListener {
        itemClickFunc(holder, value)
      }
    }
    viewHolderFunc(holder, value)
  }
}
