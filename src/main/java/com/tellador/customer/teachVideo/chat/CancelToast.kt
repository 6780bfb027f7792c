/*
 * Shows the given text as a short toast, the same as AddToast but as its own callback object.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils

/**
 * 取消好友请求时用于显示提示的 Toast 回调。
 *
 */
internal object CancelToast : (CharSequence) -> Unit {
    fun showToast(msg: CharSequence) {
        ToastUtils.showShort(msg)
    }

    override fun invoke(msg: CharSequence) = showToast(msg)
}
