/*
 * Pairs an id and name with the city list read from JSON key citys.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

class CitysDataResult {
    var id = 0
    var name: String? = ""

    @SerializedName("citys")
    var cityItems: List<CityBean>? = null
}
