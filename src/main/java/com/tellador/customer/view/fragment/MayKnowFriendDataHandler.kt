/*
 * Shows each string it receives as a toast via ToastUtil.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.util.ToastUtil

internal object MayKnowFriendDataHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtil.show(it)
    }
}
