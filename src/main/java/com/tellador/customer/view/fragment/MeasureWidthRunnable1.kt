/*
 * Stores a view's measured width in a shared IntRef, increments the shared counter, then runs
 * action.
 */
package com.tellador.customer.view.fragment

import android.view.View
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class MeasureWidthRunnable1(
    private val width: Ref.IntRef,
    private val view: View,
    private val counter: AtomicInteger,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        // This is zero if run before the view has been measured.
        width.element = view.measuredWidth
        counter.incrementAndGet()
        action.invoke()
    }
}
