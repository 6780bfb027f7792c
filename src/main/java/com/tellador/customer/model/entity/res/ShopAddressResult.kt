/*
 * addressId and time are nullable and default to null; the text fields default to empty strings.
 */
package com.tellador.customer.model.entity.res

/**
 * The delivery address and time a shop offers for the cart: time is "立即送达" or a time in ms.
 */
class ShopAddressResult {
    var addressId: Int? = null
    var address: String = ""
    var receiver: String = ""
    var tel: String = ""
    var service: String = ""
    var time: String? = null
}
