package com.tellador.customer.helper

import android.content.Context
import cn.jiguang.verifysdk.api.JVerificationInterface

/**
 * JiGuang one-key login: [preLogin] fetches the operator's number ahead of time, [login] asks for
 * the login token and hands the SDK's result on (code 6000 with the token as content; 6001 and
 * 2016 when no token can be had, 6002 when the user cancels, 6006 when the pre-fetched number has
 * expired). [release] drops the pending result, so it no longer reaches a closed screen.
 */
object OneKeyLoginHelper {
    private var pending: ((code: Int, content: String, operator: String) -> Unit)? = null

    fun preLogin(context: Context, onFinish: () -> Unit) {
        JVerificationInterface.preLogin(context, 5000) { _, _ -> onFinish() }
    }

    fun login(context: Context, result: (code: Int, content: String, operator: String) -> Unit) {
        pending = result
        JVerificationInterface.loginAuth(context, false) { code, content, operator ->
            pending?.invoke(code, content ?: "", operator ?: "")
        }
    }

    fun release() {
        pending = null
    }
}
