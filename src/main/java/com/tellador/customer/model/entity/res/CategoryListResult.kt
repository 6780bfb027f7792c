/*
 * isChecked is a var, so a list can mark the chosen category in place.
 */
package com.tellador.customer.model.entity.res

/**
 * A main product category; isChecked is the list's selection and is not sent by the server.
 */
class CategoryListResult {
    var id: Int = 0
    var name: String = ""
    var isChecked: Boolean = false
}
