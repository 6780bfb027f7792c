/*
 * Error path of a user-info lookup: it reports to the blocking callback that loading finished with
 * no contacts, then shows the error message as a toast.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.teachVideo.chat.SmContactFragment.ContactHolder

/**
 * 查询用户数据失败的回调。(错误分支)
 *
 * @param blocking 回传加载状态与结果
 */
internal class BatchUserInfoError(
    val blocking: (Boolean, List<ContactHolder>?) -> Unit
) : (String) -> Unit {

    fun showError(msg: String) {
        blocking(false, null)
        ToastUtils.showShort(msg)
    }

    override fun invoke(msg: String) = showError(msg)
}
