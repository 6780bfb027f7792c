/*
 * Shows the given error message as a toast through ToastUtil.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.util.ToastUtil

object LoadMoreErrorToast : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtil.show(message)
    }

}
