/*
 * Private function object taking a holder and an index; it leaves the holder's views unchanged.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.view.adapter.base.ViewHolder

private object IndustryDetailItemBinder : (ViewHolder,Int)->Unit{
    override fun invoke(holder: ViewHolder, i: Int) {
        // Nothing to bind
    }

}
