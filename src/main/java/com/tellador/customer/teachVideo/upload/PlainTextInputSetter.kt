/*
 * Sets an EditText's input type to plain text alone, replacing any variation or flag bits set
 * before.
 */
package com.tellador.customer.teachVideo.upload

import android.text.InputType
import android.widget.EditText

object PlainTextInputSetter : (EditText) -> Unit {
    override fun invoke(et: EditText) {
        et.inputType = InputType.TYPE_CLASS_TEXT
    }

}
