package com.ixsatix.bclient.stores.util

/**
 * Holds a single listener; setting a new one replaces the old, and dispatch does nothing when none
 * is set.
 */
object ObjectEventBus {
    @JvmField val instance: ObjectEventBus = this
    private var listener: ((Any?) -> Unit)? = null
    fun setListener(block: ((Any?) -> Unit)?) {
        listener = block
    }

    fun dispatch(obj: Any?) {
        listener?.invoke(obj)
    }
}
