/*
 * A city with id, name and pid, defaulting to 0 or empty.
 */
package com.tellador.customer.model.entity.res

class CityBean(
    var id: Int = 0,
    var name: String? = "",
    var pid: Int = 0
)
