/*
 * Turns every adapter change notification (full change, range change with or without payload,
 * insert, move, remove) into one no-argument callback, so a caller can react to any change in the
 * list. Each override first runs the superclass handler, then the callback; when the callback is
 * null, each notification only reaches the superclass.
 */
package com.ixsatix.bclient.stores.adapter

import androidx.recyclerview.widget.RecyclerView

class CustomAdapterDataObserver(
    private var changeCallback: (() -> Unit)? = null
) :
    RecyclerView.AdapterDataObserver() {

    private fun invokeCallback() {
        changeCallback?.invoke()
    }

    override fun onChanged() {
        super.onChanged()
        invokeCallback()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        invokeCallback()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        invokeCallback()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        invokeCallback()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        invokeCallback()
    }

    /**
     * Payload-carrying change notifications reach the same callback, and the payload is not passed
     * on.
     */
    override fun onItemRangeChanged(
        positionStart: Int,
        itemCount: Int,
        payload: Any?,
    ) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        invokeCallback()
    }
}
