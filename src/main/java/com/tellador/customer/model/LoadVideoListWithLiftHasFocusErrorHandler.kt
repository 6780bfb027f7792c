/*
 * Error callback taking (Int?, String) that discards the numeric code and calls failed with the
 * message alone.
 */
package com.tellador.customer.model

private class LoadVideoListWithLiftHasFocusErrorHandler(val failed:(String)->Unit) :
        (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
