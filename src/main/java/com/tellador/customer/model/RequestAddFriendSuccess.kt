/*
 * Passes the success message and EmptyResult of an add-friend call to consumer unchanged, with no
 * state held between calls.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult

internal class RequestAddFriendSuccess(private val consumer: (String, EmptyResult) -> Unit) :
    (String, EmptyResult) -> Unit {

    private fun deliverResult(successMessage: String, result: EmptyResult) {
        consumer(successMessage, result)
    }

    override fun invoke(successMessage: String, result: EmptyResult) {
        deliverResult(successMessage, result)
    }
}
