/*
 * Reports a text field's character count to a callback and finds the field's length cap, so that
 * callers can show the count against a maximum.
 */
package com.ixsatix.bclient.stores.util

import android.text.Editable
import android.text.InputFilter
import android.widget.TextView
import com.ixsatix.bclient.stores.viewmodel.SimpleTextWatcher

/** Counts the characters typed into a field against its maximum length. */
object CountForEditTextHelper {
    /** The field's maximum length (its LengthFilter), or Int.MAX_VALUE without one. */
    fun getMaxLength(view: TextView?): Int =
        view?.filters?.filterIsInstance<InputFilter.LengthFilter>()?.firstOrNull()?.max ?: Int.MAX_VALUE

    /** Hands [onCount] the length of the field's text now and after each change. */
    fun addCountListener(view: TextView?, onCount: (Int) -> Unit) {
        // A null view registers nothing, and onCount is never called.
        view ?: return
        // Reports the starting length at once, so a counter shows a value before the first edit:
        // prefilled text of 5 characters gives 5 straight away.
        onCount(view.length())
        view.addTextChangedListener(object : SimpleTextWatcher() {
            // A null Editable counts as 0. Each call adds another watcher, so calling twice on one
            // view reports every change twice.
            override fun afterTextChanged(s: Editable?) = onCount(s?.length ?: 0)
        })
    }

    // Other names callers use for addCountListener.
    fun count(view: TextView?, onCount: (Int) -> Unit) = addCountListener(view, onCount)
    fun watchTextCount(view: TextView?, onCount: (Int) -> Unit) = addCountListener(view, onCount)
    fun addTextCountListener(view: TextView?, onCount: (Int) -> Unit) = addCountListener(view, onCount)
    fun doWithMaxText(view: TextView?, onCount: (Int) -> Unit) = addCountListener(view, onCount)
}
