/*
 * Shows the given text as a toast through ToastUtil when invoked.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.util.ToastUtil

object CancelAddFriendActionFunction : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        ToastUtil.show(text)
    }

}
