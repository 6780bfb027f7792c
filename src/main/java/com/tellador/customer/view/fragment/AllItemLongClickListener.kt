/*
 * On a long press of a non-order row, switches the list into edit mode: it pads the list bottom,
 * shows the edit panel, rebinds every row and enables the back callback.
 */
package com.tellador.customer.view.fragment

import android.view.View
import com.ixsatix.bclient.stores.enhance.AppContextHolder

internal class AllItemLongClickListener(private val bindUnit: BindUnit) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        bindUnit.run {
            // Only the first long press acts; once edit mode is on, later presses are consumed but
            // change nothing.
            if (!binder.fragment.isEditMode) {
                binder.fragment.isEditMode = true
                binder.fragment.rootBinding.newNotifyListRv.clipToPadding = false
                // Adds 36dp of bottom padding and keeps the other three sides; clipToPadding off
                // lets rows draw into that padding while scrolling.
                binder.fragment.rootBinding.newNotifyListRv.setPadding(
                    binder.fragment.rootBinding.newNotifyListRv.paddingLeft,
                    binder.fragment.rootBinding.newNotifyListRv.paddingTop,
                    binder.fragment.rootBinding.newNotifyListRv.paddingRight,
                    AppContextHolder.dpToPx(36f)
                )
                binder.fragment.rootBinding.toggleEditPanel.visibility = View.VISIBLE
                // A full refresh rebinds each row through BindUnit, which now shows the checkboxes
                // because edit mode is on.
                binder.adapterGet.element?.invoke()?.notifyDataSetChanged()
                binder.fragment.backCallback?.isEnabled = true
            }
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true
    }
}
