/*
 * Failure handler that passes only the error text on; with a null callback it does nothing.
 */
package com.tellador.customer.model

internal class UserCenterObtainVideoFocusFailure(val failed:((String)->Unit)?):(Int?, String)->Unit {
    override fun invoke(code: Int?, error: String) {
        failed?.invoke(error)
    }
}
