/*
 * On each click, it creates a new education content dialog, attaches a callback that writes the
 * choice into layout and closes the dialog, and shows it.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.dialog.SelectEducationContentDialog
import com.tellador.customer.view.widget.CustomInputLayout

/**
 * 选择教育内容的监听器
 */
class SelectEducationClickListener(private val activity: UserVideoEditCommonInfoActivity, val layout:CustomInputLayout) : View.OnClickListener{
    override fun onClick(v: View?) {
        val dialog = SelectEducationContentDialog()
        // The dialog is passed in so the callback can dismiss this exact instance.
        dialog.setOnItemSelectedListener(SelectEducationApplyCallback(this, dialog))
        dialog.show(activity.supportFragmentManager, null)
    }
}
