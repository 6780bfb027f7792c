/*
 * Shows the given error message as a toast through ToastUtil.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.util.ToastUtil

object ShowErrorCallback : (String) -> Unit{
    override fun invoke(message: String) {
        ToastUtil.show(message)
    }

}
