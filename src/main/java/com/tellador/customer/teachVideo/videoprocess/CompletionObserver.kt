/*
 * Counts a CountDownLatch down when the builder's observable notifies, then unregisters itself so
 * later notifications cannot reach it.
 */
package com.tellador.customer.teachVideo.videoprocess

import java.util.Observable
import java.util.Observer
import java.util.concurrent.CountDownLatch

class CompletionObserver(
    private val latch: CountDownLatch,
    private val builder: FFmpegProcessVideoBuilder
) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        this.latch.countDown()
        builder.observable.deleteObserver(this)
    }
}
