/*
 * Holds five bind fields; strings default to empty, type to 1.
 */
package com.tellador.customer.model.entity.res

class BindPayParam {
    var number: String = ""
    var name: String = ""
    var type: Int = 1
    var tel: String = ""
    var code: String = ""
}
