/*
 * Disposes RxJava subscriptions under two names, safeDispose and dispose, which behave the same.
 * The instance field lets Java write DisposableHelper.instance as well as INSTANCE.
 */
package com.ixsatix.bclient.stores.enhance

import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

object DisposableHelper {
    @JvmField val instance: DisposableHelper = this

    private val autoDisposables = ArrayMap<LifecycleOwner, AutoDisposable>()

    /**
     * Null and already-disposed inputs are skipped, and anything dispose throws is printed rather
     * than passed to the caller.
     */
    fun safeDispose(disposable: Disposable?) = dispose(disposable)

    fun dispose(disposable: Disposable?) {
        try {
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        } catch (e: Throwable) {
            // Any Throwable is caught here, errors included, not only exceptions.
            e.printStackTrace()
        }
    }

}
