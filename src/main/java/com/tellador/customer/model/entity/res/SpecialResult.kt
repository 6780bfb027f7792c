/*
 * One special area: its type code, name and large image, all defaulting to 0 or empty.
 */
package com.tellador.customer.model.entity.res

/**
 * A special area of the shop home: type 1 hot, 2 discount, 3 festival.
 */
class SpecialResult {
    var id: Int = 0
    var type: Int = 0
    var name: String = ""
    var largeImg: String = ""
}
