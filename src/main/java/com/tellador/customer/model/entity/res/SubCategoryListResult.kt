/*
 * All fields are mutable and default to 0, empty or false, so a list can toggle isChecked in
 * place.
 */
package com.tellador.customer.model.entity.res

/**
 * A sub category of a main category; isChecked is the list's selection.
 */
class SubCategoryListResult {
    var id: Int = 0
    var modelId: Int = 0
    var name: String = ""
    var isChecked: Boolean = false
}
