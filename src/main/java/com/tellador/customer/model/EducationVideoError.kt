package com.tellador.customer.model

/**
 * Error handler that forwards only the message; the integer code is dropped.
 */
class EducationVideoError(private val failed: (String) -> Unit) : (Int?, String) -> Unit {

    fun onError(integer: Int?, s: String) {
        failed(s)
    }

    override fun invoke(integer: Int?, s: String) {
        onError(integer, s)
    }
}
