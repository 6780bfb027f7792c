/*
 * Reduces an (Int?, String) error to its message, discarding the code, then calls failed.
 */
package com.tellador.customer.model

private class LiftVideoEditV1ErrorHandler(val failed:(String)->Unit) :
        (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
