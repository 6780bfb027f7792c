/*
 * Collects RxJava disposables and disposes them when the given LifecycleOwner reaches onDestroy.
 * The observer is registered in the constructor.
 */
package com.ixsatix.bclient.stores.enhance

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AutoDisposable(owner: LifecycleOwner) {
    private var disposables: CompositeDisposable? = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposables?.dispose()
                // Once dropped, later addDisposable and disposeAll calls do nothing.
                disposables = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun addDisposable(disposable: Disposable) {
        // After onDestroy the disposable is neither kept nor disposed. After disposeAll, a
        // disposed CompositeDisposable disposes it at once.
        disposables?.add(disposable)
    }

    fun disposeAll() {
        // Disposes the composite itself rather than clearing it, so it takes no further
        // disposables.
        disposables?.dispose()
    }
}
