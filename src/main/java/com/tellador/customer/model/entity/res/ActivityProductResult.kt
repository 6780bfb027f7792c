/*
 * Holds a promotion product as the server sends it, with prices as Double and counts as Int, all
 * defaulting to zero.
 */
package com.tellador.customer.model.entity.res

/**
 * A product of the promotion: stock (number), units sold at finalPrice (count), least and most
 * units an order takes, and its variants.
 */
class ActivityProductResult {
    var id: Int = 0
    var productId: Int = 0
    /**
     * Top-level text fields are nullable and stay null when the server omits them.
     */
    var name: String? = null
    var img: String? = null
    var url: String? = null
    var price: Double = 0.0
    var finalPrice: Double = 0.0
    var number: Int = 0
    var count: Int = 0
    var originalCount: Int = 0
    var restrictCount: Int = 0
    /**
     * Null when the product has no variant list.
     */
    var productList: List<ProductItem>? = null

    /**
     * Variant entry with the same counting fields as the product. Its strings default to empty
     * rather than null.
     */
    class ProductItem {
        var productId: Int = 0
        var name: String = ""
        var img: String = ""
        var price: Double = 0.0
        var finalPrice: Double = 0.0
        var number: Int = 0
        var count: Int = 0
        var originalCount: Int = 0
        var restrictCount: Int = 0
    }
}
