/*
 * Opens the item's floating operations popup through the shared helper and passes it the tapped
 * view.
 */
package com.tellador.customer.teachVideo

import android.view.View

class FloatingOprClickListener(
    private val item: ItemBindCallback
) : View.OnClickListener {
    override fun onClick(v: View) {
        item.videoCommonFloatingOprHelper.showPopup(v)
    }
}
