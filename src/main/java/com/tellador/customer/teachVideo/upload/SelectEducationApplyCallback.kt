/*
 * Writes the chosen education content text into the owner's input layout, then dismisses the
 * dialog even if the activity state was already saved.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.dialog.SelectEducationContentDialog

/**
 * 应用选中的教育内容文本
 */
class SelectEducationApplyCallback(private val owner: SelectEducationClickListener,
private val dialog: SelectEducationContentDialog):(String)->Unit {
    fun applyText(it: String) {
        owner.layout.setText(it)
        dialog.dismissAllowingStateLoss()
    }

    override fun invoke(text: String) {
        applyText(text)
    }

}
