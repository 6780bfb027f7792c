/*
 * Adapts a (ViewHolder, Any) bind function to a nullable three-argument callback. The call is
 * skipped when the holder or item is null, and the position is never used.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.view.adapter.base.ViewHolder

class MultiTypeItemBinder(private val itemBindFunc: (ViewHolder, Any) -> Unit) :
    (ViewHolder?, Any?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, o: Any?, i: Int) {
        if (holder != null && o != null) {
            itemBindFunc(holder, o)
        }
    }


}
