/*
 * Parsed answer of an add-to-cart call; both fields default to 0.
 */
package com.tellador.customer.model.entity.res

/**
 * The cart row an add created or raised, with its new count.
 */
class AddShoppingCartResult {
    var id: Int = 0
    var number: Int = 0
}
