/*
 * A function object that shows a message as a short toast through ToastUtils. Being a private
 * top-level object, it is visible only within this file.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows the given text as a short toast.
 */
private object AddFriendFailureToast : Function1<CharSequence, Unit> {
    private fun showShortToast(msg: CharSequence?) {
        ToastUtils.showShort(msg)
    }

    override fun invoke(msg: CharSequence) {
        showShortToast(msg)
    }
}
