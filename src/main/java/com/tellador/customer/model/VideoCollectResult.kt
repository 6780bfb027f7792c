/*
 * Maps an (code, message) outcome of the collect call to either success with EmptyResult.DEFAULT
 * or the optional failed callback.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult

class VideoCollectResult(private val success: (EmptyResult) -> Unit, private val failed: (() -> Unit)?) :
    (Int?, String) -> Unit {

    fun onResult(code: Int?, message: String) {
        // Success requires code 1 and a message containing the already-collected marker. For
        // example, code 0 or a null code falls through to failed.
        if (code != null && code == 1) {
            if (message.contains("已收藏")) {
                success(EmptyResult.DEFAULT)
                return
            }
        }
        failed?.invoke()
    }

    override fun invoke(code: Int?, message: String) {
        onResult(code, message)
    }

}
