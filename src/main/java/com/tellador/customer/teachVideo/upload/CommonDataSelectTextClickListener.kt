/*
 * Shows the data selection dialog on click, with CommonDataSelectApplyCallback as its listener.
 * The fields are public because that callback reads the activity, dialog and ref through this
 * owner.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.dialog.MineCommonEditSelectDataDialog
import kotlin.jvm.internal.Ref

/**
 * 通用的选择数据匹配的文本，点击选中
 */
class CommonDataSelectTextClickListener(
    val activity: UserVideoEditCommonInfoActivity,
    val dialog: MineCommonEditSelectDataDialog, val ref: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.setOnItemSelectedListener(CommonDataSelectApplyCallback(this))
        dialog.show(activity.supportFragmentManager, null)
    }
}
