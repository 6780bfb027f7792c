/*
 * On a long press of an order row, turns on edit mode: it pads the list bottom, shows the edit
 * panel, rebinds all rows and enables the back callback.
 */
package com.tellador.customer.view.fragment

import android.view.View
import com.ixsatix.bclient.stores.enhance.AppContextHolder

internal class OrderItemLongClickListener(private val bindUnit: BindUnit) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        bindUnit.run {
            // Acts only when edit mode is off; later long presses are consumed without effect.
            if (!binder.fragment.isEditMode) {
                binder.fragment.isEditMode = true
                binder.fragment.rootBinding.newNotifyListRv.clipToPadding = false
                // Adds 36dp bottom padding while keeping the left, top and right padding;
                // clipToPadding off lets rows scroll into that space.
                binder.fragment.rootBinding.newNotifyListRv.setPadding(
                        binder.fragment.rootBinding.newNotifyListRv.paddingLeft,
                    binder.fragment.rootBinding.newNotifyListRv.paddingTop,
                    binder.fragment.rootBinding.newNotifyListRv.paddingRight,
                    AppContextHolder.dpToPx(36f))
                binder.fragment.rootBinding.toggleEditPanel.visibility = View.VISIBLE
                // Refreshing all rows makes BindUnit show each checkbox now that edit mode is set.
                binder.adapterGet.element?.invoke()?.notifyDataSetChanged()
                binder.fragment.backCallback?.isEnabled = true
            }
        }
        // Returning true marks the press as handled, so no click fires after it.
        return true
    }
}
