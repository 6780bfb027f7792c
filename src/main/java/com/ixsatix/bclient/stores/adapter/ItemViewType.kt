package com.ixsatix.bclient.stores.adapter

/** The view type of a bound row, as its adapter reports it. */
data class ItemViewType(val type: Int)
