/*
 * Mutable record of a contact's id, phone, names and hasAdd flag.
 */
package com.tellador.customer.model.entity.res

class ContactUserInfo {
    var id: Int = 0
    var tel: String = ""
    var name: String = ""
    var nickname: String = ""
    var hasAdd: Int = 0
}
