/*
 * Two ways to run work on the main thread later. delay goes through an RxJava timer and is
 * cancelled by disposing it. postDelayed and runDelayed queue a Runnable on one shared main-thread
 * Handler and return nothing.
 */
package com.tellador.customer.util

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs work on the main thread after a delay in milliseconds.
 */
object DelayUtil {
    private val main = Handler(Looper.getMainLooper())

    /** The returned Disposable cancels the task while it waits. */
    @JvmStatic
    fun delay(millis: Long, task: () -> Unit): Disposable =
        Observable.timer(millis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ task() }, { it.printStackTrace() })

    @JvmStatic
    fun postDelayed(millis: Long, task: Runnable) {
        main.postDelayed(task, millis)
    }

    @JvmStatic
    fun runDelayed(millis: Long, task: Runnable) = postDelayed(millis, task)
}
