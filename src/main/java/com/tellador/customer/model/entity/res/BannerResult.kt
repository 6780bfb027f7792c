/*
 * One banner: its id, image address and link url, all defaulting to empty or 0.
 */
package com.tellador.customer.model.entity.res

class BannerResult {
    var id: Int = 0
    var img: String = ""
    var url: String = ""
}
