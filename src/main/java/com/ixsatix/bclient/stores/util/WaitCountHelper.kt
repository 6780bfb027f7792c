/*
 * Runs callback on an IO thread after countDown has been called as many times as setCount set.
 * Call setCount before start, because countDown calls made before the first start are ignored.
 */
package com.ixsatix.bclient.stores.util

import com.tellador.customer.util.ThreadUtils
import java.util.concurrent.CountDownLatch

class WaitCountHelper {
    private lateinit var latch: CountDownLatch
    private var count: Int = 0
    var callback: (() -> Unit)? = null

    private fun resetLatch() {
        latch = CountDownLatch(count)
    }

    fun start() {
        resetLatch()
        if (!::latch.isInitialized) {
            return
        }
        ThreadUtils.runOnIo {
            // With a count of 0, await returns at once and the callback runs immediately.
            latch.await()
            callback?.invoke()
        }
    }

    fun countDown() {
        if (::latch.isInitialized) {
            latch.countDown()
        }
    }

    fun setCount(count: Int) {
        this.count = count
    }

}
