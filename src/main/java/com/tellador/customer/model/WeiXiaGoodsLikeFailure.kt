/*
 * Failure handler that ignores the numeric code and forwards only the error message.
 */
package com.tellador.customer.model

internal class WeiXiaGoodsLikeFailure(val failed:(String)->Unit):(Int?, String)->Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
