/*
 * Applies a text picked in a selection dialog. It shows the text in the course stage input,
 * dismisses the dialog, and calls onChanged only when the text differs from the last selection.
 */
package com.tellador.customer.teachVideo.upload

import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref

/**
 * 公共的数据选取后的回调
 */
internal class CommonDataSelectCallback(
    private val activity: UserVideoEditCommonInfoActivity,
    private val dialog: DialogFragment,
    private val selected:Ref.ObjectRef<String?>,
    private val onChanged:(String)->Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.rootBinding.inputCourseStageLayout.setText(text)
        dialog.dismissAllowingStateLoss()
        // Picking the same value again leaves the shared selected ref untouched and skips
        // onChanged.
        if (text != selected.element) {
            selected.element = text
            onChanged.invoke(text)
        }
    }
}
