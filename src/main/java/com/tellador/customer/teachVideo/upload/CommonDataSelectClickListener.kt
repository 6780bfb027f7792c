/*
 * On click, it registers a selection listener that passes the chosen text to onSelected, then
 * shows the dialog through the activity's fragment manager. Filling fields or dismissing the
 * dialog is left to onSelected.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.dialog.MineCommonEditSelectDataDialog
import kotlin.jvm.internal.Ref

/**
 * 通用数据选择的点击事件
 */
class CommonDataSelectClickListener(
    private val activity: UserVideoEditCommonInfoActivity,
    private val dialog: MineCommonEditSelectDataDialog,
    private val ref: Ref.ObjectRef<String>,
    private val onSelected: (String) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The listener is registered on each click and before show, so the dialog has it when it
        // appears.
        dialog.setOnItemSelectedListener { text ->
            onSelected.invoke(text)
        }
        dialog.show(activity.supportFragmentManager, null)
    }
}
