/*
 * Forwards the checked state of a notification row's toggle to the adapter's selection, at the
 * position captured when the listener was created.
 */
package com.tellador.customer.view.fragment

import android.widget.CompoundButton
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter

class NotifyCheckChangeListener(private val owner: NewNotificationBindUnit,
    private val adapterPosition: Int,
    private val adapterGet: () -> ListSimpleTypesAdapter<*>?) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The adapter is fetched on each change. If adapterGet returns null, the change is
        // dropped, and a row that moves needs a new listener.
        adapterGet()?.setItemSelected(adapterPosition, isChecked)
    }
}
