/*
 * Holds one callback and runs it when used as a Runnable; clearing the ViewModel drops it, so
 * later runs do nothing.
 */
package com.tellador.customer.teachVideo.chat

import androidx.lifecycle.ViewModel

class LoadFriendViewModel : ViewModel(), Runnable {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCleared() {
        super.onCleared()
        callback = null
    }

    override fun run() {
        callback?.invoke()
    }
}
