/*
 * Copies a row checkbox's checked state into the adapter's selection for that row's position,
 * using the binder's shared adapter reference.
 */
package com.tellador.customer.view.fragment

import android.widget.CompoundButton

internal class AllItemCheckedChangeListener(private val bindUnit: BindUnit) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // If the reference or the adapter is null, the change is dropped.
        bindUnit.binder.adapterGet.element?.invoke()?.setItemSelected(
            bindUnit.adapterPosition,
            isChecked
        )
    }
}
