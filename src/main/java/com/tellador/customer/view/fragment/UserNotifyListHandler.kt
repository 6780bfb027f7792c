/*
 * Shows each received CharSequence as a toast through ToastUtil, unchanged.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.util.ToastUtil

internal object UserNotifyListHandler : (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) {
        ToastUtil.show(it)
    }
}
