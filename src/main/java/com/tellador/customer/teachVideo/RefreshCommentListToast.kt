/*
 * Shared singleton String callback that shows each message it receives as a toast through
 * ToastUtil.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.util.ToastUtil

internal class RefreshCommentListToast : (String) -> Unit {

    companion object {
        val instance = RefreshCommentListToast()
    }

    override fun invoke(it: String) {
        ToastUtil.show(it)
    }
}
