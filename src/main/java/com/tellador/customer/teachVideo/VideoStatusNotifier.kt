/*
 * Keeps one shared observable and lets callers register or remove java.util.Observer instances on
 * it; both methods ignore a null observer.
 */
package com.tellador.customer.teachVideo

import com.ixsatix.bclient.stores.util.ObservableModel
import java.util.Observer

object VideoStatusNotifier {
    val instance: VideoStatusNotifier get() = this

    private val observable = ObservableModel()

    /**
     * 添加状态变更的通知
     */
    fun addObserver(observer: Observer?) {
        observer?.let {
            observable.addObserver(it)
        }
    }

    /**
     * 移除状态变更的通知
     */
    fun removeObserver(observer: Observer?) {
        observer?.let {
            observable.deleteObserver(it)
        }
    }

}
