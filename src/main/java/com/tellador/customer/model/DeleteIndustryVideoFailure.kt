/*
 * Ignores the code and reports just the message to the callback.
 */
package com.tellador.customer.model

internal class DeleteIndustryVideoFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
