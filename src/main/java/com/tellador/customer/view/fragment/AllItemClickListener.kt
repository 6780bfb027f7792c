/*
 * Sends a click on a row's button to the fragment's remove handler, passing that row's entity.
 */
package com.tellador.customer.view.fragment

import android.view.View

internal class AllItemClickListener(private val bindUnit: BindUnit) : View.OnClickListener {
    override fun onClick(v: View?) {
        bindUnit.binder.fragment.onRemoveClicked(bindUnit.entity)
    }
}
