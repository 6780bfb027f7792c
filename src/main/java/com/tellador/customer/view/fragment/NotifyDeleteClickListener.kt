/*
 * Hands the row's notification entity to the fragment's onRemoveClicked when the delete view is
 * tapped.
 */
package com.tellador.customer.view.fragment

import android.view.View

class NotifyDeleteClickListener(private val owner: NewNotificationBindUnit) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.outer.fragment.onRemoveClicked(owner.t)
    }
}
