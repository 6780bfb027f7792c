/*
 * Receives a successful submit result and does nothing with it.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.EmptyResult

object SubmitSucceededCallback : (EmptyResult) -> Unit{
    override fun invoke(result: EmptyResult) {
    }

}
