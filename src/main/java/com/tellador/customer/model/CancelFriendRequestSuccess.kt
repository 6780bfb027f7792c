/*
 * Passes both the message and the result unchanged to the wrapped consumer and adds no behaviour
 * of its own.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult

internal class CancelFriendRequestSuccess(
    private val consumer: (String, EmptyResult) -> Unit,
) : (String, EmptyResult) -> Unit {
    override fun invoke(message: String, ret: EmptyResult) {
        consumer(message, ret)
    }
}
