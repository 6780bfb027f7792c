/*
 * Resolves a view model store lazily by casting whatever the owner producer returns; a result that
 * is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.tellador.customer.teachVideo.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(private val ownerProducer: () -> Any) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
