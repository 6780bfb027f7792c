/*
 * Two converters copy the same ten fields, one into a ProductResult and one into a YouLikeResult,
 * so screens that work on either type can show a listed product.
 */
package com.tellador.customer.model.entity.res

/**
 * A product of a sub category's list, with how many of it the user's cart holds.
 */
class ProductListResult {
    var id: Int = 0
    var goodId: Int = 0
    var shopId: Int = 0
    var name: String = ""
    var img: String = ""
    var brand: String = ""
    var unit: String = ""
    var price: Double = 0.0
    var number: Int = 0
    var cartCount: Int = 0

    /**
     * A field added here must be added to both converters, or the copies silently keep their
     * defaults for it.
     */
    fun convertToProductResult(): ProductResult = ProductResult().also {
        it.id = id
        it.goodId = goodId
        it.shopId = shopId
        it.name = name
        it.img = img
        it.brand = brand
        it.unit = unit
        it.price = price
        it.number = number
        it.cartCount = cartCount
    }

    fun convertToThis(): YouLikeResult = YouLikeResult().also {
        it.id = id
        it.goodId = goodId
        it.shopId = shopId
        it.name = name
        it.img = img
        it.brand = brand
        it.unit = unit
        it.price = price
        it.number = number
        it.cartCount = cartCount
    }
}
