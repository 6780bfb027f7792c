/*
 * Codes for why a refund is requested and, separately, for the processing state of the refunded
 * money.
 */
package com.tellador.customer.model.entity.type

/**
 * 退款里面要用的到
 */
object RefundType {
    const val REFUND_TYPE_CANCEL_ORDER=1//取消订单
    const val REFUND_TYPE_REQUEST_AFTER_SALE=2//申请售后
    const val REFUND_TYPE_REQUEST_COMPLAIN=3//申请监督(投诉)

    const val REFUND_MONEY_STATUS_NORMAL=0//未处理
    const val REFUND_MONEY_STATUS_IN_ACTION=1//处理中
    const val REFUND_MONEY_STATUS_SUCCESS=2//处理成功
    const val REFUND_MONEY_STATUS_FAILED=3//处理失败
}
