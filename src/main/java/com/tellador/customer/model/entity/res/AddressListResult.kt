/*
 * Serializable, so an address can be put whole into a Bundle or Intent extra, or nested in an
 * order; latitude and longitude are held as strings.
 */
package com.tellador.customer.model.entity.res

import java.io.Serializable

/**
 * A delivery address; tag is 家, 公司 or 学校, isChecked marks the default one.
 */
class AddressListResult : Serializable {
    var id: Int = 0
    var receiver: String = ""
    var tel: String = ""
    var address: String = ""
    var addressDetail: String = ""
    var tag: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var isChecked: Boolean = false
}
