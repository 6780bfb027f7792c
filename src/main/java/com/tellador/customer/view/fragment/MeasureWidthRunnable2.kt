/*
 * Saves the view's measuredWidth into its IntRef, bumps the shared counter and calls action, so a
 * count of two marks both widths as ready.
 */
package com.tellador.customer.view.fragment

import android.view.View
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class MeasureWidthRunnable2(
    private val width: Ref.IntRef,
    private val view: View,
    private val counter: AtomicInteger,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        width.element = view.measuredWidth
        counter.incrementAndGet()
        action.invoke()
    }
}
