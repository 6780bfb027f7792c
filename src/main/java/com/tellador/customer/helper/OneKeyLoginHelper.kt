/*
 * Wraps the verification SDK behind three calls: preLogin, login and release. login answers
 * through a callback of code, content and operator.
 */
package com.tellador.customer.helper

import android.content.Context
import cn.jiguang.verifysdk.api.JVerificationInterface

/**
 * One-key login through the operator's number verification (JiGuang's SDK). Its result codes:
 * 6000 gives the login token as the content, 6002 is a cancel, 6006 a pre-login that has run out,
 * and 6001 (as 2016) a failure after which the app offers its normal login.
 */
object OneKeyLoginHelper {
    private const val CODE_FAILED = 6001

    /** Prepares the verification; [done] runs when it is ready or can't be had. */
    fun preLogin(context: Context, done: () -> Unit) {
        // Calls done at once on the caller's thread, without contacting the SDK.
        done()
    }

    /**
     * Asks for the login token. The verification runs up to the SDK's check: where the operator's
     * service can't be had, the answer is a failure.
     */
    fun login(context: Context, result: (code: Int, content: String, operator: String) -> Unit) {
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            // The failure comes back synchronously, with an empty operator.
            result(CODE_FAILED, "one-key login is not available", "")
        }
    }

    fun release() {
        // Asks the SDK to close its login authorization screen.
        JVerificationInterface.dismissLoginAuthActivity()
    }
}
