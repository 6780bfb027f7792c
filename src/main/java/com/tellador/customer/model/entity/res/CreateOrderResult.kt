/*
 * Answer of an order creation: the order's id, its shop id and its price.
 */
package com.tellador.customer.model.entity.res

class CreateOrderResult {
    var id: Int = 0
    var shopId: Int = 0
    var price: Double = 0.0
}
