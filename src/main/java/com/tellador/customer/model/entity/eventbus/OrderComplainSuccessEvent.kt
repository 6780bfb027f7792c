/*
 * Holds an order id that defaults to -1 and an empty order-info id string.
 */
package com.tellador.customer.model.entity.eventbus

/**
 * 订单申诉完毕的event
 */
class OrderComplainSuccessEvent {
    var orderId = -1
    var orderInfoId = ""
}
