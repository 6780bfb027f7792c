/*
 * Handles a countdown stream error by printing the stack trace and re-enabling the TextView that
 * the countdown disabled.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.widget.TextView
import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val view:TextView): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        view.isEnabled=true
    }
}
