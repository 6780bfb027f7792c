/*
 * Callback for the selection dialog: it shows the chosen text in the course type field, closes the
 * dialog, then stores the text in the owner's shared ref.
 */
package com.tellador.customer.teachVideo.upload

/**
 * 应用当前选择的文本
 */
class CommonDataSelectApplyCallback(private val owner: CommonDataSelectTextClickListener) : (String)->Unit{
    fun applySelectedText(text: String) {
        owner.activity.rootBinding.inputCourseTypeLayout.setText(text)
        // dismissAllowingStateLoss does not throw if the activity state was already saved.
        owner.dialog.dismissAllowingStateLoss()
        owner.ref.element = text
    }

    override fun invoke(text: String) {
        applySelectedText(text)
    }
}
