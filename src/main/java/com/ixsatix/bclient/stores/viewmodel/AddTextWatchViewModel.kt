package com.ixsatix.bclient.stores.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel

/**
 * Tracks registered EditTexts and reports when every one passes its validator.
 */
class AddTextWatchViewModel : ViewModel() {
    private var editCount = 0
    private var validCount = 0
    // EditText.hashCode() to validity
    private val validity = ArrayMap<Int, Boolean?>()
    // EditText to TextWatcher
    private val watchers = ArrayMap<EditText, TextWatcher>()
    // EditText to validator
    private var validators = ArrayMap<EditText, (String) -> Boolean>()

    var onCountChanged: ((validCount: Int, editCount: Int) -> Unit)? = null
    var onAllValid: (() -> Unit)? = null
    var onInvalid: (() -> Unit)? = null

    private fun attachWatcher(edit: EditText?) {
        edit ?: return
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val validator = validators[edit]
                val valid = validator?.invoke(s.toString())
                // Keyed by hashCode so the entry set by addWatch is overwritten; a null result
                // counts as invalid.
                validity[edit.hashCode()] = valid
                validCount = validity.values.count { it == true }
                onCountChanged?.invoke(validCount, editCount)
                // editCount counts addWatch calls, so adding the same EditText twice means this
                // can never be reached.
                if (validCount == editCount) {
                    onAllValid?.invoke()
                } else {
                    onInvalid?.invoke()
                }
            }
        }
        watchers[edit] = watcher
        edit.addTextChangedListener(watcher)
    }

    fun addWatch(edit: EditText, unit: (String) -> Boolean): AddTextWatchViewModel {
        attachWatcher(edit)
        // Validity is recorded before any typing, so prefilled text counts at once.
        val valid = unit(edit.text.toString())
        validity[edit.hashCode()] = valid
        validators[edit] = unit
        editCount++
        return this
    }

    override fun onCleared() {
        validity.clear()
        validators.clear()
        onAllValid = null
        onInvalid = null
        // Listeners are removed from the views so they no longer refer to this ViewModel once it
        // is cleared.
        watchers.keys.forEach {
            if (watchers[it] != null) {
                it.removeTextChangedListener(watchers[it])
            }
        }
        watchers.clear()
        super.onCleared()
    }
}
