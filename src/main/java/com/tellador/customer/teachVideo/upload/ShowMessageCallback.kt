/*
 * Shows the given message text as a toast through ToastUtil.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.util.ToastUtil

object ShowMessageCallback : (String) -> Unit{
    override fun invoke(message: String) {
        ToastUtil.show(message)
    }

}
