/*
 * Accepts a submit result and ignores it; invoke has no effect.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.EmptyResult

object SubmitResultCallback : (EmptyResult) -> Unit{
    override fun invoke(result: EmptyResult) {
    }

}
