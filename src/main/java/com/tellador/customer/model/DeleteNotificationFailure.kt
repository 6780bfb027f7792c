/*
 * Passes the failure message on and leaves the numeric code unused.
 */
package com.tellador.customer.model

internal class DeleteNotificationFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
