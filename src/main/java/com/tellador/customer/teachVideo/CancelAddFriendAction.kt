/*
 * Shows the given text as a toast through ToastUtil when invoked.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.util.ToastUtil

object CancelAddFriendAction : (CharSequence) -> Unit by {
    ToastUtil.show(it)
}
