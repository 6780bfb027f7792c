/*
 * Serializable because OrderListResult, itself Serializable, holds a list of these.
 */
package com.tellador.customer.model.entity.res

import java.io.Serializable

/**
 * One product line of an order: number units, totalPrice paid, originalPrice per unit.
 */
class OrderInfoBean : Serializable {
    var id: Int = 0
    var productId: Int = 0
    var name: String = ""
    var img: String = ""
    var number: Int = 0
    var totalPrice: Double = 0.0
    var originalPrice: Double = 0.0

    fun convertToProductResult(): ProductResult = ProductResult().also {
        it.id = productId
        it.name = name
        it.img = img
        it.originalPrice = originalPrice
        // The unit price is derived from the line total: 3 units for 10.5 give 3.5. With number 0
        // it falls back to originalPrice instead of dividing by zero.
        it.price = if (number > 0) totalPrice / number else originalPrice
    }
}
