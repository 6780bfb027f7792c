/*
 * Holds a shop's details as nested in a review: counts, scores, prices, Long times, longitude and
 * latitude as strings, contacts and opening hours. Every field has a non-null default, so a
 * missing value reads as 0, 0.0 or an empty string.
 */
package com.tellador.customer.model.entity.res

class CommentShopBean {
    var automatic = 0
    var badCount = 0
    var closedAutoOrder = 0
    var createTime: Long = 0
    var delStatus = 0
    var deliverScore = 0.0
    var deliveryTime: Long = 0
    var distance = 0
    var goodCount = 0
    var goodScore = 0.0
    var id = 0
    var nowPrice = 0.0
    var originalPrice = 0.0
    var reviewStatus = 0
    var salesVolume = 0
    var salesVolumeMonth = 0
    var score = 0.0
    var sellerId = 0
    var serveScore = 0.0
    var status = 0
    var updateTime: Long = 0
    var used = 0
    /**
     * name is a val, so Kotlin code cannot reassign it after construction.
     */
    val name: String = ""
    var img: String = ""
    var contacts: String = ""
    var tel: String = ""
    var longitude: String = ""
    var latitude: String = ""
    var address: String = ""
    var addressDetail: String = ""
    var openTime: String = ""
    var closeTime: String = ""
    var reviewComment: String = ""
}
